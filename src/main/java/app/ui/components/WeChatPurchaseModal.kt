/*
 * Shows a modal dialog that takes a buyer through three stages: confirming a purchase, submitting
 * a WeChat ID for the resulting order, and waiting with a refund countdown. WeChatPurchaseModal
 * owns all mutable form state and picks the stage from the caller's purchase flags inside a
 * LaunchedEffect. The stage composables are stateless: they render the values they are given and
 * report edits and clicks back through lambdas. Buying and submitting happen outside through onBuy
 * and onSubmitWechat, and onSubmitWechat answers through an onResult callback that either moves
 * the dialog to the waiting stage or surfaces an error as a Toast. formatCountdown turns an ISO
 * instant deadline into the remaining-time label shown in the later stages.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.util.formatPrice
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.launch

/**
 * The dialog never advances past CONFIRM by itself, because onBuy changes no local state. The
 * stage moves only when the caller passes hasPurchased = true, and then wechatSubmitted picks
 * SUBMIT or WAITING.
 */
@Composable
fun WeChatPurchaseModal(
    visible: Boolean,
    spaceId: String,
    price: Int,
    hasPurchased: Boolean,
    purchaseOrderId: String?,
    wechatSubmitted: Boolean,
    refundDeadline: String?,
    detailLoaded: Boolean,
    onClose: () -> Unit,
    onSuccess: () -> Unit,
    onBuy: (Int) -> Unit,
    onSubmitWechat: (orderId: String, wechat: String, remark: String?, onResult: (Boolean, String?) -> Unit) -> Unit,
    onLoadPurchaseDetail: (orderId: String) -> Unit,
) {
    // This returns before any remember call, so hiding the dialog drops every remembered value
    // below. Reopening it starts from fresh defaults, and the effect then derives the stage again.
    if (!visible) return

    // This is only the value for the first frame. The LaunchedEffect below overwrites it from the
    // caller's flags on first composition and whenever a flag changes.
    var state by remember { mutableStateOf(SubmitState.CONFIRM) }
    var agreed by remember { mutableStateOf(false) }
    var wechatNumber by remember { mutableStateOf("") }
    var remark by remember { mutableStateOf("") }
    var submitting by remember { mutableStateOf(false) }
    // This works as a one-shot error channel: a failed submit sets it, the Toast effect at the end
    // shows it, and that effect then clears it.
    var errorMessage by remember { mutableStateOf<String?>(null) }
    // This is recomputed only when one of the effect's keys changes. No timer runs, so the shown
    // remaining time stays as it was at the last recompute.
    var countdownText by remember { mutableStateOf("") }
    // This is a local copy of purchaseOrderId. Both the submit handler and the refresh action read
    // it.
    var orderId by remember { mutableStateOf<String?>(null) }

    // The onResult callback is not a suspend function, so the snackbar, which must suspend, is
    // launched in this composition-bound scope.
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // This context is captured here because the Toast effect needs it and cannot read composition
    // locals itself.
    val context = LocalContext.current

    // 根据购买状态切换阶段，并计算退款时间
    LaunchedEffect(visible, hasPurchased, purchaseOrderId, wechatSubmitted, refundDeadline, detailLoaded) {
        if (!visible) return@LaunchedEffect

        // The order id and the countdown are refreshed on every key change, and a stale error is
        // discarded before the new stage is chosen.
        orderId = purchaseOrderId
        countdownText = formatCountdown(refundDeadline)
        errorMessage = null
        // Stage choice: not purchased gives CONFIRM with the form reset; purchased and submitted
        // gives WAITING; purchased but not submitted gives SUBMIT. For example, hasPurchased =
        // true and wechatSubmitted = false go to SUBMIT and keep whatever the user has already
        // typed.
        if (!hasPurchased) {
            state = SubmitState.CONFIRM
            agreed = false
            wechatNumber = ""
            remark = ""
        } else if (wechatSubmitted) {
            state = SubmitState.WAITING
            // Detail is requested only while it is not yet loaded and an order id exists. When the
            // caller later sets detailLoaded = true, that key change reruns the effect but sends
            // no second request.
            if (!detailLoaded && purchaseOrderId != null) {
                onLoadPurchaseDetail(purchaseOrderId)
            }
        } else {
            state = SubmitState.SUBMIT
        }
    }

    // With usePlatformDefaultWidth = false the column can span the window width, less its own 24
    // dp outer margin. A back press and an outside tap both call onClose.
    Dialog(
        onDismissRequest = onClose,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false,
        ),
    ) {
        // Modifier order matters here. The first padding is the margin outside the clipped white
        // card, the second is the inner padding, and verticalScroll comes last so the content
        // scrolls inside the padded card.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(Color.White)
                .padding(24.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // 关闭按钮
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
            ) {
                // Close is disabled while a submit is in flight, so ✕ cannot dismiss the dialog
                // before onResult arrives.
                Text(
                    text = "✕",
                    modifier = Modifier
                        .clickable(enabled = !submitting) { onClose() }
                        .padding(4.dp),
                    color = Color(0xFF86868B),
                    fontSize = 18.sp,
                )
            }

            // The when is exhaustive over SubmitState, so adding a new state requires a new branch
            // here.
            when (state) {
                SubmitState.CONFIRM -> {
                    ConfirmStage(
                        price = price,
                        agreed = agreed,
                        loading = submitting,
                        onAgreedChange = { agreed = it },
                        onBuy = { onBuy(price) },
                    )
                }

                SubmitState.SUBMIT -> {
                    SubmitStage(
                        wechat = wechatNumber,
                        remark = remark,
                        refundText = countdownText,
                        loading = submitting,
                        onWechatChange = { wechatNumber = it },
                        onRemarkChange = { remark = it },
                        onSubmit = {
                            val id = orderId
                            if (id != null && wechatNumber.isNotBlank()) {
                                // Setting submitting disables both the submit button and ✕ until
                                // onResult runs.
                                submitting = true
                                // The WeChat ID is trimmed, and a blank remark is sent as null.
                                // For example, "  abc " with remark "   " is sent as ("abc",
                                // null).
                                onSubmitWechat(id, wechatNumber.trim(), remark.takeIf { it.isNotBlank() }) { ok, message ->
                                    submitting = false
                                    // On success the steps run in this order: switch to WAITING,
                                    // show the snackbar, notify the caller, then request the order
                                    // detail for the same id.
                                    if (ok) {
                                        state = SubmitState.WAITING
                                        scope.launch { snackbarHostState.showSnackbar("微信号已提交成功") }
                                        onSuccess()
                                        onLoadPurchaseDetail(id)
                                    } else {
                                        // A null message is stored as null, so the Toast effect
                                        // shows nothing and the user only sees the button enabled
                                        // again.
                                        errorMessage = message
                                    }
                                }
                            }
                        },
                    )
                }

                SubmitState.WAITING -> {
                    WaitingStage(
                        wechat = wechatNumber,
                        refundCountdown = countdownText,
                        onRefresh = { orderId?.let(onLoadPurchaseDetail) },
                        onClose = onClose,
                    )
                }
            }
        }

        // SnackbarHost
        SnackbarHost(hostState = snackbarHostState)
        // 使用简单的 Toast 方式在 Android 中展示错误
        LaunchedEffect(errorMessage) {
            // The effect is keyed on errorMessage, so setting it back to null after the Toast lets
            // the same message trigger again later. The rerun caused by the null is skipped by
            // let.
            errorMessage?.let {
                android.widget.Toast.makeText(
                    context,
                    it,
                    android.widget.Toast.LENGTH_LONG,
                ).show()
                errorMessage = null
            }
        }
    }
}

