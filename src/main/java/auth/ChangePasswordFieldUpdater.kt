/*
 * Forwards each edit of a change-password form field to its matching ViewModel setter.
 */
package auth

import com.quavaro.fjx.ui.screens.auth.ChangePasswordViewModel

// selector picks which form field this callback writes to
class ChangePasswordFieldUpdater(
    val viewModel: ChangePasswordViewModel,
    val selector: Int
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        // Any selector other than 0, 1 or 2, including negatives, falls through to updateCode.
        when (selector) {
            0 -> viewModel.updateOldPassword(it)
            1 -> viewModel.updatePassword(it)
            2 -> viewModel.updateConfirmPassword(it)
            else -> viewModel.updateCode(it)
        }
    }
}
