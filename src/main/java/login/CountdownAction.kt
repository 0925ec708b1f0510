/*
 * Ticks the view model's countdown state from 60 to 0, waiting one second after each write.
 */
package login

import com.quavaro.fjx.ui.screens.login.LoginViewModel
import kotlinx.coroutines.delay

class CountdownAction(
    private val viewModel: LoginViewModel,
) {
    suspend fun run() {
        for (i in 60 downTo 0) {
            viewModel._uiState.value = viewModel._uiState.value.copy(countdown = i)
            delay(1000)
        }
    }
}
