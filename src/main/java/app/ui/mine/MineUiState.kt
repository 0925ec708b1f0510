/*
 * Holds the immutable state of the Mine tab.
 */
package app.ui.mine

import com.quavaro.fjx.data.api.UserStats
import com.quavaro.fjx.data.model.User

/** State of the Mine tab: the user and counters, the referrer, the user's own space. */
data class MineUiState(
    val isLoggedIn: Boolean = false,
    val user: User? = null,
    val userStats: UserStats? = null,
    val hasStatsLoadedOnce: Boolean = false,
    val isStatsLoading: Boolean = false,
    val unreadCount: Int = 0,
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val errorMessage: String? = null,
    val logoutSuccess: Boolean = false,
    val hasBoundReferrer: Boolean = false,
    val referrerName: String? = null,
    val mySpaceId: String? = null,
) {
    /**
     * The three getters are aliases of errorMessage, hasBoundReferrer and referrerName, so each
     * pair always holds the same value. To change one, set the underlying constructor field.
     */
    val error: String? get() = errorMessage
    val isInviteBound: Boolean get() = hasBoundReferrer
    val referrerNickname: String? get() = referrerName
}
