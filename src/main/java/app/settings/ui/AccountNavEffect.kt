/*
 * Runs a one-shot reaction to a success flag. Kind 0 checks account deletion in SettingsUiState
 * and goes to the login route. Kind 1 checks a saved space edit in EditSpaceUiState and goes back
 * one screen. Any other kind checks needSetPassword in LoginUiState and goes to set-password.
 */
package app.settings.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.State
import androidx.compose.ui.text.NavMiscLambda
import app.space.ui.EditSpaceUiState
import app.ui.creator.DispatchLambda
import login.LoginUiState
import kotlinx.coroutines.CoroutineScope
import navigation.AppNavigator

// Shows a toast and navigates once the observed state reports success; kind selects which screen's state is read.
class AccountNavEffect(
    private val kind: Int,
    private val context: Context,
    private val navController: AppNavigator,
    private val state: State<*>
) {
    /**
     * The state is read once for each call, and nothing happens while the flag is false. If kind
     * does not match the state's actual type, the cast throws a ClassCastException.
     */
    suspend fun CoroutineScope.run() {
        when (kind) {
            0 -> if ((state.value as SettingsUiState).deleteAccountSuccess) {
                Toast.makeText(context, "账号已注销", Toast.LENGTH_SHORT).show()
                navController.navigate("login", NavMiscLambda(8) as androidx.navigation.NavOptionsBuilder.() -> Unit)
            }
            1 -> if ((state.value as EditSpaceUiState).saveSuccess) {
                Toast.makeText(context, "提交成功，等待审核", Toast.LENGTH_SHORT).show()
                // Unlike the other two branches, this one goes back to the previous screen rather
                // than to a named route.
                navController.navigateUp()
            }
            else -> if ((state.value as LoginUiState).needSetPassword) {
                Toast.makeText(context, "欢迎加入", Toast.LENGTH_SHORT).show()
                navController.navigate("set-password", DispatchLambda(22) as androidx.navigation.NavOptionsBuilder.() -> Unit)
            }
        }
    }
}
