/*
 * Navigates back once a screen's state reports success, where index decides how state.value is
 * cast: 0 reads WithdrawUiState.submitSuccess, 1 reads ForgotPasswordUiState.success, and anything
 * else reads EditProfileUiState.saveSuccess.
 */
package app.wallet

import androidx.compose.runtime.State
import auth.ForgotPasswordUiState
import app.ui.mine.EditProfileUiState
import navigation.AppNavigator

class WalletStateEffect(
    val refresher: AppNavigator,
    val state: State<*>,
    val index: Int,
) {
    suspend operator fun invoke() {
        // An index that does not match the actual state type makes the cast throw
        // ClassCastException.
        val success = when (index) {
            0 -> (state.value as WithdrawUiState).submitSuccess
            1 -> (state.value as ForgotPasswordUiState).success
            else -> (state.value as EditProfileUiState).saveSuccess
        }
        if (success) refresher.navigateBack()
    }
}
