/*
 * Bundles fourteen short suspending UI actions into one callable object that a coroutine builder
 * can launch as its block. Each instance carries an integer kind, fixed at construction, and an
 * untyped dependency. invoke ignores the coroutine scope and delegates to run, which casts the
 * dependency to the type that kind expects and performs that one action. Several actions read the
 * current state flow value, copy it with changed fields and write it back. Timed actions suspend
 * first and only then reset a flag, so cancelling the launching coroutine during the delay skips
 * the reset.
 */
package app.ui.screens

import androidx.compose.foundation.ScrollState
import androidx.compose.material3.SnackbarHostState
import app.upload.ConflictLoginHandler
import app.upload.LoginRedirector
import app.upload.UserBannedHandler
import com.quavaro.fjx.data.model.Result
import com.quavaro.fjx.data.model.SpaceContent
import com.quavaro.fjx.ui.screens.creator.CreatorApplyViewModel
import com.quavaro.fjx.ui.screens.detail.DetailViewModel
import com.quavaro.fjx.ui.screens.mine.EditProfileViewModel
import com.quavaro.fjx.ui.screens.notification.NotificationsViewModel
import com.quavaro.fjx.ui.screens.operator.OperatorApplyViewModel
import com.quavaro.fjx.ui.screens.referral.ReferralCenterViewModel
import com.quavaro.fjx.ui.screens.settings.SettingsViewModel
import com.quavaro.fjx.ui.screens.settings.UpdateViewModel
import com.quavaro.fjx.ui.screens.space.SpaceContentViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/**
 * One of several small suspending actions launched from the screens and
 * their ViewModels, selected by [kind].
 *
 * @param kind            which action this instance runs.
 * @param deps            the ViewModel, handler or UI state object the action works on.
 */
