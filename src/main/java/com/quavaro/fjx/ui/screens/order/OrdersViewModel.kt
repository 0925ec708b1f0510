/*
 * Manages the order list with a status tab filter, page-based loading, cancellation and Alipay
 * payment. A full load runs in loadJob under the isLoading guard, and switchTab cancels that job
 * before starting a new load. loadMore uses its own isLoadingMore flag to append the next page.
 * payOrder hands the order, the activity and this view model to the imported payOrderFlow
 * function. pollOrderStatus is a public suspend helper that checks for the PAID status a fixed
 * number of times.
 */
package com.quavaro.fjx.ui.screens.order

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavaro.fjx.data.api.OrderApi
import com.quavaro.fjx.data.api.OrderStatusResponse
import com.quavaro.fjx.data.model.Order
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.orders.OrdersUiState
import app.orders.payOrder as payOrderFlow
import payment.AlipayHelper
import payment.ContactOrderRepository

/**
 * 订单列表 ViewModel
 * 管理订单列表的加载、取消、支付等操作。
 *
 * @property orderApi 订单 API。
 * @property alipayRepository 接口订单仓库（创建支付）。
 * @property alipayHelper 支付宝 SDK 辅助类（唤起支付宝并监听结果）。
 */
@HiltViewModel
class OrdersViewModel @Inject constructor(
    val orderApi: OrderApi,
    val alipayRepository: ContactOrderRepository,
    val alipayHelper: AlipayHelper
) : ViewModel() {

    internal val _uiState = MutableStateFlow(
        OrdersUiState(emptyList(), "", false, false, true, null, 1, null, null, null)
    )
    val uiState: StateFlow<OrdersUiState> = _uiState.asStateFlow()

    /**
     * Only the full load is tracked here; jobs from loadMore and cancelOrder are not kept.
     */
    private var loadJob: Job? = null

    init {
        loadOrders()
    }

    /**
     * 加载订单列表
     */
    fun loadOrders() {
        // Returns while any full load is in flight, including after a payment; switchTab cancels
        // the in-flight load before calling this.
        if (_uiState.value.isLoading) return
        loadJob = viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)
            // An empty tab is sent as null, meaning no status filter.
            val tab = _uiState.value.currentTab
            try {
                val response = orderApi.getMyOrders(
                    _uiState.value.page, 20,
                    tab.ifEmpty { null }
                )
                // The list is replaced. hasMore compares the items received with the total: 20
                // items of 45 gives true. A null total counts as 0, which gives false.
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    orders = response.items ?: emptyList(),
                    hasMore = (response.items?.size ?: 0) < (response.total ?: 0)
                )
            } catch (e: CancellationException) {
                // CancellationException is an Exception, so this catch must come first; otherwise
                // a cancel from switchTab would show up as an error message.
                throw e
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(isLoading = false, error = e.message)
            }
        }
    }

    /** 取消订单 */
    fun cancelOrder(order: Order) {
        viewModelScope.launch {
            try {
                // A response that is not ok returns without changing the list and without setting
                // an error.
                if (!orderApi.cancelOrder(order.id).ok) return@launch
                // State is read after the cancel call returns; on the CREATED tab the cancelled
                // order is removed, on other tabs it stays with status CLOSED.
                val state = _uiState.value
                val updated = state.orders.map { existing ->
                    if (existing.id == order.id) existing.copy(status = "CLOSED") else existing
                }
                // On the CREATED tab, cancelling order A removes it from the list; on any other
                // tab, A stays with status CLOSED.
                val filtered = if (state.currentTab == "CREATED") {
                    updated.filter { it.status != "CLOSED" }
                } else {
                    updated
                }
                _uiState.value = state.copy(orders = filtered)
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(error = e.message)
            }
        }
    }

    /**
     * 支付订单
     * 调用 API 获取支付信息，然后通过 SDK 唤起支付宝，并轮询订单支付状态。
     */
    fun payOrder(activity: Activity, order: Order) {
        // Only a repeated tap on the same order is ignored; another order can still start and take
        // over pendingOrderId.
        if (_uiState.value.pendingOrderId == order.id) return
        // The coroutine runs in viewModelScope, so it ends when this view model is cleared.
        viewModelScope.launch { payOrderFlow(this@OrdersViewModel, order, activity) }
    }

    /**
     * 轮询订单支付状态。
     * 调用 queryPaymentStatus，status 为 PAID 时返回该结果；所有尝试都未成功时返回 null。
     */
    suspend fun pollOrderStatus(orderId: String, maxAttempts: Int = 3): OrderStatusResponse? {
        // 首次轮询前等待 500ms
        delay(500)
        // With the default 3 attempts, the waits total at most 500 + 1500 + 1500 = 3500 ms, plus
        // call time; there is no wait after the last attempt.
        repeat(maxAttempts) { attempt ->
            try {
                val response = orderApi.queryPaymentStatus(orderId)
                if (response.ok && response.status == "PAID") {
                    // repeat is inline, so this return leaves pollOrderStatus directly with the
                    // PAID response.
                    return response
                }
                if (attempt < maxAttempts - 1) {
                    delay(1500)
                }
            } catch (e: Exception) {
                // 异常时忽略，继续轮询
                if (attempt < maxAttempts - 1) {
                    delay(1500)
                }
            }
        }
        return null
    }

    /** 清除支付结果 */
    fun clearPaymentResult() {
        _uiState.value = _uiState.value.copy(paymentResult = null)
    }

    /** 切换 Tab */
    fun switchTab(tab: String) {
        // Selecting the tab that is already shown does nothing and keeps the loaded list.
        if (_uiState.value.currentTab == tab) return
        loadJob?.cancel()
        // isLoading must be reset after the cancel; otherwise the guard in loadOrders would return
        // and no list for the new tab would load.
        _uiState.value = _uiState.value.copy(
            isLoading = false,
            orders = emptyList(),
            currentTab = tab,
            page = 1,
            hasMore = true
        )
        loadOrders()
    }

    /** 加载更多 */
    fun loadMore() {
        // The separate isLoadingMore flag lets this run even while a full load is in progress.
        if (_uiState.value.isLoadingMore || !_uiState.value.hasMore) return
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoadingMore = true)
            try {
                val response = orderApi.getMyOrders(
                    _uiState.value.page + 1, 20,
                    _uiState.value.currentTab.ifEmpty { null }
                )
                // The state is read again after the request, so page and list reflect any changes
                // made while it was running.
                val state = _uiState.value
                // Example: with 20 orders shown, 20 more received and a total of 45, 40 < 45 gives
                // hasMore true.
                _uiState.value = state.copy(
                    isLoadingMore = false,
                    orders = state.orders + (response.items ?: emptyList()),
                    page = state.page + 1,
                    hasMore = state.orders.size + (response.items?.size ?: 0) < (response.total ?: 0)
                )
            } catch (e: Exception) {
                // On failure, page stays the same and no error is shown, so the next call requests
                // the same page again.
                _uiState.value = _uiState.value.copy(isLoadingMore = false)
            }
        }
    }
}
