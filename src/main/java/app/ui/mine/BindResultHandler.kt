package app.ui.mine

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState

/**
 * Result callback for binding: clears the busy flag, then on success hides
 * the dialog and shows a confirmation toast, otherwise toasts the message.
 */
class BindResultHandler(
    val context: Context,
    val bindingState: MutableState<Boolean>,
    val dialogVisibleState: MutableState<Boolean>,
) : (Boolean, String) -> Unit {
    override fun invoke(ok: Boolean, msg: String) {
        // The busy flag is cleared first on both outcomes, so a failed bind never leaves it stuck
        // at true.
        bindingState.value = false
        if (ok) {
            dialogVisibleState.value = false
            Toast.makeText(context, "绑定成功", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        }
    }
}
