/*
 * Counts a field of the withdraw UI state down to zero, one step per second: type 0 drives
 * bindCountdown and any other value drives smsCountdown.
 */
package app.wallet

import com.quavaro.fjx.ui.screens.wallet.WithdrawViewModel
import kotlinx.coroutines.delay

public class CountdownTimer(
    private val type: Int, // 0=bind, 1=smsCountdown
    private val viewModel: WithdrawViewModel
) {
    public suspend fun execute() {
        when (type) {
            0 -> {
                // A field already at zero or below returns at once without writing state.
                if (viewModel._uiState.value.bindCountdown <= 0) return
                // Waits before the first decrement, so a value of 60 reaches 0 after 60 seconds
                // and the last value written is 0.
                delay(1000)
                while (true) {
                    viewModel._uiState.value = viewModel._uiState.value.copy(bindCountdown = viewModel._uiState.value.bindCountdown - 1)
                    if (viewModel._uiState.value.bindCountdown <= 0) break
                    delay(1000)
                }
            }
            else -> {
                if (viewModel._uiState.value.smsCountdown <= 0) return
                delay(1000)
                while (true) {
                    viewModel._uiState.value = viewModel._uiState.value.copy(smsCountdown = viewModel._uiState.value.smsCountdown - 1)
                    if (viewModel._uiState.value.smsCountdown <= 0) break
                    delay(1000)
                }
            }
        }
    }
}
