/*
 * Runs one of many screen actions as a suspend function object, choosing the action by the integer
 * kind. The roles of receiver and argument1 change with the action: usually receiver is a view
 * model and argument1 the input, but for kinds 5 and 8 they are swapped. Most actions follow the
 * same path: set loading or error fields on the view model's _uiState, call an API, then write
 * either the result or a message back into that state. Each action casts the stored objects to the
 * types it needs, so kind and the objects must agree or a ClassCastException is thrown. Nothing is
 * shared between actions except the view models passed in.
 */
package app.orders

import android.net.Uri
import androidx.compose.runtime.MutableState
import app.publish.PublishUiState
import app.space.ui.SpacePromoUiState
import app.space.ui.SpaceTab
import app.ui.components.PurchaseDetail
import app.ui.mine.EditProfileUiState
import app.upload.Error as UploadFailure
import app.upload.Success as UploadSuccess
import auth.ChangePasswordUiState
import auth.SetPasswordUiState
import com.quavaro.fjx.data.api.ChangePasswordRequest
import com.quavaro.fjx.data.api.ContactUnlockItem
import com.quavaro.fjx.data.api.SetPasswordDirectRequest
import com.quavaro.fjx.data.api.SetPasswordRequest
import com.quavaro.fjx.data.api.UpdateProfileRequest
import com.quavaro.fjx.data.model.Order
import com.quavaro.fjx.data.model.Result
import com.quavaro.fjx.ui.screens.auth.ChangePasswordViewModel
import com.quavaro.fjx.ui.screens.auth.SetPasswordViewModel
import com.quavaro.fjx.ui.screens.creator.ContactUnlocksViewModel
import com.quavaro.fjx.ui.screens.creator.CreateSpaceViewModel
import com.quavaro.fjx.ui.screens.creator.CreatorApplyViewModel
import com.quavaro.fjx.ui.screens.creator.EditContentViewModel
import com.quavaro.fjx.ui.screens.mine.EditProfileViewModel
import com.quavaro.fjx.ui.screens.notification.NotificationsViewModel
import com.quavaro.fjx.ui.screens.order.OrdersViewModel
import com.quavaro.fjx.ui.screens.publish.PublishViewModel
import com.quavaro.fjx.ui.screens.settings.SettingsViewModel
import com.quavaro.fjx.ui.screens.space.EditSpaceViewModel
import com.quavaro.fjx.ui.screens.space.MySpaceDetailViewModel
import com.quavaro.fjx.ui.screens.space.SpaceContentViewModel
import com.quavaro.fjx.ui.screens.space.SpaceDetailViewModel
import com.quavaro.fjx.ui.screens.space.SpaceListViewModel
import com.quavaro.fjx.ui.screens.space.SpacePromoViewModel
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * kind selects the action, and receiver and argument1 must have the types that the chosen branch
 * casts them to; argument1 is optional only for actions that never read it.
 */
