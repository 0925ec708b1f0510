package app.ui.mine

import android.net.Uri
import com.quavaro.fjx.ui.screens.mine.EditProfileViewModel

/**
 * Edit-profile callback that dispatches on `action`:
 *   action == 0 → the parameter is a nullable Uri, uploaded as the new avatar when present
 *   otherwise   → the parameter is a String, applied as the new nickname
 */
class EditProfileActionHandler(
    val viewModel: EditProfileViewModel,
    val action: Int,
) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        when (action) {
            // A null Uri is ignored, but the nickname branch throws on null. A param of the wrong
            // type throws in either branch.
            0 -> { val uri = param as Uri?; if (uri != null) viewModel.uploadAvatar(uri) }
            else -> viewModel.updateNickname(param as String)
        }
    }
}
