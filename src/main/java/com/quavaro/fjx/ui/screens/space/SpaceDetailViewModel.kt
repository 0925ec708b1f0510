/*
 * Backs the space detail screen with one StateFlow of SpaceDetailUiState, which every action
 * updates by copying its current value. Loading the detail and the content pages is handed to
 * SpaceDetailLoader and SpaceDetailLoadPageAction. Both receive this view model, so they share its
 * spaceId, its APIs and _uiState. Joining runs through handleJoin: it sets joining and asks the
 * repository for a join order. For a priced space where the user is not yet a member, it starts
 * the payment and polls the order until it is paid or the attempts run out. A successful join
 * marks the user as a member and reloads both the detail and the content.
 */
package com.quavaro.fjx.ui.screens.space

import android.app.Activity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavaro.fjx.data.api.OrderApi
import com.quavaro.fjx.data.api.OrderStatusResponse
import com.quavaro.fjx.data.api.SpaceApi
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import payment.AlipayHelper
import payment.ContactOrderRepository
import app.data.repository.SpaceRepository
import app.space.ui.SpaceDetailLoadPageAction
import app.space.ui.SpaceDetailLoader
import app.space.ui.SpaceDetailUiState

@HiltViewModel
class SpaceDetailViewModel @Inject constructor(
    internal val spaceRepository: SpaceRepository,
    internal val alipayRepository: ContactOrderRepository,
    internal val alipayHelper: AlipayHelper,
    internal val spaceApi: SpaceApi,
    internal val orderApi: OrderApi,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    
    /**
     * spaceId is a required navigation argument: checkNotNull throws IllegalStateException during
     * construction if it is absent.
     */
    internal val spaceId: String = checkNotNull(savedStateHandle["spaceId"])
    
    /**
     * Internal rather than private so the loader classes given this view model can write it;
     * uiState is the read-only view the screen collects.
     */
    internal val _uiState = MutableStateFlow(
        SpaceDetailUiState(true, null, false, false, emptyList(), false, null, 1, true, null)
    )
    val uiState: StateFlow<SpaceDetailUiState> = _uiState.asStateFlow()
    
    // 待处理的支付订单ID
    internal var pendingPayOrderId: String? = null
    
    /**
     * Loading starts as soon as the view model is created, before the screen calls anything.
     */
    init {
        loadSpaceDetail()
    }
    
    fun loadSpaceDetail() {
        viewModelScope.launch {
            SpaceDetailLoader(this@SpaceDetailViewModel).invoke(this)
        }
    }
    
    fun refresh() { loadSpaceDetail() }
    
    fun refreshMembershipStatus() {
        viewModelScope.launch {
            // On any exception the previous isMember value is kept, so a failed check does not
            // change the membership shown.
            val isMember = try { spaceApi.checkMembership(spaceId).isMember } catch (e: Exception) { _uiState.value.isMember }
            _uiState.value = _uiState.value.copy(isMember = isMember)
        }
    }
    
    fun loadContent(refresh: Boolean = false) {
        viewModelScope.launch {
            SpaceDetailLoadPageAction(this@SpaceDetailViewModel, refresh).invoke()
        }
    }
    
    fun loadMoreContent() {
        val state = _uiState.value
        // Prevents a second page request while one is running, and any request after the last
        // page.
        if (!state.isLoadingContent && state.hasMoreContent) {
            loadContent(refresh = false)
        }
    }

    fun clearPaymentMessage() {
        _uiState.value = _uiState.value.copy(paymentMessage = null)
    }

    /**
     * 轮询查询订单支付状态。
     */
    suspend fun pollOrderStatus(orderId: String, maxAttempts: Int = 5): Boolean {
        // Waits 800 ms before the first query. With the default 5 attempts, the worst case is 800
        // + 4 × 2000 = 8800 ms of waiting plus query time, because no delay follows the last
        // attempt.
        delay(800)
        
        repeat(maxAttempts) { index ->
            try {
                val result: OrderStatusResponse = orderApi.queryPaymentStatus(orderId)
                // Only an ok response whose status is exactly PAID counts as paid; any other
                // status, or an exception, uses up one attempt.
                if (result.ok && "PAID" == result.status) {
                    return true
                }
                // 每次失败后等待 2 秒再重试
                if (index < maxAttempts - 1) delay(2000)
            } catch (e: Exception) {
                if (index < maxAttempts - 1) delay(2000)
            }
        }
        return false
    }

    fun handleJoin(activity: Activity, onNavigateToContent: () -> Unit) {
        val state = _uiState.value
        // Does nothing if the detail has not loaded yet; price is taken from this snapshot before
        // the coroutine starts.
        val space = state.space ?: return
        val price = space.price
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(joining = true, paymentMessage = null)
            try {
                val response = alipayRepository.joinSpaceOrder(space.id)
                // Payment is needed only when the price is positive and the join response says the
                // user is not yet a member; otherwise the join counts as done at once.
                if (price > 0 && !response.isMember) {
                    // 需要支付：发起支付后轮询订单状态
                    val orderId = response.orderId ?: ""
                    // Holds the order id while polling runs and is cleared once polling returns.
                    pendingPayOrderId = orderId
                    alipayHelper.payV2(activity, response.orderInfo ?: "", true)
                    val paid = pollOrderStatus(orderId)
                    pendingPayOrderId = null
                    if (!paid) {
                        _uiState.value = _uiState.value.copy(
                            joining = false,
                            paymentMessage = "支付失败，请稍后重试"
                        )
                        // Leaves early, skipping the member update, the reloads and the navigation
                        // below.
                        return@launch
                    }
                    _uiState.value = _uiState.value.copy(paymentMessage = "支付成功，已加入空间")
                } else {
                    // 不需要支付，直接成功
                    _uiState.value = _uiState.value.copy(
                        paymentMessage = "已成功加入空间"
                    )
                }
                // Reached on both the paid and the free path, so isMember and joining are set in
                // one place.
                _uiState.value = _uiState.value.copy(
                    isMember = true,
                    joining = false
                )
                // 加入成功后刷新
                loadSpaceDetail()
                // loadSpaceDetail and loadContent only launch new coroutines, so
                // onNavigateToContent runs before either reload has finished.
                loadContent(true)
                onNavigateToContent()
            } catch (e: Exception) {
                // Exceptions from the join request or the payment call end here: joining is reset
                // and the exception message is shown.
                _uiState.value = _uiState.value.copy(
                    joining = false,
                    paymentMessage = "支付失败: ${e.message}"
                )
            }
        }
    }
    
}
