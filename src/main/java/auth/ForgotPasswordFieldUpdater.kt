/*
 * Sends each forgot-password field edit to its ViewModel setter. Any other selector sets the
 * confirm password.
 */
package auth

import com.quavaro.fjx.ui.screens.auth.ForgotPasswordViewModel

// selector picks which form field this callback writes to
class ForgotPasswordFieldUpdater(
    val viewModel: ForgotPasswordViewModel,
    val selector: Int
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        when (selector) {
            0 -> viewModel.updatePhone(it)
            // Input longer than 6 characters is dropped and the stored code stays unchanged, so
            // pasting 7 digits changes nothing.
            1 -> if (it.length <= 6) viewModel.updateCode(it)
            2 -> viewModel.updatePassword(it)
            else -> viewModel.updateConfirmPassword(it)
        }
    }
}
