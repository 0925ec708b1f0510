/*
 * Drives the operator application form: it loads the current application status, prefills the form
 * from the signed-in user, and submits the form. Init starts the status load and the prefill in
 * separate coroutines. Each update setter rejects input above its length limit as a whole rather
 * than truncating it. submit checks the required fields in a fixed order and stops at the first
 * blank one before it calls applyOperator.
 */
package com.quavaro.fjx.ui.screens.operator

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.ui.screens.OperatorApplyUiState
import app.data.repository.AuthRepository
import app.data.repository.ReferralRepository
import com.quavaro.fjx.data.model.Result

/**
 * 运营员入住申请 ViewModel。
 * 管理状态查询和入住申请提交。
 *
 * @property referralRepository 推广申请仓库。
 * @property authRepository 认证仓库（用于获取用户信息预填表单）。
 */
@HiltViewModel
class OperatorApplyViewModel @Inject constructor(
    val referralRepository: ReferralRepository,
    val authRepository: AuthRepository
) : ViewModel() {

    /**
     * The status starts as "NONE", the same fallback loadStatus uses when the server sends no
     * status.
     */
    internal val _uiState = MutableStateFlow(
        OperatorApplyUiState(false, "", "", "", "", "", "NONE", null, null, false)
    )
    val uiState: StateFlow<OperatorApplyUiState> = _uiState.asStateFlow()

    init {
        loadStatus()
        initFormWithUserInfo()
    }

    fun loadStatus() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)
            // A null status becomes "NONE", and rejectReason is copied as received, including
            // null.
            referralRepository.getOperatorStatus().onSuccess { status ->
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    operatorStatus = status.status ?: "NONE",
                    rejectReason = status.rejectReason
                )
            }.onFailure { e ->
                _uiState.value = _uiState.value.copy(isLoading = false, error = e.message)
            }
        }
    }

    /**
     * 提交入住申请。校验必填字段后调用 API，失败时清空 loading 并展示错误。
     */
    fun submit() {
        // The fields sent to applyOperator come from this snapshot, so edits made after submit is
        // called are not included.
        val state = _uiState.value
        // Checks run in the order nickname, contact, WeChat, channel, and only the first blank
        // field sets an error. isBlank treats whitespace-only input as empty. promotionDesc is not
        // checked.
        if (state.nickname.isBlank()) {
            _uiState.value = state.copy(error = "请输入昵称")
            return
        }
        if (state.contactWay.isBlank()) {
            _uiState.value = state.copy(error = "请输入联系方式")
            return
        }
        if (state.wechat.isBlank()) {
            _uiState.value = state.copy(error = "请输入微信号")
            return
        }
        if (state.promotionChannel.isBlank()) {
            _uiState.value = state.copy(error = "请输入推广渠道")
            return
        }
        viewModelScope.launch {
            // isLoading is set only inside the coroutine, after validation has passed.
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)
            val result = referralRepository.applyOperator(
                nickname = state.nickname,
                contactWay = state.contactWay,
                wechat = state.wechat,
                promotionChannel = state.promotionChannel,
                promotionDesc = state.promotionDesc
            )
            result.onSuccess {
                _uiState.value = _uiState.value.copy(isLoading = false, submitSuccess = true)
            }.onFailure { e ->
                _uiState.value = _uiState.value.copy(isLoading = false, error = e.message)
            }
        }
    }

    private fun initFormWithUserInfo() {
        viewModelScope.launch {
            // The auth state is read once; if it is null at this moment, no prefill happens and
            // later emissions are not awaited.
            val authState = authRepository.userStateFlow.value
            if (authState != null) {
                // A failed or non-Success profile load leaves me null, so the nickname falls back
                // to the one held in the auth state.
                val me = (authRepository.loadProfile() as? Result.Success)?.data
                val nickname = me?.nickname?.takeIf { it.isNotBlank() }
                    ?: authState.nickname?.takeIf { it.isNotBlank() }
                    ?: ""
                // 从用户信息中预填联系方式和微信号
                val contactWay = me?.phone?.takeIf { it.isNotBlank() } ?: ""
                // WeChat, channel and description are always empty here, so the ifBlank calls
                // below keep whatever the form already holds for them.
                val wechat = ""
                // 从用户信息中预填推广信息
                val promotionChannel = ""
                val promotionDesc = ""
                // The state is read after loadProfile returns. A blank prefill never overwrites a
                // field, but a non-blank nickname or phone replaces anything the user typed in the
                // meantime.
                val s = _uiState.value
                _uiState.value = s.copy(
                    nickname = nickname.ifBlank { s.nickname },
                    contactWay = contactWay.ifBlank { s.contactWay },
                    wechat = wechat.ifBlank { s.wechat },
                    promotionChannel = promotionChannel.ifBlank { s.promotionChannel },
                    promotionDesc = promotionDesc.ifBlank { s.promotionDesc }
                )
            }
        }
    }

    /**
     * 清除错误信息
     */
    fun clearError() {
        _uiState.value = _uiState.value.copy(error = null)
    }

    // ========== 表单数据更新 ==========

    fun updateNickname(value: String) {
        // Oversize input is dropped entirely: pasting a 16-character nickname leaves the field at
        // its previous value.
        if (value.length <= MAX_NICKNAME_LENGTH) {
            _uiState.value = _uiState.value.copy(nickname = value)
        }
    }

    fun updateContactWay(value: String) {
        if (value.length <= MAX_CONTACT_LENGTH) {
            _uiState.value = _uiState.value.copy(contactWay = value)
        }
    }

    fun updateWechat(value: String) {
        if (value.length <= MAX_WECHAT_LENGTH) {
            _uiState.value = _uiState.value.copy(wechat = value)
        }
    }

    fun updatePromotionChannel(value: String) {
        if (value.length <= MAX_CHANNEL_LENGTH) {
            _uiState.value = _uiState.value.copy(promotionChannel = value)
        }
    }

    fun updatePromotionDesc(value: String) {
        if (value.length <= MAX_DESC_LENGTH) {
            _uiState.value = _uiState.value.copy(promotionDesc = value)
        }
    }

    /**
     * The limits are compared against String.length, which counts UTF-16 code units.
     */
    companion object {
        const val MAX_NICKNAME_LENGTH = 15
        const val MAX_CONTACT_LENGTH = 11
        const val MAX_WECHAT_LENGTH = 20
        const val MAX_CHANNEL_LENGTH = 30
        const val MAX_DESC_LENGTH = 200
    }
}
