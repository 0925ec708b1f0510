package app.upload

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import navigation.AppNavigator

/**
 * The button of the account dialogs: kind 7 leaves a login taken over by another device (the
 * tokens are cleared), kind 8 a banned account (it is logged out). Both end on the login screen.
 */
class DialogDismissAction(private val handler: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        CoroutineScope(Dispatchers.Main).launch {
            if (kind == 7) {
                val conflict = handler as ConflictLoginHandler
                conflict.showDialog.value = false
                conflict.tokenManager.clear()
                conflict.hasHandled = false
            } else {
                val banned = handler as UserBannedHandler
                banned._bannedState.value = false
                banned._reasonState.value = null
                banned.authRepository.logout()
            }
            AppNavigator.currentNavigator?.navigate("login") { popUpTo(0) { inclusive = true } }
        }
    }
}