/**
 * This stage is stateless. The parent owns agreed and the loading flag, and the buy button is
 * enabled only when the box is ticked and nothing is loading.
 */
@Composable
internal fun ConfirmStage(
    price: Int,
    agreed: Boolean,
    loading: Boolean,
    onAgreedChange: (Boolean) -> Unit,
    onBuy: () -> Unit,
) {
    // The brushes are remembered so they are not rebuilt on every recomposition.
    val btnBg = remember {
        Brush.linearGradient(
            listOf(Color(0xFFF472B6), Color(0xFFFB7185)),
        )
    }
    // This gradient uses two identical stops, which gives a flat fill as a Brush, so both button
    // states can use the same background(brush) call.
    val disabledBg = remember {
        Brush.linearGradient(
            listOf(Color(0xFFE5E7EB), Color(0xFFE5E7EB)),
        )
    }
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // 价格展示
        Text(
            text = "购买联系方式",
            color = Color(0xFF111827),
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
        )
        Text(
            text = "¥${formatPrice(price)}",
            modifier = Modifier.padding(top = 8.dp),
            color = Color(0xFFF472B6),
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold,
        )

        // 提示列表
        Spacer(Modifier.height(20.dp))
        // The notice card is capped at 200 dp and scrolls on its own inside the dialog's scroll.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 200.dp),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = Color(0xFFFEF3F2)),
        ) {
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
            ) {
                NoticeText("1. 点击购买后，请用微信扫码付款并截图留存")
                NoticeText("2. 付款后填写您的微信号，达人将主动添加您为好友")
                NoticeText("3. 达人满 72 小时未主动添加，系统将自动全额退款")
                NoticeText("4. 盗图盗图申请免退回仅限包含重要关注微信台留图等于我扫码")
                NoticeText("5. 退款仅在达人未在72小时内出牌后可申请免退款", highlighted = true)
            }
        }

        // 同意勾选
        Spacer(Modifier.height(16.dp))
        // The whole row toggles agreement, so tapping the label works as well as tapping the box.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onAgreedChange(!agreed) }
                .padding(vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Checkbox (custom compact)
            Box(
                modifier = Modifier
                    .size(20.dp)
                    .border(
                        2.dp,
                        if (agreed) Color(0xFFF472B6) else Color(0xFFD1D5DB),
                        RoundedCornerShape(4.dp),
                    )
                    .background(
                        if (agreed) Color(0xFFF472B6) else Color.Transparent,
                        RoundedCornerShape(4.dp),
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // The check icon is drawn only while agreed. The filled box and border colour
                // change with the same flag.
                if (agreed) {
                    Icon(
                        Icons.Default.Check,
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        tint = Color.White,
                    )
                }
            }
            Spacer(Modifier.width(10.dp))
            Text(
                text = "我已阅读并同意以上购买须知",
                color = Color(0xFF374151),
                fontSize = 14.sp,
            )
        }

        // 确认按钮（渐变）
        Spacer(Modifier.height(20.dp))
        // The container is transparent and content padding is zero, so the inner gradient Box
        // supplies the visible fill over the whole button area.
        Button(
            onClick = onBuy,
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            enabled = agreed && !loading,
            shape = RoundedCornerShape(24.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.Transparent,
                disabledContainerColor = Color(0xFFE5E7EB),
            ),
            contentPadding = PaddingValues(0.dp),
        ) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                // The background condition repeats the button's enabled condition. Change both
                // together, or the colour will stop matching the button's state.
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .clip(RoundedCornerShape(24.dp))
                        .background(
                            if (agreed && !loading) btnBg else disabledBg,
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    // The label switches to the loading text whenever loading is true.
                    Text(
                        text = if (loading) "处理中..." else "确认购买",
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }
        }
    }
}

