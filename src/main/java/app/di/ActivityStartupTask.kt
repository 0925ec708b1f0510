package app.di

import com.quavaro.fjx.MainActivity
import kotlinx.coroutines.delay

/** Startup work of [MainActivity]: kind 0 refreshes the token, any other kind checks for an update after a delay. */
class ActivityStartupTask(
    val kind: Int,
    val activity: MainActivity,
) {
    suspend fun run() {
        if (kind == 0) {
            activity.tokenManager.refreshToken()
        } else {
            // The delay is cancellable, so no update check runs if the scope is cancelled within 2
            // seconds.
            delay(2000L)
            activity.updateViewModel.checkUpdate()
        }
    }
}
