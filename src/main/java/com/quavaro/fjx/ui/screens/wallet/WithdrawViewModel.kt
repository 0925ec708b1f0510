/*
 * Drives the withdrawal screen. It loads the balance and bound payout accounts, validates the
 * amount and SMS code, binds new payout accounts and submits withdrawals. All state lives in one
 * MutableStateFlow exposed read-only as uiState. Input setters replace the value synchronously,
 * while network calls run in viewModelScope and merge their results with update. Two separate
 * countdown jobs throttle SMS sends for withdrawal and for binding, and onCleared cancels both. A
 * successful bind calls loadData again, so the account list and the bindable types refresh.
 */
package com.quavaro.fjx.ui.screens.wallet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.data.repository.AuthRepository
import app.data.repository.WalletRepository
import app.wallet.BindAccountForm
import app.wallet.WithdrawUiState
import com.quavaro.fjx.data.model.BindAccountRequest

@HiltViewModel
class WithdrawViewModel @Inject constructor(
    internal val walletRepository: WalletRepository,
    internal val authRepository: AuthRepository
) : ViewModel() {

    internal val _uiState = MutableStateFlow(
        WithdrawUiState(
            false, 0L, "", "", emptyList(), null, null, false, 0, false, null,
            listOf("WECHAT", "ALIPAY"), BindAccountForm(), 0, false, false, false, null
        )
    )
    val uiState: StateFlow<WithdrawUiState> = _uiState.asStateFlow()

    /**
     * Kept so that restarting a countdown cancels the running one, rather than two loops
     * decrementing the same counter.
     */
    private var smsCountdownJob: Job? = null
    private var bindCountdownJob: Job? = null

    init {
        loadData()
    }

    /**
     * The two requests run one after the other in the same coroutine, and the wallet result is
     * applied first. An accounts failure is ignored, so the previous account list stays.
     */
    fun loadData() {
        viewModelScope.launch {
            val walletResult = walletRepository.getWallet()
            val accountsResult = walletRepository.getWithdrawAccounts()

            walletResult.onSuccess { wallet ->
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        availableBalance = wallet.first.availableBalanceCents,
                        error = null
                    )
                }
            }.onFailure { e ->
                _uiState.update { it.copy(isLoading = false, error = e.message ?: "加载失败") }
            }

            accountsResult.onSuccess { accounts ->
                val usedTypes = accounts.map { it.accountType }
                // Only types not yet bound stay offered for binding. For example, with one ALIPAY
                // account bound, types becomes [WECHAT].
                val types = listOf("WECHAT", "ALIPAY").filter { it !in usedTypes }
                // The default account, else the first, becomes
                // the default only when nothing is selected yet, so a user's choice survives
                // reloads.
                val selectedId = (accounts.find { it.isDefault } ?: accounts.firstOrNull())?.id
                _uiState.update {
                    it.copy(
                        accounts = accounts,
                        selectedAccountId = if (it.selectedAccountId == null) selectedId else it.selectedAccountId,
                        availableAccountTypes = types
                    )
                }
            }
        }
    }

    fun updateAmount(value: String) {
        // Keeps digits and dots, then truncates to two decimals: "12a.345" filters to "12.345" and
        // becomes "12.34". Anything after a second dot is dropped, so "1.2.3" becomes "1.2".
        val filtered = value.filter { it.isDigit() || it == '.' }
        val parts = filtered.split(".")
        val clean = if (parts.size > 1) "${parts[0]}.${parts[1].take(2)}" else filtered
        _uiState.value = _uiState.value.copy(amount = clean, error = null)
    }

    fun updateSmsCode(value: String) {
        // Input longer than four characters or containing a non-digit is ignored entirely, so the
        // field keeps its last valid value.
        if (value.length <= 4 && value.all { it.isDigit() }) {
            _uiState.value = _uiState.value.copy(smsCode = value, error = null)
        }
    }

    fun updateBindAccountType(type: String) {
        _uiState.value = _uiState.value.copy(
            bindForm = _uiState.value.bindForm.copy(accountType = type)
        )
    }

    fun updateBindAccountName(name: String) {
        _uiState.value = _uiState.value.copy(
            bindForm = _uiState.value.bindForm.copy(accountName = name)
        )
    }

    fun updateBindAccountNo(no: String) {
        _uiState.value = _uiState.value.copy(
            bindForm = _uiState.value.bindForm.copy(accountNo = no)
        )
    }

    fun updateBindCode(code: String) {
        // Uses the same four-digit rule as updateSmsCode.
        if (code.length <= 4 && code.all { it.isDigit() }) {
            _uiState.value = _uiState.value.copy(
                bindForm = _uiState.value.bindForm.copy(code = code)
            )
        }
    }

    fun selectAccount(accountId: String) {
        _uiState.value = _uiState.value.copy(selectedAccountId = accountId, error = null)
    }

    fun withdrawAll() {
        val wallet = _uiState.value
        // availableBalance is in cents and only whole yuan are withdrawn. For example 12345 becomes "123".
        val balanceYuan = wallet.availableBalance / 100
        _uiState.value = _uiState.value.copy(amount = balanceYuan.toString())
    }

    fun sendSmsCode() {
        val state = _uiState.value
        // Requires at least 100 yuan (balance is held in cents)
        if (state.smsCountdown > 0 || state.smsSending || state.availableBalance < 10000) return
        viewModelScope.launch {
            _uiState.update { it.copy(smsSending = true, error = null) }
            // The phone comes from the current user state. When that state is null, an empty
            // string is passed.
            authRepository.sendSms(authRepository.userStateFlow.value?.phone ?: "", "withdraw")
                .onSuccess { startSmsCountdown() }
                .onFailure { e ->
                    _uiState.update { it.copy(error = e.message ?: "发送失败") }
                }
            // Cleared after either outcome, so a failed send can be retried at once. After a
            // success the countdown blocks resends.
            _uiState.update { it.copy(smsSending = false) }
        }
    }

    fun startSmsCountdown() {
        smsCountdownJob?.cancel()
        // Sets the counter to 60, then decrements it once per second. It reaches 0 after 60
        // seconds, which lets sendSmsCode run again.
        smsCountdownJob = viewModelScope.launch {
            _uiState.update { it.copy(smsCountdown = 60) }
            repeat(60) {
                delay(1000)
                _uiState.update { it.copy(smsCountdown = it.smsCountdown - 1) }
            }
        }
    }

    fun startBindCountdown() {
        bindCountdownJob?.cancel()
        // Runs the same 60-second cycle as the SMS countdown on its own counter, so withdrawal and
        // binding codes are throttled separately.
        bindCountdownJob = viewModelScope.launch {
            _uiState.update { it.copy(bindCountdown = 60) }
            repeat(60) {
                delay(1000)
                _uiState.update { it.copy(bindCountdown = it.bindCountdown - 1) }
            }
        }
    }

    fun sendBindSmsCode() {
        val state = _uiState.value
        if (state.bindCountdown > 0 || state.bindSmsSending) return
        viewModelScope.launch {
            _uiState.update { it.copy(bindSmsSending = true, error = null) }
            authRepository.sendSms(authRepository.userStateFlow.value?.phone ?: "", "bind_account")
                .onSuccess { startBindCountdown() }
                .onFailure { e ->
                    _uiState.update { it.copy(error = e.message ?: "发送失败") }
                }
            _uiState.update { it.copy(bindSmsSending = false) }
        }
    }

    fun bindAccount() {
        val state = _uiState.value
        val form = state.bindForm
        // Requires a non-blank name and number and a four-digit code. Otherwise it returns without
        // setting an error.
        if (form.accountName.isBlank() || form.accountNo.isBlank() || form.code.length != 4) return
        viewModelScope.launch {
            _uiState.update { it.copy(binding = true, error = null) }
            // The name and number are trimmed before sending, while the code and type go as
            // entered.
            walletRepository.bindAccount(BindAccountRequest(form.code, form.accountType, form.accountName.trim(), form.accountNo.trim()))
                .onSuccess {
                    _uiState.update { it.copy(binding = false, bindSuccess = true) }
                    // Reloads the accounts. Because selectedAccountId is kept when already set,
                    // the new account is selected only if nothing was selected before.
                    loadData()
                }
                .onFailure { e ->
                    _uiState.update { it.copy(binding = false, error = e.message ?: "绑定失败") }
                }
        }
    }

    fun resetBindState() {
        _uiState.value = _uiState.value.copy(
            bindSuccess = false,
            bindForm = BindAccountForm(accountType = _uiState.value.availableAccountTypes.firstOrNull() ?: "WECHAT"),
        )
    }

    /**
     * Validation runs in order and stops at the first failure, writing a message to error. The
     * order is: blank amount, under 100 yuan, over the balance, fractional yuan, a code that is
     * not four digits, then no account. An unparsable amount becomes 0.0 and so fails the minimum
     * check.
     */
    fun submit() {
        val state = _uiState.value
        if (state.amount.isBlank()) {
            _uiState.value = state.copy(error = "请输入提现金额")
            return
        }
        val yuan = state.amount.toDoubleOrNull() ?: 0.0
        if (yuan < 100) {
            _uiState.value = state.copy(error = "最低提现金额为 100 元")
            return
        }
        // The balance is in cents, so 12345 cents allows at most 123.45 yuan. The whole-yuan check
        // below then limits this to 123.
        if (yuan > state.availableBalance / 100.0) {
            _uiState.value = state.copy(error = "提现金额不能超过可提现余额")
            return
        }
        // The amount is sent as whole yuan, so a fractional part cannot be withdrawn.
        if (yuan % 1.0 != 0.0) {
            _uiState.value = state.copy(error = "提现金额须为整数元")
            return
        }
        if (state.smsCode.length != 4) {
            _uiState.value = state.copy(error = "请输入4位短信验证码")
            return
        }
        if (state.selectedAccountId == null) {
            _uiState.value = state.copy(error = "请选择收款账户")
            return
        }

        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, error = null) }
            // Uses the state captured at the start, so edits made after submit begins do not
            // change the request. yuan is a whole number here, so toInt loses nothing.
            walletRepository.withdraw(yuan.toInt(), state.smsCode, state.selectedAccountId)
                .onSuccess {
                    _uiState.update { it.copy(isLoading = false, submitSuccess = true) }
                }
                .onFailure { e ->
                    _uiState.update { it.copy(isLoading = false, error = e.message ?: "提现失败") }
                }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops both countdown loops so that no further state updates run once the ViewModel is
        // cleared.
        smsCountdownJob?.cancel()
        bindCountdownJob?.cancel()
    }
}