/**
 * A highlighted line uses a different colour and medium weight, and every line gets 8 dp of bottom
 * spacing so stacked notices separate.
 */
@Composable
internal fun NoticeText(text: String, highlighted: Boolean = false) {
    Text(
        text = text,
        modifier = Modifier.padding(bottom = 8.dp),
        color = Color(if (highlighted) 0xFFDC2626 else 0xFF7F1D1D),
        fontSize = 13.sp,
        fontWeight = if (highlighted) FontWeight.Medium else FontWeight.Normal,
        lineHeight = 20.sp,
    )
}

/**
 * This stage is stateless: both text fields and the submit action report straight back to the
 * modal, which owns the values.
 */
@Composable
internal fun SubmitStage(
    wechat: String,
    remark: String,
    refundText: String,
    loading: Boolean,
    onWechatChange: (String) -> Unit,
    onRemarkChange: (String) -> Unit,
    onSubmit: () -> Unit,
) {
    val btnBg = remember {
        Brush.linearGradient(
            listOf(Color(0xFFF472B6), Color(0xFFFB7185)),
        )
    }
    val disabledBg = remember {
        Brush.linearGradient(
            listOf(Color(0xFFE5E7EB), Color(0xFFE5E7EB)),
        )
    }
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // 微信号输入
        Text(
            text = "提交您的微信号",
            color = Color(0xFF111827),
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
        )
        Spacer(Modifier.height(20.dp))

        // 说明区
        Text(
            text = "请输入您的微信号，达人将主动添加您为好友",
            modifier = Modifier.padding(bottom = 20.dp),
            color = Color(0xFF6B7280),
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
        )

        // 微信号输入框
        Column(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = "微信号",
                modifier = Modifier.padding(bottom = 8.dp),
                color = Color(0xFF374151),
                fontSize = 14.sp,
            )
            // Raw input is passed up unchanged. Trimming happens only when the modal submits.
            OutlinedTextField(
                value = wechat,
                onValueChange = onWechatChange,
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text("请输入您的微信号", color = Color(0xFFCCCCCC)) },
                singleLine = true,
                shape = RoundedCornerShape(12.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedContainerColor = Color(0xFFF9FAFB),
                    unfocusedContainerColor = Color(0xFFF9FAFB),
                    focusedBorderColor = Color(0xFFF472B6),
                    unfocusedBorderColor = Color(0xFFE5E7EB),
                ),
            )
        }

        Spacer(Modifier.height(16.dp))

        // 备注输入框（可选）
        Column(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = "备注（选填）",
                modifier = Modifier.padding(bottom = 8.dp),
                color = Color(0xFF374151),
                fontSize = 14.sp,
            )
            OutlinedTextField(
                value = remark,
                onValueChange = onRemarkChange,
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text("请输入备注信息", color = Color(0xFFCCCCCC)) },
                singleLine = true,
                shape = RoundedCornerShape(12.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedContainerColor = Color(0xFFF9FAFB),
                    unfocusedContainerColor = Color(0xFFF9FAFB),
                    focusedBorderColor = Color(0xFFF472B6),
                    unfocusedBorderColor = Color(0xFFE5E7EB),
                ),
            )
        }

        Spacer(Modifier.height(16.dp))

        // 72小时通知
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = Color(0xFFFEF3C7)),
        ) {
            Row(
                modifier = Modifier.padding(16.dp),
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = "ℹ",
                    modifier = Modifier.padding(end = 8.dp),
                    color = Color(0xFFFF6B35),
                    fontSize = 16.sp,
                )
                Column {
                    Row(
                        modifier = Modifier.padding(bottom = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // refundText comes from formatCountdown, so it reads as remaining time,
                        // "已过期", or the 72-hour default.
                        Text(
                            text = refundText,
                            color = Color(0xFFFF8C42),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                    }
                    NoticeText("系统将智能提醒该达人在72小时内完成联系用户")
                    NoticeText("如达人未在72H内完成联系用户，系统将全额自动退款")
                }
            }
        }

        // 提交按钮（渐变）
        Spacer(Modifier.height(20.dp))
        // The button is enabled only for a non-blank ID with no submit in flight. Unlike
        // ConfirmStage, the label does not change while loading.
        Button(
            onClick = onSubmit,
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            enabled = wechat.isNotBlank() && !loading,
            shape = RoundedCornerShape(24.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.Transparent,
                disabledContainerColor = Color(0xFFE5E7EB),
            ),
            contentPadding = PaddingValues(0.dp),
        ) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                // The background condition repeats the enabled condition above and must be kept in
                // step with it.
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .clip(RoundedCornerShape(24.dp))
                        .background(
                            if (wechat.isNotBlank() && !loading) btnBg else disabledBg,
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = "确认提交",
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }
        }
    }
}

