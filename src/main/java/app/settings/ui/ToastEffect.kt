/*
 * Shows a short toast picked by an integer kind, after casting the given state to the UI state
 * type that kind expects. Kinds 1 to 6 use the local safeToast, which cancels the toast held in
 * ToastHolder and stores the new one. Kind 0 and every other kind call Toast.makeText directly and
 * leave ToastHolder alone, so those toasts can overlap.
 */
package app.settings.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.State
import util.ToastHolder

/**
 * The caller must pair kind with the matching state type; for example, kind 3 with any state other
 * than SetPasswordUiState fails the cast with ClassCastException.
 */
fun ToastEffect(kind: Int, context: Context, state: State<*>) {
    // Cancels the toast still on screen before showing the new one
    val safeToast: (String) -> Unit = { text ->
        ToastHolder.toast?.cancel()
        val t = Toast.makeText(context, text, Toast.LENGTH_SHORT)
        t.show()
        ToastHolder.toast = t
    }
    // Each branch shows a toast only when its flag or error is set, and otherwise does nothing.
    when (kind) {
        0 -> {
            val state = state.value as app.settings.ui.UpdateUiState
            // Example: when isChecking and hasUpdate are false and latestVersion is non-null, the
            // toast shows. Nothing shows while a check runs, when an update exists, or while
            // latestVersion is null.
            if (!state.isChecking && !state.hasUpdate && state.latestVersion != null) {
                Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show()
            }
        }
        1 -> {
            if ((state.value as app.space.ui.MySpaceDetailUiState).deleteSuccess) {
                safeToast("✓ 删除成功")
            }
        }
        2 -> {
            if ((state.value as app.space.ui.MySpaceDetailUiState).error != null) {
                safeToast("✗ " + (state.value as app.space.ui.MySpaceDetailUiState).error)
            }
        }
        3 -> {
            if ((state.value as auth.SetPasswordUiState).error != null) {
                safeToast("✗ " + (state.value as auth.SetPasswordUiState).error)
            }
        }
        4 -> {
            if ((state.value as app.ui.creator.ContactUnlocksUiState).confirmSuccess) {
                safeToast("✓ 确认成功")
            }
        }
        5 -> {
            if ((state.value as app.ui.creator.ContactUnlocksUiState).error != null) {
                safeToast("✗ " + (state.value as app.ui.creator.ContactUnlocksUiState).error)
            }
        }
        6 -> {
            if ((state.value as app.ui.creator.EditContentUiState).error != null) {
                safeToast("✗ " + (state.value as app.ui.creator.EditContentUiState).error)
            }
        }
        else -> {
            // This branch covers any kind outside 0 to 6, including negative values, and shows the
            // error text on its own with no prefix.
            val error = (state.value as notifications.ui.NotificationsUiState).error
            if (error != null) {
                Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
