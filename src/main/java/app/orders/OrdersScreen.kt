/*
 * Shows the user's order list. The view model's UI state is collected once and read by every part:
 * a tab row over orderTabs sends the chosen status to switchTab, and the body shows a spinner, an
 * empty message, or a paged LazyColumn of OrderCard items. Paging runs from the list's scroll
 * position: when the last visible item comes within two of the end, loadMore is called. Each card
 * for an order in CREATED with an expiry runs its own one-second loop, which fills a countdown
 * text from remainingTimeText. A change in paymentResult hands control to handlePaymentResult
 * along with the state, view model and navigator.
 */
package app.orders

import androidx.compose.runtime.getValue
import app.settings.ui.PolicyTopBar
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.quavaro.fjx.R
import com.quavaro.fjx.data.model.Order
import com.quavaro.fjx.ui.screens.order.OrdersViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.delay
import navigation.AppNavigator
import theme.AppColors

/** 订单状态标签：(标签, 状态)，空状态为全部 */
internal val orderTabs: List<Pair<String, String>> = listOf(
    "全部" to "",
    "待支付" to "CREATED",
    "已支付" to "PAID",
    "已关闭" to "CLOSED",
    "已退款" to "REFUNDED",
)

/** 我的订单 */
@Composable
fun OrdersScreen(navController: AppNavigator, viewModel: OrdersViewModel? = null) {
    // A view model passed in by the caller is used as it is; only when the argument is null is the
    // Hilt-provided instance looked up.
    val vm = viewModel ?: hiltViewModel<OrdersViewModel>()
    // Kept as a State object rather than a delegated value, so the helper lambdas below are given
    // the State itself and read its current value whenever they run.
    val uiState = vm.uiState.collectAsState()
    val context = LocalContext.current

    // 支付完成后按业务类型跳转
    LaunchedEffect(uiState.value.paymentResult) {
        // The effect restarts only when paymentResult changes by equality, so other state updates
        // do not run it again, and neither does a new result equal to the previous one.
        handlePaymentResult(uiState, vm, navController)
    }

    Scaffold(
        topBar = {
            PolicyTopBar("我的订单", navController, 1)
        }
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            // indexOfFirst returns -1 when currentTab matches no entry, and coerceAtLeast(0) then
            // selects the first tab. For example, "PAID" gives index 2, and an unknown status
            // falls back to index 0.
            val selectedIndex = orderTabs.indexOfFirst { it.second == uiState.value.currentTab }
            TabRow(
                selectedTabIndex = selectedIndex.coerceAtLeast(0),
                containerColor = Color.White,
                contentColor = AppColors.primary,
                indicator = { TabIndicatorLambda(orderTabs, uiState)(it) },
            ) {
                // Each tab's click hands its own status string to switchTab, so the first tab
                // sends the empty string.
                for ((label, tab) in orderTabs) {
                    Tab(
                        selected = uiState.value.currentTab == tab,
                        onClick = { vm.switchTab(tab) },
                        text = { TabLabelLambda(label, tab, uiState).invoke() },
                    )
                }
            }
            // The full-screen spinner appears only while a load is running and no orders are held
            // yet. Once orders exist, further loads leave the list on screen.
            if (uiState.value.isLoading && uiState.value.orders.isEmpty()) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        CircularProgressIndicator(color = AppColors.primary)
                        Spacer(modifier = Modifier.height(12.dp))
                        Text(text = "加载中...", color = AppColors.textSecondary, fontSize = 14.sp)
                    }
                }
            } else if (uiState.value.orders.isEmpty()) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Icon(painter = painterResource(R.drawable.ic_order_color), contentDescription = null, modifier = Modifier.size(48.dp), tint = Color(4291941851))
                        Spacer(modifier = Modifier.height(12.dp))
                        Text(text = "暂无订单", color = AppColors.textSecondary, fontSize = 14.sp)
                    }
                }
            } else {
                val listState = rememberLazyListState()
                // derivedStateOf means the effect below sees only flips of this boolean, not every
                // scroll frame. The footer item counts toward the total: with 20 orders plus the
                // footer, totalItemsCount is 21, so the value turns true once index 19 is visible.
                // With no visible items the index defaults to 0.
                val shouldLoadMore by remember {
                    derivedStateOf {
                        val last = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
                        last >= listState.layoutInfo.totalItemsCount - 2
                    }
                }
                // The effect is keyed on the flag, so it runs each time the flag flips. It still
                // checks hasMore and isLoadingMore at that moment, so a flip during a running
                // load, or after the last page, requests nothing.
                LaunchedEffect(shouldLoadMore) {
                    if (shouldLoadMore && uiState.value.hasMore && !uiState.value.isLoadingMore) vm.loadMore()
                }
                val orders = uiState.value.orders
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                    contentPadding = PaddingValues(12.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // Keying items by order id keeps each card's remembered countdown attached to
                    // its order when the list grows or reorders.
                    items(orders, key = { it.id }) { order ->
                        OrderCard(
                            order = order,
                            onShowDetail = ActionLambda(vm, 0),
                            onPay = PayOrderHandler(context, vm),
                            isPaying = uiState.value.pendingOrderId == order.id,
                            isConfirming = uiState.value.processingOrderId == order.id,
                        )
                    }
                    // A loading footer is shown while a page is loading or more pages may come.
                    // Otherwise a fixed end-of-list item is shown.
                    if (uiState.value.isLoadingMore || uiState.value.hasMore) {
                        item { LoadMoreFooter(uiState).invoke(this, currentComposer, 0) }
                    } else {
                        item(content = NoMoreItemFooter)
                    }
                }
            }
        }
    }
}