internal class ScreenActionLambda(
    val kind: Int,
    private val deps: Any,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * Takes its arguments in the order deps, an ignored value, then kind, and forwards them to the
     * primary constructor without the middle argument.
     */
    constructor(deps: Any, unused: Any?, kind: Int) : this(kind, deps)

    /**
     * The supplied scope is not used; the action runs in whatever coroutine invokes it.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    /** Runs the selected action. */
    suspend fun run() {
        // A kind with no matching branch does nothing, because the when has no else branch.
        when (kind) {
            clearOperatorMessageAfterDelay -> {
                // Waits three seconds before clearing, so the message stays visible that long;
                // delay is cancellable, and cancellation here means clearError never runs.
                delay(3000)
                (deps as OperatorApplyViewModel).clearError()
            }

            clearCodeCopiedAfterDelay -> {
                delay(2000)
                val vm = deps as ReferralCenterViewModel
                // Resets the copied flag two seconds later by replacing the whole state value with
                // a copy.
                vm._uiState.value = vm._uiState.value.copy(codeCopied = false)
            }

            logoutAndMarkSuccess -> {
                val vm = deps as SettingsViewModel
                // Logout runs first; the success flag is set only if logout returns without
                // throwing.
                vm.authRepository.logout()
                vm._uiState.value = vm._uiState.value.copy(logoutSuccess = true)
            }

            checkUpdateReattach -> {
                val vm = deps as UpdateViewModel
                // Marks the check as in progress and clears any earlier error before the request
                // starts.
                vm._uiState.value = vm._uiState.value.copy(isChecking = true, error = null)
                // Sends a fixed version string. onSuccess handles a response that arrived, where
                // ok decides between filling the update fields and storing the server message;
                // onFailure covers a request that failed outright.
                vm.appRepository.checkVersion("1.0.2").onSuccess { response ->
                    if (response.ok) {
                        // showDialog copies hasUpdate, so the dialog is requested only when an
                        // update exists.
                        vm._uiState.value = vm._uiState.value.copy(
                            isChecking = false,
                            hasUpdate = response.hasUpdate,
                            latestVersion = response.latestVersion,
                            versionCode = response.versionCode,
                            downloadUrl = response.downloadUrl,
                            updateLog = response.updateLog,
                            forceUpdate = response.forceUpdate,
                            fileSize = response.fileSize,
                            showDialog = response.hasUpdate,
                        )
                    } else {
                        // Falls back to a fixed message when the server sends none.
                        vm._uiState.value = vm._uiState.value.copy(
                            isChecking = false,
                            error = response.message ?: "检查更新失败",
                        )
                    }
                }.onFailure { e ->
                    vm._uiState.value = vm._uiState.value.copy(
                        isChecking = false,
                        error = "网络连接失败: ${e.message}",
                    )
                }
            }

            loadMoreSpaceContent -> {
                val vm = deps as SpaceContentViewModel
                // The page is incremented before the request, and the request reads it back, so
                // the fetch asks for the next page; from page 1 it asks for page 2 with a page
                // size of 20.
                vm._uiState.value = vm._uiState.value.copy(
                    isLoadingMore = true,
                    page = vm._uiState.value.page + 1,
                )
                try {
                    val response = vm.contentApi.getSpaceContents(
                        vm.currentSpaceId,
                        vm._uiState.value.page,
                        20,
                    )
                    // On a non-ok response or a thrown exception the page is decremented again, so
                    // page 2 returns to 1 and the next load asks for the same page.
                    if (response.ok) {
                        // contents wins over items whenever it is non-null, even if
                        // empty; when both are null the page adds nothing.
                        val newContents = normalizeContentList(response.contents, response.items)
                        // New items are appended to the list already shown rather than replacing
                        // it.
                        vm._uiState.value = vm._uiState.value.copy(
                            contents = vm._uiState.value.contents + newContents,
                            isLoadingMore = false,
                            hasMore = response.hasMore,
                        )
                        // Only the ids of the newly loaded items are sent for the like check.
                        vm.checkLikedBatch(newContents.map { it.id })
                    } else {
                        vm._uiState.value = vm._uiState.value.copy(
                            isLoadingMore = false,
                            page = vm._uiState.value.page - 1,
                        )
                    }
                } catch (e: Exception) {
                    // Roll back the page increment made before the request
                    vm._uiState.value = vm._uiState.value.copy(
                        isLoadingMore = false,
                        page = vm._uiState.value.page - 1,
                    )
                }
            }

            scrollTagIntoView -> {
                val state = deps as ScrollState
                // maxValue is the end of the scrollable range, so this animates to the bottom.
                state.animateScrollTo(state.maxValue)
            }

            recordViewIncludingShared -> {
                val vm = deps as DetailViewModel
                // Records a view for the content id held by the detail ViewModel; the result is
                // not inspected.
                vm.contentRepository.recordView(vm.contentId)
            }

            markAllNotificationsRead -> {
                val vm = deps as NotificationsViewModel
                val result = vm.notificationRepository.markAllAsRead()
                // Local state changes only when the repository reports success; otherwise the list
                // and the unread count stay as they were.
                if (result is Result.Success) {
                    vm._uiState.value = vm._uiState.value.copy(
                        notifications = vm._uiState.value.notifications.map { it.copy(isRead = true) },
                        unreadCount = 0,
                    )
                }
            }

            loadCurrentUserProfile -> {
                val vm = deps as EditProfileViewModel
                try {
                    val response = vm.userApi.getProfile()
                    if (response.ok) {
                        // A non-ok response or a null user leaves the state unchanged and sets no
                        // error.
                        response.user?.let { user ->
                            val gender = user.gender ?: ""
                            // A missing gender becomes an empty string and a missing age becomes
                            // 0; gender is locked only when it is one of the three listed values,
                            // so an empty or unrecognized value stays editable.
                            vm._uiState.update { m ->
                                m.copy(
                                    nickname = user.nickname ?: "",
                                    avatar = user.avatar ?: "",
                                    gender = gender,
                                    age = user.age ?: 0,
                                    originalGender = gender,
                                    isGenderLocked = gender.isNotEmpty() && gender in listOf(
                                        "MALE", "FEMALE", "OTHER"
                                    )
                                )
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Exceptions from the profile request land here, and their message is appended
                    // to a fixed prefix in the error field.
                    vm._uiState.update { m ->
                        m.copy(error = "加载失败: ${e.message}")
                    }
                }
            }

            clearTokenOnConflictLogin -> {
                // A failure to clear the tokens is ignored
                try {
                    (deps as ConflictLoginHandler).tokenManager.clear()
                } catch (e: Exception) {
                }
            }

            clearStateOnUserBanned -> {
                val handler = deps as UserBannedHandler
                // The banned flag and reason are reset before logout, so they are already cleared
                // even if logout throws.
                handler._bannedState.value = false
                handler._reasonState.value = null
                handler.authRepository.logout()
            }

            // showSnackbar suspends until the snackbar is dismissed or times out, so this action
            // stays active for that long.
            copyUserIdToast -> {
                (deps as SnackbarHostState).showSnackbar("已复制")
            }

            clearCreatorApplyErrorAfterDelay -> {
                delay(3000)
                (deps as CreatorApplyViewModel).clearError()
            }

            clearLoginRedirectedAfterDelay -> {
                // Clears the redirect flag only after three seconds have passed.
                delay(3000)
                (deps as LoginRedirector).hasRedirected = false
            }
        }
    }

    /**
     * Kind codes are plain Int constants; each value from 0 to 13 maps to one branch in run,
     * though the constants are not listed in branch order.
     */
    companion object {
        const val clearOperatorMessageAfterDelay = 0
        const val clearCodeCopiedAfterDelay = 1
        const val logoutAndMarkSuccess = 2
        const val checkUpdateReattach = 3
        const val loadMoreSpaceContent = 4
        const val scrollTagIntoView = 5
        const val clearLoginRedirectedAfterDelay = 6
        const val clearTokenOnConflictLogin = 7
        const val clearStateOnUserBanned = 8
        const val copyUserIdToast = 9
        const val clearCreatorApplyErrorAfterDelay = 10
        const val recordViewIncludingShared = 11
        const val loadCurrentUserProfile = 12
        const val markAllNotificationsRead = 13

        /**
         * Picks the first non-null list; with contents null and legacyContents holding three
         * items, the result is those three items.
         */
        private fun normalizeContentList(
            contents: List<SpaceContent>?,
            legacyContents: List<SpaceContent>?,
        ): List<SpaceContent> = contents ?: legacyContents ?: emptyList()
    }
}
