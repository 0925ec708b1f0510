/*
 * Lists the contact-unlock orders held in ContactUnlocksViewModel's state. From each order the
 * creator can copy the buyer's WeChat ID, and can confirm that the contact was added. Data flows
 * one way: uiState is collected, each row is drawn from it, and actions go back to the model as
 * confirmUnlock, clearError and consumeConfirmSuccess calls. More pages load when a derived
 * load-more flag changes, and a LaunchedEffect watches that flag. Between a row's confirm button
 * and confirmUnlock sits a dialog, driven by the local pendingConfirm. The error and success
 * effects each call ToastEffect and then clear their flag through the model.
 */
@file:JvmName("ContactUnlocksScreen")

package app.ui.creator

import androidx.compose.runtime.setValue
import androidx.compose.runtime.getValue
import app.settings.ui.PolicyTopBar
import androidx.compose.runtime.State
import app.orders.loadMoreContactUnlocks
import app.settings.ui.ToastEffect
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.components.AvatarImage
import app.util.formatCreatedAt
import com.quavaro.fjx.data.api.ContactUnlockItem
import com.quavaro.fjx.ui.screens.creator.ContactUnlocksViewModel
import navigation.AppNavigator
import theme.AppColors
import androidx.compose.runtime.currentComposer
import app.upload.ComposableContentLambda
import app.settings.ui.ArrowBackIconLambda
import app.util.formatPrice

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ContactUnlocksScreen(navController: AppNavigator, viewModel: ContactUnlocksViewModel? = null) {
    // A view model passed in by the caller is used as is; otherwise hiltViewModel supplies one.
    val model = viewModel ?: hiltViewModel()
    // uiState is kept as a State object as well as read through the delegate. ToastEffect, the
    // load-more check and the footer take the State itself, so they can read its value when they
    // run rather than a value captured at composition.
    val uiState = model.uiState.collectAsState()
    val state by uiState
    val context = LocalContext.current
    val listState = rememberLazyListState()
    // This is the order whose confirm dialog is open, and null hides the dialog. remember keeps it
    // across recompositions, not across a recreated activity.
    var pendingConfirm by remember { mutableStateOf<ContactUnlockItem?>(null) }

    // The effect is keyed on the error value, so it runs once per distinct error. Clearing the
    // error afterwards restarts the effect with a null error, and clearError is skipped on that
    // pass. An identical error arriving later can then fire again.
    LaunchedEffect(state.error) {
        ToastEffect(5, context, uiState)
        if (state.error != null) model.clearError()
    }
    // The effect is keyed on confirmSuccess. consumeConfirmSuccess is called only while the flag
    // is true, so the restart that follows with false does nothing further.
    LaunchedEffect(state.confirmSuccess) {
        ToastEffect(4, context, uiState)
        if (state.confirmSuccess) model.consumeConfirmSuccess()
    }
    // derivedStateOf notifies readers only when the Boolean result changes, not on every scroll
    // frame. The cast gives loadMoreContactUnlocks a State<Boolean>.
    val shouldLoadMore = remember { derivedStateOf(LazyListLoadMoreCheck(listState, uiState, 0)) } as State<Boolean>
    // The effect restarts each time the flag's value changes. loadMoreContactUnlocks gets the flag
    // and the state object, so it can check the current values itself.
    LaunchedEffect(shouldLoadMore.value) { loadMoreContactUnlocks(model, shouldLoadMore, uiState) }

    Scaffold(
        containerColor = Color(0xFFF9FAFB),
        topBar = {
            PolicyTopBar("联系方式解锁", navController, 18)
        },
    ) { padding ->
        if (state.items.isEmpty() && !state.isLoading) {
            // The empty view appears only once loading has finished with no items; during the
            // first load the list with its footer is drawn instead. The no-argument call resolves
            // to this file's EmptyState.
            Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) { EmptyState() }
        } else {
            LazyColumn(
                state = listState,
                modifier = Modifier.fillMaxSize().padding(padding),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // The tip is the list's first item, so it scrolls away with the rows.
                item { TipSection() }
                // Rows are keyed by id, so a row keeps its place and state when pages are appended
                // or its status changes. LazyColumn throws on duplicate keys, so ids must be
                // unique. Only the row whose id equals confirmingId shows as busy.
                items(state.items, key = { it.id }) { item ->
                    UnlockItem(
                        item = item,
                        isConfirming = state.confirmingId == item.id,
                        onCall = { copyWechat(context, it) },
                        onConfirm = { pendingConfirm = item },
                    )
                }
                // The footer is remembered per uiState object, which collectAsState keeps across
                // recompositions, so it is normally built once. with(footer) { invoke() } then
                // calls it inside the item.
                item {
                    val footer = remember(uiState) { ContactUnlocksLoadingItem(uiState) }
                    with(footer) { invoke() }
                }
            }
        }
    }

    // The dialog shows while pendingConfirm is set. Confirm clears pendingConfirm before calling
    // confirmUnlock, so the dialog closes at once and cannot submit a second time. The row's own
    // button is disabled while confirmingId equals the row's id.
    pendingConfirm?.let { item ->
        AlertDialog(
            onDismissRequest = { pendingConfirm = null },
            title = { Text("确认添加") },
            text = { ComposableContentLambda(item, 3).invoke(currentComposer, 0) },
            confirmButton = {
                TextButton(onClick = {
                    pendingConfirm = null
                    model.confirmUnlock(item)
                }) { Text("确认", color = AppColors.primary) }
            },
            dismissButton = { TextButton(onClick = { pendingConfirm = null }) { Text("取消", color = AppColors.textSecondary) } },
        )
    }
}

/**
 * Puts the ID on the clipboard as plain text under the label "wechat", then shows a short toast.
 */
