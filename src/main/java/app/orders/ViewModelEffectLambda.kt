/*
 * Suspend helpers that react to screen state: each reads the current value of a Compose State
 * holding a UI state and, when a flag, message or result is set, runs a side effect such as
 * navigation, a toast, closing a dialog or loading a page. Most then call a ViewModel clear or
 * reset method so the same state does not fire again on the next run. The load-more helpers call
 * viewModel.loadMore() only when a scroll-derived shouldLoadMore is true and the state's own
 * loading and hasMore fields allow it. Two helpers wrap platform APIs: MediaMetadataRetriever for
 * a video cover frame and the Alipay PayTask for payment.
 */
package app.orders

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.settings.ui.SettingsUiState
import app.settings.ui.UpdateUiState
import app.space.ui.SpaceDetailUiState
import app.space.ui.SpaceListUiState
import app.wallet.WithdrawUiState
import app.ui.mine.MineUiState
import app.ui.mine.UnlockedContactsUiState
import app.ui.creator.ContactUnlocksUiState
import follow.FollowListUiState
import home.coroutines.HomeUiState
import login.LoginUiState
import com.alipay.sdk.app.PayTask
import com.quavaro.fjx.ui.screens.creator.ContactUnlocksViewModel
import com.quavaro.fjx.ui.screens.follow.FollowListViewModel
import com.quavaro.fjx.ui.screens.home.HomeViewModel
import com.quavaro.fjx.ui.screens.mine.MineViewModel
import com.quavaro.fjx.ui.screens.mine.UnlockedContactsViewModel
import com.quavaro.fjx.ui.screens.order.OrdersViewModel
import com.quavaro.fjx.ui.screens.settings.SettingsViewModel
import com.quavaro.fjx.ui.screens.settings.UpdateViewModel
import com.quavaro.fjx.ui.screens.space.SpaceDetailViewModel
import com.quavaro.fjx.ui.screens.space.SpaceListViewModel
import com.quavaro.fjx.ui.screens.wallet.WithdrawViewModel
import navigation.AppNavigator
import payment.PayResult

// ===================== 支付结果：按业务类型跳转 =====================
internal suspend fun handlePaymentResult(
    uiState: State<OrdersUiState>,
    viewModel: OrdersViewModel,
    navigator: AppNavigator
) {
    // Nothing happens while paymentResult is null; any non-null result is cleared at the end, even
    // when its bizType matches no branch or its spaceId is null.
    uiState.value.paymentResult?.let { result ->
        val targetSpaceId = result.spaceId
        // Only bizType and spaceId choose the route; the success field is not read here. Example:
        // "SPACE_MEMBERSHIP" with spaceId "42" leads to "space_content/42".
        when (result.bizType) {
            "CONTACT_UNLOCK" -> {
                if (targetSpaceId != null) {
                    // Example: spaceId "7" and orderId "A1" give
                    // "promo/7?orderId=A1&openWechat=true"; the trailing lambda is empty.
                    navigator.k(
                        "promo/$targetSpaceId?orderId=${result.orderId}&openWechat=true"
                    ) { }
                }
            }

            "SPACE_MEMBERSHIP" -> {
                if (targetSpaceId != null) {
                    navigator.navigate("space_content/$targetSpaceId")
                }
            }
        }
        // 通知 ViewModel 清除支付结果
        viewModel.clearPaymentResult()
    }
}

// 读取视频首帧作为封面
internal suspend fun loadVideoFrame(
    context: Context,
    uri: Uri,
    frame: MutableState<Bitmap?>
) {
    // The outer catch swallows any exception, including a failing setDataSource, and leaves
    // frame.value as it was.
    try {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(context, uri)
            // Time 0 with OPTION_CLOSEST asks for the frame nearest the start; a null return is
            // written to frame as is.
            val frameAtTime = retriever.getFrameAtTime(0L, MediaMetadataRetriever.OPTION_CLOSEST)
            frame.value = frameAtTime
        } finally {
            // Runs in finally so the retriever is released even when reading the frame throws.
            retriever.release()
        }
    } catch (e: Exception) {
    }
}

// ===================== 退出登录：成功后跳转到登录页 =====================
internal suspend fun handleSettingsLogout(
    uiState: State<SettingsUiState>,
    viewModel: SettingsViewModel,
    navigator: AppNavigator
) {
    if (uiState.value.logoutSuccess) {
        // The flag is cleared before navigating, so a later run with the same state does not
        // trigger navigation again.
        viewModel.clearLogoutFlag()
        navigator.k("login") {
            // popUpTo "login" with inclusive = true targets back-stack entries up to and including
            // the "login" destination.
            popUpTo("login") { inclusive = true }
        }
    }
}