internal class ViewModelActionLambda(
    private val kind: Int,
    private val receiver: Any?,
    private val argument1: Any? = null,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope parameter is never used. Any kind not listed, including 12 to 14 and negative
     * values, falls to markNotificationRead and casts argument1 to String.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> updateExpireCountdown()
            1 -> cancelOrder()
            2 -> regenerateCover(argument1 as PublishUiState)
            3 -> deleteAccount(argument1 as String)
            4 -> uploadSpaceCover(argument1 as Uri)
            5 -> deleteContent(receiver as String)
            6 -> loadSpaceContents(argument1 as String)
            7 -> checkOrderPayment()
            8 -> switchTab(receiver as SpaceTab)
            9 -> refreshMembership(argument1 as String)
            10 -> toggleFollow(argument1 as SpacePromoUiState)
            11 -> loadPurchaseDetail()
            15 -> changePassword(argument1 as ChangePasswordUiState)
            16 -> setPasswordDirect(argument1 as SetPasswordUiState)
            17 -> confirmContactUnlock(argument1 as ContactUnlockItem)
            18 -> uploadCover(argument1 as Uri)
            19 -> uploadVerificationImage(argument1 as Uri)
            20 -> loadContentDetail(argument1 as String)
            21 -> runAfterDelay()
            22 -> saveProfile(argument1 as EditProfileUiState)
            else -> markNotificationRead(argument1 as String)
        }
    }

    /**
     * The countdown runs only for orders with status "CREATED" and a non-null expireAt. It then
     * loops without end, writing a new text every second. It stops only when the coroutine is
     * cancelled, which delay reacts to.
     */
    private suspend fun updateExpireCountdown() {
        val order = receiver as Order
        val remainingText = argument1 as MutableState<String>
        val expireAt = order.expireAt
        if (order.status != "CREATED" || expireAt == null) return
        while (true) {
            remainingText.value = formatRemainingTime(expireAt)
            delay(1000L)
        }
    }

    // Parses the expiry as UTC, first with a trailing 'Z', then without it; an unparsable value yields "".
    private fun formatRemainingTime(expireAt: String): String {
        return try {
            // The two patterns with a literal 'Z' are tried first. 0L marks that neither matched,
            // and a null parse result also ends up as 0L through parseUtcMillis.
            val zonedMillis = try {
                parseUtcMillis(expireAt, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            } catch (e: Exception) {
                try {
                    parseUtcMillis(expireAt, "yyyy-MM-dd'T'HH:mm:ss'Z'")
                } catch (e: Exception) {
                    0L
                }
            }
            // The local patterns are tried only when the zoned ones failed. A failure of the last
            // pattern is not caught here, so it reaches the outer catch and gives "".
            val expireMillis = if (zonedMillis == 0L) {
                try {
                    parseUtcMillis(expireAt, "yyyy-MM-dd'T'HH:mm:ss.SSS")
                } catch (e: Exception) {
                    parseUtcMillis(expireAt, "yyyy-MM-dd'T'HH:mm:ss")
                }
            } else {
                zonedMillis
            }
            if (expireMillis == 0L) return ""
            // Worked example: left = 125000 ms gives 125000 / 60000 = 2 minutes and 125000 % 60000
            // / 1000 = 5 seconds, so the text is "剩余 2分5秒". A zero or negative left gives "已超时".
            val left = expireMillis - System.currentTimeMillis()
            if (left > 0L) {
                "剩余 " + left / 60000 + "分" + left % 60000 / 1000 + "秒"
            } else {
                "已超时"
            }
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * A new SimpleDateFormat is built for every call, with its zone set to UTC so the text is read
     * as UTC whatever the device zone is. A text that does not match throws ParseException, which
     * the callers catch.
     */
    private fun parseUtcMillis(text: String, pattern: String): Long {
        val format = SimpleDateFormat(pattern, Locale.getDefault())
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.parse(text)?.time ?: 0L
    }

    /**
     * On an ok response, only the order with the same id is marked "CLOSED" in the local list, and
     * nothing is reloaded. A non-ok response or an exception leaves the state unchanged and shows
     * no error.
     */
    private suspend fun cancelOrder() {
        val viewModel = receiver as OrdersViewModel
        val order = argument1 as Order
        try {
            val response = viewModel.orderApi.cancelOrder(order.id)
            if (response.ok) {
                val updated = viewModel._uiState.value.orders.map {
                    if (it.id == order.id) it.copy(status = "CLOSED") else it
                }
                viewModel._uiState.value = viewModel._uiState.value.copy(orders = updated)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * state is the snapshot given by the caller, so the old cover is read from it and not from the
     * current _uiState. Every path sets isGeneratingCover back to false.
     */
    private suspend fun regenerateCover(state: PublishUiState) {
        val viewModel = receiver as PublishViewModel
        viewModel._uiState.value = viewModel._uiState.value.copy(isGeneratingCover = true)
        try {
            // The previous cover file is removed only once the new one is made; generation runs on
            // Dispatchers.IO.
            val oldCover = state.coverLocalFile
            val file = withContext(Dispatchers.IO) { viewModel.generateCoverFile(state) }
            if (file != null) {
                // The old file is deleted only when it is a different file that still exists. This
                // keeps a new file that reuses the same path from being removed.
                if (oldCover != null && oldCover != file && oldCover.exists()) {
                    oldCover.delete()
                }
                // coverUrl is cleared, so the state keeps only the new local file and its Uri as
                // the cover.
                viewModel._uiState.value = viewModel._uiState.value.copy(
                    coverUri = Uri.fromFile(file),
                    coverUrl = "",
                    isGeneratingCover = false,
                    coverLocalFile = file,
                )
            } else {
                viewModel._uiState.value = viewModel._uiState.value.copy(
                    isGeneratingCover = false,
                    error = "封面生成失败，请重试",
                )
            }
        } catch (e: Exception) {
            viewModel._uiState.value = viewModel._uiState.value.copy(
                isGeneratingCover = false,
                error = "封面生成失败: ${e.message}",
            )
        }
    }

    /**
     * The reason argument is sent to the API under the "password" key.
     */
    private suspend fun deleteAccount(reason: String) {
        val viewModel = receiver as SettingsViewModel
        // The password dialog closes at once; deleteAccountSuccess is set only after success.
        viewModel._uiState.value = viewModel._uiState.value.copy(isLoading = true, error = null, showPasswordDialog = false)
        try {
            val response = viewModel.userApi.deleteAccount(mapOf("password" to reason))
            if (!response.ok) {
                viewModel._uiState.value = viewModel._uiState.value.copy(isLoading = false, error = response.message ?: "注销失败")
                return
            }
            // Logout runs before deleteAccountSuccess is set, so the success flag appears only
            // after the local session has been cleared.
            viewModel.authRepository.logout()
            viewModel._uiState.value = viewModel._uiState.value.copy(isLoading = false, deleteAccountSuccess = true)
        } catch (e: Exception) {
            viewModel._uiState.value = viewModel._uiState.value.copy(isLoading = false, error = e.message ?: "网络错误")
        }
    }

    /**
     * No loading flag is set here, only the earlier error is cleared.
     */
    private suspend fun uploadSpaceCover(uri: Uri) {
        val viewModel = receiver as EditSpaceViewModel
        viewModel._uiState.value = viewModel._uiState.value.copy(error = null)
        when (val result = viewModel.imageUploadUtil.copyAndUpload(uri, "cover")) {
            is UploadSuccess -> {
                viewModel._uiState.value = viewModel._uiState.value.copy(coverUrl = result.url)
                // checkChanges runs after coverUrl is stored, so it compares against the new URL.
                viewModel.checkChanges()
            }
            is UploadFailure -> viewModel._uiState.value = viewModel._uiState.value.copy(error = "封面上传失败：${result.message}")
        }
    }

    /**
     * Here the content id comes from receiver and the view model from argument1.
     */
    private suspend fun deleteContent(contentId: String) {
        val viewModel = argument1 as MySpaceDetailViewModel
        try {
            val response = viewModel.contentApi.deleteContent(contentId)
            if (response.ok) {
                viewModel._uiState.value = viewModel._uiState.value.copy(
                    contentList = viewModel._uiState.value.contentList.filter { it.id != contentId },
                    deleteSuccess = true,
                )
                // deleteSuccess is set back to false in the very next assignment, so the stored
                // state ends with it false. Only an observer that reads between the two writes
                // sees true.
                viewModel._uiState.value = viewModel._uiState.value.copy(deleteSuccess = false)
                // After a delete, three refresh flags are set for other screens to act on.
                viewModel.refreshManager.setFlag("NEED_REFRESH_FEED")
                viewModel.refreshManager.setFlag("NEED_REFRESH_SPACE_LIST")
                viewModel.refreshManager.setFlag("NEED_REFRESH_MY_CONTENT")
            } else {
                viewModel._uiState.value = viewModel._uiState.value.copy(error = response.message ?: "删除失败")
            }
        } catch (e: Exception) {
            viewModel._uiState.value = viewModel._uiState.value.copy(error = e.message ?: "删除失败")
        }
    }

    /**
     * The page number is read from the state and the page size is fixed at 20. This method never
     * changes the page itself.
     */
    private suspend fun loadSpaceContents(spaceId: String) {
        val viewModel = receiver as SpaceContentViewModel
        viewModel._uiState.value = viewModel._uiState.value.copy(isLoading = true, error = null)
        try {
            val response = viewModel.contentApi.getSpaceContents(spaceId, viewModel._uiState.value.page, 20)
            // The list is taken from contents, then from items, then an empty list when both are
            // null or the response is not ok.
            val contents = if (response.ok) (response.contents ?: response.items ?: emptyList()) else emptyList()
            when {
                response.ok -> {
                    // Page 1 replaces the list and later pages append to it. For example, page 2
                    // with 20 items already loaded and 20 new ones gives 40.
                    val updated = if (viewModel._uiState.value.page == 1) contents else viewModel._uiState.value.contents + contents
                    viewModel._uiState.value = viewModel._uiState.value.copy(contents = updated, isLoading = false, hasMore = response.hasMore)
                    // The liked check is run only for the ids from this page.
                    viewModel.checkLikedBatch(contents.map { it.id })
                }
                // The NOT_MEMBER code gets its own message. Any other failure uses the server
                // message or "加载失败".
                response.code == "NOT_MEMBER" -> {
                    viewModel._uiState.value = viewModel._uiState.value.copy(isLoading = false, error = "您还不是该鲸域的会员")
                }
                else -> {
                    viewModel._uiState.value = viewModel._uiState.value.copy(isLoading = false, error = response.message ?: "加载失败")
                }
            }
        } catch (e: Exception) {
            viewModel._uiState.value = viewModel._uiState.value.copy(isLoading = false, error = e.message ?: "加载失败")
        }
    }

    // Polls a pending payment first, then refreshes the membership flag.
    private suspend fun checkOrderPayment() {
        val viewModel = receiver as SpaceDetailViewModel
        val pendingOrderId = viewModel.pendingPayOrderId
        try {
            // Whatever the poll returns, pendingPayOrderId is cleared, so a later call does not
            // poll the same order again.
            if (pendingOrderId != null) {
                val paid = viewModel.pollOrderStatus(pendingOrderId)
                if (paid) {
                    viewModel._uiState.value = viewModel._uiState.value.copy(isMember = true, paymentMessage = "支付成功")
                    viewModel.pendingPayOrderId = null
                    // When the poll reports paid, the membership request is skipped.
                    return
                }
                viewModel._uiState.value = viewModel._uiState.value.copy(paymentMessage = "支付未完成，如已付款请稍后刷新")
                viewModel.pendingPayOrderId = null
            }

            // The membership check also runs when no order was pending, and then it just refreshes
            // isMember.
            val membership = viewModel.spaceApi.checkMembership(viewModel.spaceId)
            val wasUnpaid = !viewModel._uiState.value.isMember
            viewModel._uiState.value = viewModel._uiState.value.copy(isMember = membership.isMember)
            // wasUnpaid is captured before isMember is overwritten. So if the poll said unpaid but
            // the membership now shows the user as a member, the "not completed" message is
            // replaced by "支付成功".
            if (wasUnpaid && membership.isMember && pendingOrderId != null) {
                viewModel._uiState.value = viewModel._uiState.value.copy(paymentMessage = "支付成功")
            }
        } catch (e: Exception) {
            // A failure sets a message and clears the id only when an order was pending. Otherwise
            // the error leaves the state unchanged.
            if (pendingOrderId != null) {
                viewModel._uiState.value = viewModel._uiState.value.copy(paymentMessage = "查询支付状态失败，请稍后刷新")
                viewModel.pendingPayOrderId = null
            }
        }
    }

    /**
     * Here the tab comes from receiver and the view model from argument1.
     */
    private suspend fun switchTab(tab: SpaceTab) {
        val viewModel = argument1 as SpaceListViewModel
        // Only the JOINED tab needs a login. The first value of the isLoggedIn flow decides, and
        // when not logged in the tab stays unchanged.
        if (tab == SpaceTab.JOINED && !viewModel.tokenManager.isLoggedIn.first()) {
            viewModel._uiState.value = viewModel._uiState.value.copy(error = "请先登录")
            return
        }
        // The old list is cleared and the new tab stored before loadSpaces is called, so the
        // previous tab's items are not shown while loading.
        viewModel._uiState.value = viewModel._uiState.value.copy(
            spaces = emptyList(),
            error = null,
            isLoading = true,
            currentTab = tab,
        )
        viewModel.loadSpaces()
    }

    private suspend fun refreshMembership(spaceId: String) {
        val viewModel = receiver as SpacePromoViewModel
        viewModel._uiState.value = viewModel._uiState.value.copy(isLoading = true)
        // The pending contact order id is cleared before the sync runs, so a repeated call does
        // not sync the same order again. The sync is outside the try below, so its exceptions are
        // not caught here.
        viewModel.pendingContactOrderId?.let { orderId ->
            viewModel.pendingContactOrderId = null
            viewModel.syncContactStatusAfterPay(orderId)
        }
        try {
            val response = viewModel.spaceApi.checkMembership(spaceId)
            viewModel._uiState.value = viewModel._uiState.value.copy(isMember = response.isMember, isLoading = false)
        } catch (e: Exception) {
            viewModel._uiState.value = viewModel._uiState.value.copy(isLoading = false)
        }
    }

    /**
     * The state passed in is a snapshot. Writing state.copy(followLoading = true) replaces the
     * whole current _uiState with that snapshot.
     */
    private suspend fun toggleFollow(state: SpacePromoUiState) {
        val viewModel = receiver as SpacePromoViewModel
        val userId = state.creatorId
        val currentFollowing = state.isFollowing
        val currentFansCount = state.fansCount
        viewModel._uiState.value = state.copy(followLoading = true)
        try {
            if (currentFollowing) {
                viewModel.followApi.unfollowUser(userId)
            } else {
                viewModel.followApi.followUser(userId)
            }
            // The new values are worked out from the snapshot. Unfollowing with 0 fans gives
            // maxOf(0, -1) = 0, and following with 5 fans gives 6. On failure only followLoading
            // is reset.
            viewModel._uiState.value = viewModel._uiState.value.copy(
                isFollowing = !currentFollowing,
                fansCount = if (currentFollowing) maxOf(0, currentFansCount - 1) else currentFansCount + 1,
                followLoading = false,
            )
        } catch (e: Exception) {
            viewModel._uiState.value = viewModel._uiState.value.copy(followLoading = false)
        }
    }

    private suspend fun loadPurchaseDetail() {
        // receiver is a suspend loader. A null detail, or a detail without buyerWechatId, writes
        // null into the text state.
        val loader = receiver as suspend () -> PurchaseDetail?
        val text = argument1 as MutableState<String?>
        val detail = loader()
        text.value = detail?.buyerWechatId
    }

    /**
     * update applies each change to the latest state value and does not reuse a value read
     * earlier.
     */
    private suspend fun changePassword(state: ChangePasswordUiState) {
        val viewModel = receiver as ChangePasswordViewModel
        viewModel._uiState.update { it.copy(isLoading = true, error = null) }
        try {
            // hasPassword chooses the path. With a password, the old and new passwords are sent to
            // changePassword. Without one, the new password and state.code are sent to
            // setPassword.
            if (state.hasPassword) {
                val response = viewModel.passwordApi.changePassword(ChangePasswordRequest(state.oldPassword, state.password))
                if (response.ok) {
                    viewModel._uiState.update { it.copy(isLoading = false, success = true) }
                } else {
                    viewModel._uiState.update { it.copy(isLoading = false, error = response.message ?: "操作失败") }
                }
            } else {
                val response = viewModel.passwordApi.setPassword(SetPasswordRequest(state.password, state.code))
                if (response.ok) {
                    viewModel._uiState.update { it.copy(isLoading = false, success = true) }
                } else {
                    viewModel._uiState.update { it.copy(isLoading = false, error = response.message ?: "操作失败") }
                }
            }
        } catch (e: Exception) {
            viewModel._uiState.update { it.copy(isLoading = false, error = "操作失败: ${e.message}") }
        }
    }

    /**
     * Only the new password is sent. Success sets isSuccess, and failure keeps the server message
     * or "设置失败".
     */
    private suspend fun setPasswordDirect(state: SetPasswordUiState) {
        val viewModel = receiver as SetPasswordViewModel
        viewModel._uiState.value = viewModel._uiState.value.copy(isLoading = true, error = null)
        try {
            val response = viewModel.authApi.setPassword(SetPasswordDirectRequest(state.password))
            if (response.ok) {
                viewModel._uiState.value = viewModel._uiState.value.copy(isSuccess = true, isLoading = false)
            } else {
                viewModel._uiState.value = viewModel._uiState.value.copy(isLoading = false, error = response.message ?: "设置失败")
            }
        } catch (e: Exception) {
            viewModel._uiState.value = viewModel._uiState.value.copy(isLoading = false, error = e.message ?: "设置失败")
        }
    }

    private suspend fun confirmContactUnlock(item: ContactUnlockItem) {
        val viewModel = receiver as ContactUnlocksViewModel
        // confirmingId marks the item being confirmed, and every path below sets it back to null.
        viewModel._uiState.value = viewModel._uiState.value.copy(confirmingId = item.id)
        try {
            val response = viewModel.contactApi.confirmUnlock(viewModel.spaceId, item.id)
            if (response.ok) {
                viewModel._uiState.value = viewModel._uiState.value.copy(
                    items = viewModel._uiState.value.items.map {
                        if (it.id == item.id) {
                            // Only the matching item is replaced, with a confirm time taken from
                            // the device clock as ISO-8601 text in UTC.
                            ContactUnlockItem.confirm(it, Instant.now().toString())
                        } else {
                            it
                        }
                    },
                    confirmingId = null,
                    confirmSuccess = true,
                )
            } else {
                viewModel._uiState.value = viewModel._uiState.value.copy(confirmingId = null, error = response.message ?: "确认失败")
            }
        } catch (e: Exception) {
            viewModel._uiState.value = viewModel._uiState.value.copy(confirmingId = null, error = e.message ?: "确认失败")
        }
    }

    private suspend fun uploadCover(uri: Uri) {
        val viewModel = receiver as CreateSpaceViewModel
        viewModel._uiState.value = viewModel._uiState.value.copy(isUploading = true, error = null)
        try {
            // The progress callback is left empty, so no progress is reported.
            val result = viewModel.ossUploader.upload(viewModel.context, uri) { }
            if (result.ok && result.url != null) {
                viewModel._uiState.value = viewModel._uiState.value.copy(coverUrl = result.url, isUploading = false)
            } else {
                // A result that is not ok, or that has no url, is turned into an exception. The
                // single catch then handles it and clears coverUri.
                throw Exception(result.message ?: "上传失败")
            }
        } catch (e: Exception) {
            viewModel._uiState.value = viewModel._uiState.value.copy(coverUri = null, isUploading = false, error = e.message ?: "上传失败")
        }
    }

    private suspend fun uploadVerificationImage(uri: Uri) {
        val viewModel = receiver as CreatorApplyViewModel
        // accountScreenshotUri is set before the upload starts and is kept even when the upload fails.
        viewModel._uiState.value = viewModel._uiState.value.copy(
            isUploading = true,
            uploadProgress = "上传平台截图...",
            accountScreenshotUri = uri,
        )
        // This call is not wrapped in try, so an exception from copyAndUpload leaves this method
        // without resetting the fields set above.
        val result = viewModel.imageUploadUtil.copyAndUpload(uri, "verification")
        when (result) {
            is UploadSuccess -> viewModel._uiState.value = viewModel._uiState.value.copy(accountScreenshotUrl = result.url, isUploading = false, uploadProgress = "")
            is UploadFailure -> viewModel._uiState.value = viewModel._uiState.value.copy(isUploading = false, uploadProgress = "", error = result.message)
        }
    }

    /**
     * The content is applied only when the response is ok and content is non-null. A null title or
     * text becomes "".
     */
    private suspend fun loadContentDetail(contentId: String) {
        val viewModel = receiver as EditContentViewModel
        viewModel._uiState.value = viewModel._uiState.value.copy(isLoading = true, error = null)
        try {
            val response = viewModel.contentApi.getContentDetail(contentId)
            val loadedContent = response.content
            if (response.ok && loadedContent != null) {
                viewModel._uiState.value = viewModel._uiState.value.copy(
                    content = loadedContent,
                    title = loadedContent.title.orEmpty(),
                    text = loadedContent.text.orEmpty(),
                    isLoading = false,
                )
            } else {
                viewModel._uiState.value = viewModel._uiState.value.copy(isLoading = false, error = response.message ?: "加载失败")
            }
        } catch (e: Exception) {
            viewModel._uiState.value = viewModel._uiState.value.copy(isLoading = false, error = e.message ?: "加载失败")
        }
    }

    /**
     * visible is checked once, before the wait. The action runs after 500 ms even if visible
     * changes during the delay, unless the coroutine is cancelled first.
     */
    private suspend fun runAfterDelay() {
        val action = receiver as () -> Unit
        val visible = argument1 as MutableState<Boolean>
        if (visible.value) {
            delay(500L)
            action()
        }
    }

    private suspend fun saveProfile(state: EditProfileUiState) {
        val viewModel = receiver as EditProfileViewModel
        viewModel._uiState.update { it.copy(isLoading = true, error = null) }
        try {
            // gender is kept only as exactly "MALE", "FEMALE" or "OTHER", so "" or "male" becomes
            // null. avatar is kept only if it starts with "http". age is kept only from 18 up, so
            // 17 becomes null and 18 stays.
            val gender = state.gender.takeIf { it.isNotEmpty() && it in listOf("MALE", "FEMALE", "OTHER") }
            val avatar = state.avatar.takeIf { it.isNotEmpty() && it.startsWith("http") }
            val age = state.age.takeIf { it >= 18 }
            val response = viewModel.userApi.updateProfile(
                UpdateProfileRequest(nickname = state.nickname.trim(), avatar = avatar, gender = gender, age = age),
            )
            if (!response.ok) {
                viewModel._uiState.update { it.copy(isLoading = false, error = response.message ?: "保存失败") }
                return
            }
            // After a successful save, the profile is reloaded and the refresh flag is set before
            // saveSuccess, so the success state follows the reload.
            viewModel.authRepository.loadProfile()
            viewModel.refreshManager.setFlag("NEED_REFRESH_PROFILE")
            viewModel._uiState.update { it.copy(isLoading = false, saveSuccess = true) }
        } catch (e: Exception) {
            viewModel._uiState.update { it.copy(isLoading = false, error = "保存失败: ${e.message}") }
        }
    }

    /**
     * Only Result.Success changes the state. The matching notification is marked read and
     * unreadCount drops by one, floored at 0. Error and Loading leave the state unchanged.
     */
    private suspend fun markNotificationRead(notificationId: String) {
        val viewModel = receiver as NotificationsViewModel
        when (viewModel.notificationRepository.markAsRead(notificationId)) {
            is Result.Success -> {
                val updated = viewModel._uiState.value.notifications.map {
                    if (it.id == notificationId) it.copy(isRead = true) else it
                }
                viewModel._uiState.value = viewModel._uiState.value.copy(
                    notifications = updated,
                    unreadCount = maxOf(0, viewModel._uiState.value.unreadCount - 1),
                )
            }
            is Result.Error, is Result.Loading -> Unit
        }
    }
}
