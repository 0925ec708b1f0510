package app.upload

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import app.auth.TokenManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Singleton
class ConflictLoginHandler @Inject constructor(
    @ApplicationContext private val context: Context,
    internal val tokenManager: TokenManager
) {
    val showDialog = mutableStateOf(false)

    /**
     * Volatile makes a flag set on one thread visible to calls on other threads. The dialog's
     * button clears it, so a later conflict is handled again.
     */
    @Volatile internal var hasHandled = false

    fun handle() {
        synchronized(this) {
            if (hasHandled) {
                // A conflict login is already being handled
                return
            }
            hasHandled = true
        }

        // ACCOUNT_CONFLICT_LOGIN detected: clear tokens and show the dialog
        CoroutineScope(Dispatchers.IO).launch {
            tokenManager.clearUserSpecificData()
        }
        // Set without waiting for the background clear to finish.
        showDialog.value = true
    }
}
