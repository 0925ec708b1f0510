/*
 * Builds a creator's promo page: a profile header with a follow button, stats, a paid WeChat
 * contact section, tabs for promo images and a feed, and a bottom button that routes by role. Data
 * and actions live in the view model. The screen keeps only dialog flags, the order id used when
 * submitting a WeChat id, and a paying flag. A purchase runs buyContact, a short paid check and a
 * status sync, then opens the WeChat dialog; a successful submit refreshes the contact status.
 * Membership and contact status are refreshed on resume once a space id is known. The three
 * dialogs are drawn after the Scaffold, so they sit above the page.
 */
package app.space.ui

import android.app.Activity
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.ui.components.AvatarImage
import app.ui.components.CoverImage
import app.ui.components.PurchaseDetail
import app.util.formatCreatedAt
import com.quavaro.fjx.data.model.Content
import com.quavaro.fjx.ui.screens.space.SpacePromoViewModel
import kotlinx.coroutines.launch
import navigation.AppNavigator

/** 鲸域推广页：创作者资料、关注、鲸域入口、联系方式购买/设置、鲸域图片与动态 */
@Composable
fun spacePromoScreen(navController: AppNavigator, viewModel: SpacePromoViewModel? = null) {
    val vm = viewModel ?: hiltViewModel<SpacePromoViewModel>()
    val uiState = vm.uiState.collectAsState()
    val state = uiState.value
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val lifecycleOwner = LocalLifecycleOwner.current
    // Both dialog-opening values are read from the view model only once, when first remembered.
    // Later changes to shouldOpenWechat or pendingOrderId do not reset these local copies.
    var showWechatDialog by remember { mutableStateOf(vm.shouldOpenWechat) }
    var showSettingsDialog by remember { mutableStateOf(false) }
    var purchaseDetail by remember { mutableStateOf<PurchaseDetail?>(null) }
    var contactOrderId by remember { mutableStateOf(vm.pendingOrderId) }
    var paying by remember { mutableStateOf(false) }

    // 回到前台时刷新会员与联系方式状态
    DisposableEffect(lifecycleOwner) {
        // Reads vm.uiState.value at event time rather than the captured state, so a space id
        // loaded after composition is seen. Nothing is refreshed while the id is still empty.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && vm.uiState.value.spaceId.isNotEmpty()) {
                vm.refreshMembershipStatus()
                vm.refreshContactStatus()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Local helper that closes over the composition's context.
    fun toast(msg: String) = Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()

    // Purchasing needs an Activity; from any other context the tap does nothing. paying blocks a
    // second purchase while one runs, and it also disables the buy button.
    val buyContact: () -> Unit = {
        val activity = context as? Activity
        if (activity != null && !paying) {
            paying = true
            scope.launch {
                vm.buyContact(activity)
                    .onSuccess { orderId ->
                        contactOrderId = orderId
                        // Whatever the result of the check, the order id is kept for the later
                        // WeChat submission. Only a paid result from at most three quick checks
                        // leads to the status sync, a success toast and the WeChat dialog.
                        // Otherwise the user is asked to refresh later.
                        if (vm.quickCheckOrderPaid(orderId, maxAttempts = 3)) {
                            vm.syncContactStatusAfterPay(orderId)
                            toast("支付成功")
                            showWechatDialog = true
                        } else {
                            toast("支付未完成，如已付款请稍后刷新")
                        }
                    }
                    .onFailure { toast("支付异常: ${it.message}") }
                // Reached after onSuccess or onFailure has finished, including the paid check, so
                // the button is re-enabled only when the whole flow is done.
                paying = false
            }
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(state.nickname) },
                navigationIcon = {
                    IconButton(onClick = { navController.goBack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
                    }
                }
            )
        },
        bottomBar = {
            if (state.spaceId.isNotEmpty()) {
                // The bottom bar appears only once a space id is loaded. Routes are checked in
                // order: creator to the management page, member to the content list, anyone else
                // to the space page.
                bottomActionBar(
                    isCreator = state.isCreator,
                    isMember = state.isMember,
                    onClick = {
                        when {
                            state.isCreator -> navController.navigate("my-space/${state.spaceId}")
                            state.isMember -> navController.navigate("space_content/${state.spaceId}")
                            else -> navController.navigate("space/${state.spaceId}")
                        }
                    }
                )
            }
        }
    ) { padding ->
        when {
            // The full-screen spinner and error are used only while no nickname has been loaded.
            // Once the profile has shown, later loads and errors leave the page in place.
            state.isLoading && state.nickname.isEmpty() -> Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
            state.error != null && state.nickname.isEmpty() -> Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(state.error, color = Color(0xFF9CA3AF))
                    // Retry reloads the whole page through loadData.
                    TextButton(onClick = vm::loadData) { Text("重试") }
                }
            }
            else -> LazyColumn(
                modifier = Modifier.fillMaxSize().padding(padding),
                contentPadding = PaddingValues(bottom = 24.dp)
            ) {
                item {
                    CoverImage(url = state.coverUrl, title = state.nickname, modifier = Modifier.fillMaxWidth().height(180.dp))
                    Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                        AvatarImage(url = state.avatarUrl, name = state.nickname, size = 64.dp)
                        Column(Modifier.padding(start = 12.dp).weight(1f)) {
                            Text(state.nickname, fontWeight = FontWeight.Bold, fontSize = 18.sp)
                            // The ID line appears only when displayId is present, and the region
                            // line only when it is non-blank.
                            state.displayId?.let { Text("ID: $it", color = Color(0xFF6B7280), fontSize = 12.sp) }
                            state.regionText?.takeIf { it.isNotBlank() }?.let { Text(it, color = Color(0xFF6B7280), fontSize = 12.sp) }
                        }
                        // No follow button on a creator's own page. It is filled when not yet
                        // following and outlined when following, and disabled while a follow
                        // request runs.
                        if (!state.isCreator) {
                            modernSocialButton(
                                text = if (state.isFollowing) "已关注" else "关注",
                                highlighted = !state.isFollowing,
                                enabled = !state.followLoading,
                                onClick = vm::toggleFollow
                            )
                        }
                    }
                    statsRow(state.followingCount, state.fansCount, state.likesCount)
                    // onShowDetail loads the purchase detail in a coroutine. A null result shows a
                    // toast and leaves purchaseDetail null, so no dialog opens.
                    contactSection(
                        state = state,
                        paying = paying,
                        onBuy = buyContact,
                        onSubmitWechat = { showWechatDialog = true },
                        onShowDetail = { scope.launch { purchaseDetail = vm.loadPurchaseDetail() ?: run { toast("加载失败"); null } } },
                        onSettings = { showSettingsDialog = true }
                    )
                    // Tab 0 shows promo images, and every other index shows the feed.
                    tabRow(state.selectedTab, vm::selectTab)
                }
                if (state.selectedTab == 0) {
                    // The image grid gets an empty handler, so tapping a promo image does nothing.
                    item { spaceTabContent(state.promoImages) { } }
                } else {
                    // Feed rows are keyed by content id, which must be unique within feedList.
                    items(state.feedList, key = { it.id }) { content ->
                        feedItem(content) { navController.navigate("detail/${content.id}") }
                    }
                    item {
                        Box(Modifier.fillMaxWidth().padding(12.dp), contentAlignment = Alignment.Center) {
                            // The footer picks the first match: spinner while loading, a button
                            // that fetches the next page on tap, an empty message, then end of
                            // list. The feed only pages when that button is tapped, not by
                            // scrolling.
                            when {
                                state.feedLoading -> CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
                                state.feedHasMore -> TextButton(onClick = { vm.loadFeed() }) { Text("加载更多") }
                                state.feedList.isEmpty() -> Text("暂无动态", color = Color(0xFF9CA3AF), fontSize = 13.sp)
                                else -> Text("没有更多了", color = Color(0xFF9CA3AF), fontSize = 13.sp)
                            }
                        }
                    }
                }
            }
        }
    }

    // The fields are remembered inside the if, so they leave composition when the dialog closes
    // and start empty each time it opens.
    if (showWechatDialog) {
        var wechatId by remember { mutableStateOf("") }
        var note by remember { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = { showWechatDialog = false },
            title = { Text("提交微信号") },
            text = {
                Column {
                    Text("提交后创作者会添加你的微信", fontSize = 13.sp, color = Color(0xFF6B7280))
                    Spacer(Modifier.height(8.dp))
                    OutlinedTextField(value = wechatId, onValueChange = { wechatId = it }, label = { Text("微信号") }, singleLine = true)
                    OutlinedTextField(value = note, onValueChange = { note = it }, label = { Text("备注（选填）") }, singleLine = true)
                }
            },
            confirmButton = {
                TextButton(onClick = {
                    if (wechatId.isBlank()) {
                        toast("请输入微信号")
                    } else {
                        scope.launch {
                            // The WeChat id is trimmed and a blank note is sent as null. On
                            // failure the dialog stays open and shows the error message, or a
                            // fixed text if there is none.
                            vm.submitBuyerWechat(contactOrderId, wechatId.trim(), note.ifBlank { null })
                                .onSuccess {
                                    toast("提交成功")
                                    showWechatDialog = false
                                    vm.refreshContactStatus()
                                }
                                .onFailure { toast(it.message ?: "提交失败") }
                        }
                    }
                }) { Text("提交") }
            },
            dismissButton = { TextButton(onClick = { showWechatDialog = false }) { Text("取消") } }
        )
    }

    // The dialog shows while purchaseDetail is non-null, and dismissing or confirming clears it.
    purchaseDetail?.let { detail ->
        AlertDialog(
            onDismissRequest = { purchaseDetail = null },
            title = { Text("购买详情") },
            text = {
                Column {
                    // A missing order id shows as a dash and a missing WeChat id as not submitted.
                    // The refund line appears only when refundDueAt is present.
                    Text("订单号：${detail.orderId ?: "-"}")
                    Text("我的微信号：${detail.buyerWechatId ?: "未提交"}")
                    detail.refundDueAt?.let { Text("未添加可退款时间：${formatCreatedAt(it)}") }
                }
            },
            confirmButton = { TextButton(onClick = { purchaseDetail = null }) { Text("知道了") } }
        )
    }

    // The switch and price are seeded from state when the dialog opens; a price of zero or less
    // starts empty, otherwise it is converted to yuan, for example 1050 becomes 10.50.
    if (showSettingsDialog) {
        var enabled by remember { mutableStateOf(state.contactEnabled) }
        var price by remember { mutableStateOf(if (state.contactPriceCents > 0) formatCents(state.contactPriceCents) else "") }
        var error by remember { mutableStateOf<String?>(null) }
        AlertDialog(
            onDismissRequest = { showSettingsDialog = false },
            title = { Text("联系方式设置") },
            text = {
                Column {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text("开启微信联系方式", modifier = Modifier.weight(1f))
                        Switch(checked = enabled, onCheckedChange = { enabled = it })
                    }
                    OutlinedTextField(
                        value = price,
                        onValueChange = { price = it; error = null },
                        label = { Text("价格（元）") },
                        singleLine = true
                    )
                    error?.let { Text(it, color = Color(0xFFEF4444), fontSize = 12.sp) }
                }
            },
            confirmButton = {
                TextButton(onClick = {
                    val yuan = price.toDoubleOrNull()
                    when {
                        // The checks run in order. When enabled, the price must parse and be above
                        // zero, and any parsed price above 9999 is rejected even when disabled.
                        // Disabled with empty or unparsable text, yuan is null and 0 cents are
                        // saved. Math.round covers floating error: 9.99 * 100 is just below 999,
                        // yet it saves 999.
                        enabled && (yuan == null || yuan <= 0.0) -> error = "请输入正确的价格"
                        yuan != null && yuan > 9999.0 -> error = "价格不能超过9999元"
                        else -> {
                            // The dialog closes right after calling saveWechatSettings, without
                            // waiting for its outcome.
                            vm.saveWechatSettings(enabled, Math.round((yuan ?: 0.0) * 100).toInt())
                            showSettingsDialog = false
                        }
                    }
                }) { Text("保存") }
            },
            dismissButton = { TextButton(onClick = { showSettingsDialog = false }) { Text("取消") } }
        )
    }
}

