/*
 * Sends the user back to the login screen once when the session is no longer valid. It clears
 * tokens, shows a toast, restarts MainActivity on a fresh task with extras for the login route and
 * a cleared back stack, and clears user data in the background.
 */
package app.upload

import android.content.Context
import android.content.Intent
import android.widget.Toast
import app.auth.TokenManager
import app.ui.screens.ScreenActionLambda
import com.quavaro.fjx.MainActivity
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Singleton
class LoginRedirector @Inject constructor(
    @ApplicationContext internal val context: Context,
    private val tokenManager: TokenManager
) {
    /**
     * Set under the lock in redirectToLogin so that concurrent callers cause a single redirect.
     * Volatile makes the later reset visible to other threads.
     */
    @Volatile
    internal var hasRedirected = false

    suspend fun redirectToLogin() {
        // Only the first call redirects; later calls return at once until the flag is cleared
        // three seconds after the redirect.
        synchronized(this) {
            if (hasRedirected) return
            hasRedirected = true
        }
        tokenManager.clearTokens()
        CoroutineScope(Dispatchers.Main).launch {
            Toast.makeText(context, "登录已失效，请重新登录", Toast.LENGTH_SHORT).show()
        }
        val intent = Intent(context, MainActivity::class.java).apply {
            // NEW_TASK is required to start an activity from the application context, and
            // CLEAR_TASK removes the activities already in that task.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra("navigate_to", "login")
            putExtra("clear_backstack", true)
        }
        context.startActivity(intent)
        CoroutineScope(Dispatchers.Main).launch(block = ScreenActionLambda(ScreenActionLambda.clearLoginRedirectedAfterDelay, this))

        // This is not awaited, so redirectToLogin can return while user data is still being
        // cleared.
        CoroutineScope(Dispatchers.IO).launch {
            tokenManager.clearUserSpecificData()
        }
    }
}
