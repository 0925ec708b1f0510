/*
 * Holds the whole withdraw screen state as one immutable value: form input, accounts, SMS and
 * binding progress, and errors. Callers replace it through copy() rather than mutating it.
 */
package app.wallet

import com.quavaro.fjx.data.model.WithdrawAccount

data class WithdrawUiState(
    val isLoading: Boolean,
    val availableBalance: Long,
    val amount: String,
    val smsCode: String,
    val accounts: List<WithdrawAccount>,
    val selectedAccountId: String?,
    val error: String?,
    val submitSuccess: Boolean,
    val smsCountdown: Int,
    val smsSending: Boolean,
    val debugCode: String?,
    val availableAccountTypes: List<String>,
    val bindForm: BindAccountForm,
    val bindCountdown: Int,
    val bindSmsSending: Boolean,
    val binding: Boolean,
    val bindSuccess: Boolean,
    val bindDebugCode: String?,
)