@Composable
fun statsRow(following: Int, fans: Int, likes: Int) {
    // SpaceAround spreads the three counts evenly with half gaps at the edges.
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), horizontalArrangement = Arrangement.SpaceAround) {
        statItem(following, "关注")
        statItem(fans, "粉丝")
        statItem(likes, "获赞")
    }
}

@Composable
fun statItem(count: Int, label: String) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text("$count", fontWeight = FontWeight.Bold, fontSize = 16.sp)
        Text(label, color = Color(0xFF6B7280), fontSize = 12.sp)
    }
}

@Composable
fun modernSocialButton(text: String, highlighted: Boolean, enabled: Boolean, onClick: () -> Unit) {
    // highlighted chooses a filled button, otherwise an outlined one, with the same text and
    // click.
    if (highlighted) {
        Button(onClick = onClick, enabled = enabled) { Text(text) }
    } else {
        OutlinedButton(onClick = onClick, enabled = enabled) { Text(text) }
    }
}

@Composable
private fun contactSection(
    state: SpacePromoUiState,
    paying: Boolean,
    onBuy: () -> Unit,
    onSubmitWechat: () -> Unit,
    onShowDetail: () -> Unit,
    onSettings: () -> Unit
) {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .background(Color(0xFFF5F3FF), RoundedCornerShape(12.dp))
            .padding(12.dp)
    ) {
        Text("微信联系方式", fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(6.dp))
        // The creator sees their own settings. Anyone else moves through the stages in order:
        // contact off, not yet bought, bought without a WeChat id, then the purchase status.
        when {
            state.isCreator -> {
                Text(
                    if (state.contactEnabled) "已开启 · ¥" + formatCents(state.contactPriceCents) else "未开启",
                    color = Color(0xFF6B7280), fontSize = 13.sp
                )
                TextButton(onClick = onSettings) { Text("设置") }
            }
            !state.contactEnabled -> Text("创作者暂未开放联系方式", color = Color(0xFF6B7280), fontSize = 13.sp)
            !state.contactPurchased -> Button(onClick = onBuy, enabled = !paying) {
                Text(if (paying) "支付中..." else "购买联系方式 ¥" + formatCents(state.contactPriceCents))
            }
            !state.contactBuyerWechatSubmitted -> Button(onClick = onSubmitWechat) { Text("提交我的微信号") }
            else -> Row(verticalAlignment = Alignment.CenterVertically) {
                // Only CONFIRMED and REFUNDED have their own text; every other status shows as
                // waiting for the creator.
                Text(
                    when (state.contactPurchaseStatus) { "CONFIRMED" -> "创作者已添加你的微信"; "REFUNDED" -> "已退款"; else -> "等待创作者添加" },
                    color = Color(0xFF6B7280), fontSize = 13.sp, modifier = Modifier.weight(1f)
                )
                TextButton(onClick = onShowDetail) { Text("购买详情") }
            }
        }
    }
}