/**
 * This stage is stateless and, unlike the other stages, private. It shows the submitted ID and
 * countdown passed in by the modal.
 */
@Composable
private fun WaitingStage(
    wechat: String,
    refundCountdown: String,
    onRefresh: () -> Unit,
    onClose: () -> Unit,
) {
    val successBg = remember {
        Brush.linearGradient(
            listOf(Color(0xFF10B981), Color(0xFF34D399)),
        )
    }
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = "等待达人添加",
            color = Color(0xFF111827),
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
        )
        Spacer(Modifier.height(20.dp))

        // 成功提示
        Box(
            modifier = Modifier
                .size(64.dp)
                .background(successBg, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = "✓",
                color = Color.White,
                fontSize = 32.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        Spacer(Modifier.height(16.dp))
        Text(
            text = "微信号已提交成功",
            color = Color(0xFF111827),
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = "达人将在 72 小时内主动添加您为好友",
            color = Color(0xFF6B7280),
            fontSize = 14.sp,
        )

        // 系统自动戳达人通知
        Spacer(Modifier.height(20.dp))
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = Color(0xFFF0FDF4)),
        ) {
            Row(
                modifier = Modifier.padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "🔔",
                    modifier = Modifier.padding(end = 8.dp),
                    fontSize = 16.sp,
                )
                Column(modifier = Modifier.weight(1f)) {
                    // This shows the modal's local wechatNumber, not data loaded from the order.
                    Text(
                        text = wechat,
                        color = Color(0xFF111827),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    NoticeText("系统将自动提醒达人，及时添加您的微信号", highlighted = true)
                }
                // Refresh calls back to the modal, which re-requests the order detail when an
                // order id is known.
                Text(
                    text = "刷新",
                    modifier = Modifier
                        .clickable(onClick = onRefresh)
                        .padding(4.dp),
                    color = Color(0xFF10B981),
                    fontSize = 14.sp,
                )
            }
        }

        // 退款倒计时
        Spacer(Modifier.height(16.dp))
        // The countdown value is the same label used in SubmitStage and changes only when the
        // modal recomputes it.
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = Color(0xFFFEF3C7)),
        ) {
            Row(
                modifier = Modifier.padding(16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text("退款倒计时", color = Color(0xFF86868B), fontSize = 12.sp)
                Text(
                    text = refundCountdown,
                    color = Color(0xFFFF6B35),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }

        Spacer(Modifier.height(16.dp))
        Text(
            text = "若 72 小时内达人未添加您，系统将自动全额退款",
            color = Color(0xFF9CA3AF),
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
        )

        // 完成按钮
        Spacer(Modifier.height(20.dp))
        // "我知道了" just closes the dialog, exactly like ✕.
        Button(
            onClick = onClose,
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            shape = RoundedCornerShape(24.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFF3F4F6)),
        ) {
            Text(
                text = "我知道了",
                color = Color(0xFF374151),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}

// 将 ISO 时间转为距今剩余时间的文字，无法解析时按 72 小时显示
internal fun formatCountdown(deadline: String?): String {
    // A null deadline skips parsing and falls through to the 72-hour default at the end.
    if (deadline != null) {
        try {
            // Instant.parse needs an ISO instant with a zone designator such as Z. Any other form
            // throws and is caught below.
            val instant = Instant.parse(deadline)
            // The duration runs from now to the deadline, so it is negative once the deadline has
            // passed.
            val duration = Duration.between(Instant.now(), instant)
            if (duration.isNegative) {
                return "已过期"
            }
            // hours is the total whole hours, and minutes is the remainder within the current
            // hour.
            val hours = duration.toHours()
            val minutes = duration.toMinutes() % 60
            // The comparison is strict. 24 h 30 m gives "24小时30分钟后", while 50 h 30 m gives
            // "2天2小时后" with the minutes dropped.
            if (hours > 24L) {
                return "${hours / 24}天${hours % 24}小时后"
            }
            return "${hours}小时${minutes}分钟后"
        } catch (e: Exception) {
            // Any parse failure falls back to the same default as a null deadline.
            return "72小时后"
        }
    }
    return "72小时后"
}
