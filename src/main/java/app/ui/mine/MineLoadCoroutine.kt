/*
 * Loads the profile screen's data into MineViewModel._uiState. The profile, stats and unread-count
 * requests run concurrently as children of the receiver scope, and each state change copies the
 * current state. The profile result decides the outcome. The messages USER_BANNED and
 * ACCOUNT_CONFLICT_LOGIN go to their handlers, and ACCOUNT_INVALID becomes a fixed errorMessage;
 * any other failure is shown as its message.
 */
package app.ui.mine

import app.upload.UserBannedHandler
import com.quavaro.fjx.data.model.Result
import com.quavaro.fjx.ui.screens.mine.MineViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.MineLoadCoroutine(viewModel: MineViewModel) {
    viewModel._uiState.value = viewModel._uiState.value.copy(isLoading = true, isRefreshing = true, errorMessage = null)

    // Both requests start before either is awaited, so the load takes about as long as the slower
    // one.
    val userDeferred = async { viewModel.userRepository.getProfile() }
    val statsDeferred = async { viewModel.userRepository.getStats() }
    // Started alongside the others; it is awaited but its result is not used here
    val extraDeferred = async { try { viewModel.notificationApi.getUnreadCount().takeIf { it.ok }?.let { viewModel._uiState.value = viewModel._uiState.value.copy(unreadCount = it.count) } } catch (e: Exception) { null } }

    val userResult = userDeferred.await()
    val statsResult = statsDeferred.await()
    // Awaiting here puts the unreadCount written by that task into _uiState before the copies
    // below read it, so they keep it; that task catches its own exceptions, so this await does not
    // throw them.
    extraDeferred.await()

    when (userResult) {
        is Result.Success -> {
            // A stats failure with one of the three account messages ends the load with no user
            // data written. Any other stats failure leaves userStats null and hasStatsLoadedOnce
            // false.
            val newStats = when (statsResult) {
              is Result.Success -> {
                  statsResult.data
              }
              is Result.Error -> {
                  if (statsResult.message == "USER_BANNED") {
                      viewModel.userBannedHandler.onBanned()
                      return
                  } else if (statsResult.message == "ACCOUNT_INVALID") {
                      viewModel._uiState.value = viewModel._uiState.value.copy(isLoading = false, isRefreshing = false, errorMessage = "ACCOUNT_INVALID")
                      return
                  } else if (statsResult.message == "ACCOUNT_CONFLICT_LOGIN") {
                      viewModel.conflictLoginHandler.handle()
                      return
                  }
                  null
              }
              is Result.Loading -> null
            }
            viewModel._uiState.value = viewModel._uiState.value.copy(
                isLoading = false,
                user = userResult.data,
                userStats = newStats,
                hasStatsLoadedOnce = newStats != null,
                isRefreshing = false
            )
            // lastLoadTime is set only after a successful profile load. loadReferrer always runs
            // after it; loadMySpace runs only when creatorStatus is "APPROVED".
            viewModel.lastLoadTime = System.currentTimeMillis()
            viewModel.loadReferrer()
            if (userResult.data.creatorStatus == "APPROVED") {
                viewModel.loadMySpace()
            }
        }
        is Result.Error -> {
            // The copy in the generic branch changes only the flags and errorMessage, so any user
            // already in state stays shown next to the error.
            if (userResult.message == "USER_BANNED") {
                viewModel.userBannedHandler.onBanned()
            } else if (userResult.message == "ACCOUNT_INVALID") {
                viewModel._uiState.value = viewModel._uiState.value.copy(isLoading = false, isRefreshing = false, errorMessage = "ACCOUNT_INVALID")
            } else if (userResult.message == "ACCOUNT_CONFLICT_LOGIN") {
                viewModel.conflictLoginHandler.handle()
            } else {
                viewModel._uiState.value = viewModel._uiState.value.copy(
                    isLoading = false,
                    isRefreshing = false,
                    errorMessage = userResult.message
                )
            }
        }
        is Result.Loading -> Unit
    }
}
