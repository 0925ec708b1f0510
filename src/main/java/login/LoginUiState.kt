/*
 * Immutable login screen state; each action publishes a change by copying it with new values into
 * the view model.
 */
package login

data class LoginUiState(
    val phone: String,
    val password: String,
    val code: String,
    val inviteCode: String,
    val loginMode: LoginMode,
    val isLoading: Boolean,
    val isSendingCode: Boolean,
    val countdown: Int,
    val error: String?,
    val loginSuccess: Boolean,
    val needSetPassword: Boolean,
    val agreedToPolicy: Boolean
)
