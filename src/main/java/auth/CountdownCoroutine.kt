/*
 * Drives a one-second resend countdown on one of two view models: variant 0 selects the
 * change-password model, and any other value selects the forgot-password model.
 */
package auth

import com.quavaro.fjx.ui.screens.auth.ChangePasswordViewModel
import com.quavaro.fjx.ui.screens.auth.ForgotPasswordViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal class CountdownCoroutine(private val variant: Int, private val viewModel: Any, private val startSeconds: Int) {
    suspend fun run() {
        when (variant) {
            0 -> {
                // A view model of the other type makes this cast throw ClassCastException.
                val vm = viewModel as ChangePasswordViewModel
                // For a startSeconds of 3, this publishes 3, 2 and 1 a second apart. A value of 0
                // or less skips the loop.
                for (i in startSeconds downTo 1) { vm._uiState.update { it.copy(countdown = i) }; delay(1000) }
                // The final 0 marks the countdown as finished.
                vm._uiState.update { it.copy(countdown = 0) }
            }
            else -> {
                val vm = viewModel as ForgotPasswordViewModel
                for (i in startSeconds downTo 1) { vm._uiState.update { it.copy(countdown = i) }; delay(1000) }
                vm._uiState.update { it.copy(countdown = 0) }
            }
        }
    }
}