// 错误提示
internal suspend fun showSettingsError(
    uiState: State<SettingsUiState>,
    context: Context,
    viewModel: SettingsViewModel
) {
    uiState.value.error?.let { msg ->
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        // Cleared after the toast so the same message is not shown twice.
        viewModel.clearError()
    }
}

// 错误提示
internal suspend fun showUpdateError(
    uiState: State<UpdateUiState>,
    context: Context,
    viewModel: UpdateViewModel
) {
    uiState.value.error?.let { msg ->
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        viewModel.clearError()
    }
}

// 支付消息提示
internal suspend fun showSpacePaymentMessage(
    uiState: State<SpaceDetailUiState>,
    context: Context,
    viewModel: SpaceDetailViewModel
) {
    uiState.value.paymentMessage?.let { msg ->
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        viewModel.clearPaymentMessage()
    }
}

// 滚动加载更多
internal suspend fun loadMoreSpaces(
    viewModel: SpaceListViewModel,
    shouldLoadMore: State<Boolean>,
    uiState: State<SpaceListUiState>
) {
    // All three must hold: the list wants more, no request is in flight, and more pages remain.
    if (shouldLoadMore.value && !uiState.value.isLoading && uiState.value.hasMore) {
        viewModel.loadMore()
    }
}

// 监听绑定微信成功，关闭弹窗
internal suspend fun handleWithdrawBindSuccess(
    viewModel: WithdrawViewModel,
    uiState: State<WithdrawUiState>,
    showWxBindDialog: MutableState<Boolean>
) {
    if (uiState.value.bindSuccess) {
        // Closing the dialog first, then resetting bindSuccess, keeps the next run from acting on
        // the same success.
        showWxBindDialog.value = false
        viewModel.resetBindState()
    }
}

// 调起支付宝支付并解析结果
internal suspend fun payWithAlipay(activity: Activity, orderInfo: String): PayResult =
    try {
        // payV2 returns a map of result fields; a missing key becomes an empty string.
        val result = PayTask(activity).payV2(orderInfo, true)
        PayResult(
            result["resultStatus"] ?: "",
            result["result"] ?: "",
            result["memo"] ?: ""
        )
    } catch (e: Exception) {
        e.printStackTrace()
        // Any failure becomes resultStatus "-1" with the exception message in memo, so callers get
        // a PayResult instead of an exception.
        PayResult("-1", "", "支付异常: ${e.message}")
    }

// 滚动加载更多
internal suspend fun loadMoreContactUnlocks(
    viewModel: ContactUnlocksViewModel,
    shouldLoadMore: State<Boolean>,
    uiState: State<ContactUnlocksUiState>
) {
    if (shouldLoadMore.value && !uiState.value.isLoading && uiState.value.hasMore) {
        viewModel.loadMore()
    }
}

// 滚动加载更多
internal suspend fun loadMoreFollows(
    viewModel: FollowListViewModel,
    shouldLoadMore: State<Boolean>,
    uiState: State<FollowListUiState>
) {
    // Here the gate is shouldLoadMore and hasMore alone, without a loading check.
    if (shouldLoadMore.value && uiState.value.hasMore) {
        viewModel.loadMore()
    }
}

// ===================== 预加载下一页 =====================
internal suspend fun loadMoreHome(
    viewModel: HomeViewModel,
    shouldLoadMore: State<Boolean>,
    uiState: State<HomeUiState>
) {
    if (shouldLoadMore.value && !uiState.value.isLoading && uiState.value.hasMore) {
        viewModel.loadMore()
    }
}

// 登录成功后跳转
internal suspend fun handleLoginSuccess(
    uiState: State<LoginUiState>,
    context: Context,
    onLoginSuccess: () -> Unit
) {
    // loginSuccess is not cleared here, so each run while it stays true shows the toast and calls
    // onLoginSuccess again.
    if (uiState.value.loginSuccess) {
        Toast.makeText(context, "欢迎加入", Toast.LENGTH_SHORT).show()
        onLoginSuccess()
    }
}

// ===================== 退出登录：成功后跳转到登录页 =====================
internal suspend fun handleMineLogout(
    uiState: State<MineUiState>,
    viewModel: MineViewModel,
    navigator: AppNavigator
) {
    if (uiState.value.logoutSuccess) {
        // Same order as the settings logout: clear the flag, then navigate to "login".
        viewModel.clearLogoutFlag()
        navigator.k("login") {
            popUpTo("login") { inclusive = true }
        }
    }
}

// 加载更多监听
internal suspend fun loadMoreUnlockedContacts(
    viewModel: UnlockedContactsViewModel,
    shouldLoadMore: State<Boolean>,
    uiState: State<UnlockedContactsUiState>
) {
    // This state gates on isLoadingMore rather than isLoading.
    if (shouldLoadMore.value && !uiState.value.isLoadingMore && uiState.value.hasMore) {
        viewModel.loadMore()
    }
}
