package app.wallet

/**
 * availableBalance is in hundredths of the amount unit. amount stays raw text until submit.
 */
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
    val availableAccountTypes: List<Int>,
    val bindForm: BindAccountForm,
    val bindCountdown: Int,
    val bindSmsSending: Boolean,
    val binding: Boolean,
    val bindSuccess: Boolean,
    val bindDebugCode: String?,
)