/** 订单卡片 */
@Composable
fun OrderCard(
    order: Order,
    onShowDetail: (Order) -> Unit,
    onPay: (Order) -> Unit,
    isPaying: Boolean,
    isConfirming: Boolean,
) {
    // The remember is keyed on order id, so a slot that is reused for a different order starts
    // again from empty text.
    val countdown = remember(order.id) { mutableStateOf("") }
    // The effect restarts when the id, status or expiry changes. It returns at once for orders
    // that are not in CREATED or have no expiry, which leaves the text empty. Otherwise it loops
    // until it is cancelled by one of those changes or by the card leaving composition.
    LaunchedEffect(order.id, order.status, order.expireAt) {
        val expireAt = order.expireAt
        if (order.status != "CREATED" || expireAt == null) return@LaunchedEffect
        while (true) {
            countdown.value = remainingTimeText(expireAt)
            delay(1000L)
        }
    }
    // Keeps the first sixteen characters of an ISO timestamp, which are the date, hour and minute,
    // and turns the T separator into a space.
    val createdAtText = order.createdAt.take(16).replace('T', ' ')
    // displayAmount is preferred when present, and the value is divided by 100 and shown with two
    // decimals. For example, 1999 becomes "19.99". Locale.US keeps the decimal separator a dot.
    val amountText = String.format(Locale.US, "%.2f", (order.displayAmount ?: order.amount) / 100.0)
    val payBrush = Brush.horizontalGradient(listOf(AppColors.primary, AppColors.secondary))
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White)
    ) {
        OrderCardContent(
            order = order,
            createdAtText = createdAtText,
            amountText = amountText,
            isConfirming = isConfirming,
            countdown = countdown,
            onCancel = onShowDetail,
            payBrush = payBrush,
            isPaying = isPaying,
            onPay = onPay,
        )
    }
}

/** 剩余支付时间：过期时间按 UTC 解析，无法解析时为空串 */
private fun remainingTimeText(expireAt: String): String {
    // The patterns are tried in this order, with and without milliseconds and a trailing Z. The Z
    // is matched as a literal, so the UTC zone set below is what makes every pattern read as UTC.
    val patterns = listOf(
        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
        "yyyy-MM-dd'T'HH:mm:ss'Z'",
        "yyyy-MM-dd'T'HH:mm:ss.SSS",
        "yyyy-MM-dd'T'HH:mm:ss",
    )
    // The first pattern that parses wins. A parse exception becomes null and moves on to the next
    // pattern, and when no pattern parses the function returns the empty string.
    val expireMillis = patterns.firstNotNullOfOrNull { pattern ->
        try {
            SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(expireAt)?.time
        } catch (e: Exception) {
            null
        }
    } ?: return ""
    val left = expireMillis - System.currentTimeMillis()
    // Example: 125000 ms left gives 2 whole minutes and 5 seconds, shown as "剩余 2分5秒". Zero or
    // less shows "已超时".
    return if (left > 0L) "剩余 " + left / 60000 + "分" + left % 60000 / 1000 + "秒" else "已超时"
}