private fun copyWechat(context: Context, wechatId: String) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("wechat", wechatId))
    Toast.makeText(context, "✓ 已复制", Toast.LENGTH_SHORT).show()
}

@Composable
fun UnlockItem(item: ContactUnlockItem, isConfirming: Boolean, onCall: (String) -> Unit, onConfirm: () -> Unit) {
    // Only a null nickname falls back to 用户 plus the first 8 characters of userId. take(8) keeps a
    // shorter id whole, so userId "ab12" gives 用户ab12.
    val name = item.userNickname ?: ("用户" + item.userId.take(8))
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
    ) {
        Column(Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                AvatarImage(url = item.userAvatar, name = name, size = 40.dp)
                Spacer(Modifier.width(12.dp))
                Text(name, modifier = Modifier.weight(1f), color = AppColors.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.Medium)
                StatusBadge(item.status)
            }
            Spacer(Modifier.height(12.dp))
            val wechat = item.buyerWechatId
            // A null or blank ID shows the waiting placeholder. Tapping the section passes that
            // same non-blank value to onCall.
            if (!wechat.isNullOrBlank()) WechatIdSection(wechat) { onCall(wechat) } else WechatIdPending()
            Spacer(Modifier.height(8.dp))
            item.note?.takeIf { it.isNotBlank() }?.let { InfoRow("备注", it) }
            InfoRow("购买金额", "¥" + formatPrice(item.amountCents), Color(0xFFEF4444))
            InfoRow("购买时间", formatCreatedAt(item.createdAt))
            // The refund deadline shows only while the order is PENDING and has a refundDueAt;
            // other statuses hide it.
            if (item.status == "PENDING") item.refundDueAt?.let { InfoRow("退款截止", formatCreatedAt(it), Color(0xFFF59E0B)) }
            item.confirmedAt?.let { InfoRow("确认时间", formatCreatedAt(it)) }
            // The confirm button needs both a PENDING status and a submitted WeChat ID, in line
            // with the tip that the creator confirms after adding the buyer.
            if (item.status == "PENDING" && !wechat.isNullOrBlank()) {
                Spacer(Modifier.height(12.dp))
                Button(
                    onClick = onConfirm,
                    enabled = !isConfirming,
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary),
                ) {
                    // While confirming, the spinner sits before the text in the button's row, and
                    // enabled = false blocks repeat taps.
                    if (isConfirming) CircularProgressIndicator(modifier = Modifier.size(16.dp), color = Color.White, strokeWidth = 2.dp)
                    Text(if (isConfirming) "确认中..." else "确认已添加")
                }
            }
        }
    }
}

@Composable
fun StatusBadge(status: String) {
    // The three known statuses map to a Chinese label and a colour. Any other string is shown as
    // is, in gray.
    val (label, color) = when (status) {
        "PENDING" -> "待确认" to Color(0xFFF59E0B)
        "CONFIRMED" -> "已确认" to Color(0xFF10B981)
        "REFUNDED" -> "已退款" to Color(0xFF9CA3AF)
        else -> status to Color(0xFF6B7280)
    }
    // The background uses the label colour at 12% alpha, so the tint always matches the text.
    Box(
        Modifier
            .background(color.copy(alpha = 0.12f), RoundedCornerShape(10.dp))
            .padding(horizontal = 8.dp, vertical = 2.dp),
    ) {
        Text(label, color = color, fontSize = 12.sp, fontWeight = FontWeight.Medium)
    }
}

@Composable
fun WechatIdSection(wechatId: String, onCopy: () -> Unit) {
    // clickable comes before padding, so the whole padded box takes the tap, not just the text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFF0FDF4), RoundedCornerShape(8.dp))
            .clickable(onClick = onCopy)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text("微信号：", color = AppColors.textSecondary, fontSize = 14.sp)
        Text(wechatId, modifier = Modifier.weight(1f), color = AppColors.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.Medium)
        Text("复制", color = AppColors.primary, fontSize = 13.sp)
    }
}

@Composable
fun WechatIdPending() {
    Box(
        Modifier
            .fillMaxWidth()
            .background(Color(0xFFF9FAFB), RoundedCornerShape(8.dp))
            .padding(12.dp),
    ) {
        Text("等待用户提交微信号", color = Color(0xFF9CA3AF), fontSize = 14.sp)
    }
}

/**
 * Labels get a fixed 72 dp column, so values line up across rows. A null colour falls back to the
 * primary text colour.
 */
@Composable
fun InfoRow(label: String, value: String, color: Color? = null) {
    Row(Modifier.fillMaxWidth().padding(vertical = 2.dp)) {
        Text(label, modifier = Modifier.width(72.dp), color = Color(0xFF9CA3AF), fontSize = 13.sp)
        Text(value, color = color ?: AppColors.textPrimary, fontSize = 13.sp)
    }
}

/**
 * This shares its name with app.ui.components.EmptyState but takes no parameters; calls without
 * arguments resolve here.
 */
@Composable
fun EmptyState() {
    Text("暂无解锁记录", color = Color(0xFF9CA3AF), fontSize = 14.sp)
}

@Composable
fun TipSection() {
    // This box is shown above the orders in the list.
    Box(
        Modifier
            .fillMaxWidth()
            .background(Color(0xFFFFFBEB), RoundedCornerShape(8.dp))
            .padding(12.dp),
    ) {
        Text("请在添加用户微信后点击确认，未确认的订单将在截止时间后自动退款", color = Color(0xFFB45309), fontSize = 12.sp)
    }
}

/** Back arrow of the contact-unlocks top bar. */
object ContactUnlocksComposables {
    @JvmField
    val contactUnlocksIconLambda: Any = ArrowBackIconLambda.INSTANCE
}
