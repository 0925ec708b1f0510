/*
 * Exposes banned status and reason as read-only state flows over internal mutable ones, starting
 * unbanned with no reason.
 */
package app.upload

import app.data.repository.AuthRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class UserBannedHandler(internal val authRepository: AuthRepository) {
    internal val _bannedState = MutableStateFlow(false)
    val bannedState: StateFlow<Boolean> = _bannedState.asStateFlow()
    internal val _reasonState = MutableStateFlow<String?>(null)
    val reasonState: StateFlow<String?> = _reasonState.asStateFlow()
    /**
     * The reason is cleared before banned turns true, so banned observers read a null reason.
     */
    fun onBanned() { val reason: String? = null; _reasonState.value = reason; _bannedState.value = true }
}