@Composable
fun tabRow(selected: Int, onSelect: (Int) -> Unit) {
    TabRow(selectedTabIndex = selected, containerColor = Color.White) {
        tabItem("鲸域", selected == 0) { onSelect(0) }
        tabItem("动态", selected == 1) { onSelect(1) }
    }
}

@Composable
fun tabItem(title: String, selected: Boolean, onClick: () -> Unit) {
    Tab(selected = selected, onClick = onClick, text = { Text(title) })
}

/** 鲸域宣传图，三列 */
@Composable
fun spaceTabContent(images: List<String>, onSelect: (Int) -> Unit) {
    // With no images, shows the placeholder and returns before building the grid.
    if (images.isEmpty()) {
        Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
            Text("暂无鲸域图片", color = Color(0xFF9CA3AF), fontSize = 13.sp)
        }
        return
    }
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        // Unlike ImageGrid, there is no nine-image cap; every image is shown. The index passed on
        // is row * 3 + col, for example row 2, column 0 gives 6.
        images.chunked(3).forEachIndexed { row, rowImages ->
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                rowImages.forEachIndexed { col, url ->
                    CoverImage(
                        url = url,
                        title = null,
                        modifier = Modifier.weight(1f).aspectRatio(1f).clip(RoundedCornerShape(8.dp)).clickable { onSelect(row * 3 + col) }
                    )
                }
                // Weighted spacers fill a short last row so its images match the width of full
                // rows.
                repeat(3 - rowImages.size) { Spacer(Modifier.weight(1f)) }
            }
        }
    }
}

@Composable
private fun feedItem(content: Content, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Uses coverUrl, else the first image's url, else null when neither exists.
        CoverImage(
            url = content.coverUrl ?: content.images?.firstOrNull()?.url,
            title = content.title,
            modifier = Modifier.size(72.dp).clip(RoundedCornerShape(8.dp))
        )
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            // Only null falls through, so a blank title is shown as blank rather than replaced by
            // the text.
            Text(content.title ?: content.text ?: "无文案", maxLines = 2, fontSize = 14.sp)
            Text("赞 ${content.likeCount}", color = Color(0xFF9CA3AF), fontSize = 12.sp)
        }
    }
}

@Composable
fun bottomActionBar(isCreator: Boolean, isMember: Boolean, onClick: () -> Unit) {
    Box(Modifier.fillMaxWidth().background(Color.White).padding(16.dp)) {
        Button(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
            // The label checks roles in the same order as the route chosen for the bottom bar in
            // spacePromoScreen, so label and destination always agree.
            Text(
                when {
                    isCreator -> "管理我的鲸域"
                    isMember -> "进入鲸域"
                    else -> "加入鲸域"
                }
            )
        }
    }
}
