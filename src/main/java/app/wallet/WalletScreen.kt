/*
 * Shows the user's wallet: a balance card, a two-tab switch between transaction history and
 * withdraw records, and the rows for each. Data comes from WalletViewModel's uiState, while the
 * selected tab is local state. Opening the withdraw tab loads withdraw records once, guarded by
 * withdrawsLoaded. Amounts arrive as preformatted strings and are shown as received. Status and
 * account-type codes become Chinese labels through the two private mappers at the end, which pass
 * unknown codes through unchanged.
 */
package app.wallet

import app.settings.ui.PolicyTopBar
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.quavaro.fjx.data.model.WalletTransaction
import com.quavaro.fjx.data.model.WithdrawRecord
import com.quavaro.fjx.ui.screens.wallet.WalletViewModel
import navigation.AppNavigator
import theme.AppColors

/** 我的钱包：余额、收支记录、提现记录 */
@Composable
fun WalletScreen(navController: AppNavigator, viewModel: WalletViewModel? = null) {
    // Uses the passed view model, else one provided by Hilt.
    val vm = viewModel ?: hiltViewModel<WalletViewModel>()
    val uiState = vm.uiState.collectAsState()
    // 0 selects transactions and 1 selects withdraw records, matching the order of the labels in
    // TabRow.
    val selectedTab = remember { mutableIntStateOf(0) }

    // 从提现页返回时刷新余额与记录
    LaunchedEffect(Unit) {
        // Keyed on Unit, so it runs once each time the screen enters composition. While wallet is
        // still null this effect makes no refresh call.
        if (uiState.value.wallet != null) vm.refresh()
    }
    LaunchedEffect(selectedTab.intValue) {
        // Withdraw records load lazily, only on tab 1 and only until withdrawsLoaded is set.
        // Switching tabs back and forth therefore never refetches, and the first run on tab 0
        // calls nothing.
        if (selectedTab.intValue == 1 && !uiState.value.withdrawsLoaded) vm.loadWithdraws()
    }

    Scaffold(
        topBar = {
            PolicyTopBar("我的钱包", navController, 13)
        }
    ) { innerPadding ->
        val state = uiState.value
        // wallet is null before data arrives, and every balance then shows "0.00".
        val wallet = state.wallet
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(innerPadding).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            item {
                // The card's withdraw button is wired through onRecharge, which opens the
                // "withdraw" route.
                BalanceCard(
                    availableBalance = wallet?.availableBalance ?: "0.00",
                    pendingBalance = wallet?.pendingBalance ?: "0.00",
                    frozenBalance = wallet?.frozenBalance ?: "0.00",
                    totalEarnings = wallet?.totalEarnings ?: "0.00",
                    onRecharge = { navController.navigate("withdraw") },
                )
            }
            // Adds an error banner item between the card and the tabs only while error is
            // non-null.
            state.error?.let { message -> item { ErrorBanner(message) } }
            // Tapping a tab writes the index directly, which restarts the withdraw-loading effect
            // above.
            item { TabRow(selectedTab.intValue) { selectedTab.intValue = it } }
            // Tab 0 shows transactions; any other index shows withdraw records.
            if (selectedTab.intValue == 0) {
                if (state.transactions.isEmpty()) {
                    // An empty list gets a single placeholder item instead of rows.
                    item { with(WalletEmptyItem.incomeEmptyItem) { invoke() } }
                } else {
                    // Rows are keyed by id, so ids must be unique within the list.
                    items(state.transactions, key = { it.id }) { TransactionItem(it) }
                }
            } else {
                if (state.withdraws.isEmpty()) {
                    item { with(WalletEmptyItem.withdrawEmptyItem) { invoke() } }
                } else {
                    items(state.withdraws, key = { it.id }) { WithdrawRecordItem(it) }
                }
            }
            // The footer and the trailing spacer follow either list, empty or not.
            item { with(WalletEmptyItem.recordsFooterItem) { invoke() } }
            item { with(WalletSpacerItem) { invoke() } }
        }
    }
}

@Composable
fun BalanceCard(
    availableBalance: String,
    pendingBalance: String,
    frozenBalance: String,
    totalEarnings: String,
    onRecharge: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Brush.horizontalGradient(listOf(AppColors.primary, AppColors.secondary)), RoundedCornerShape(16.dp))
            .padding(20.dp)
    ) {
        Text("可提现余额（元）", color = Color.White.copy(alpha = 0.85f), fontSize = 13.sp)
        Spacer(modifier = Modifier.height(6.dp))
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the balance the leftover width and pushes the button to the right
            // edge.
            Text(availableBalance, color = Color.White, fontSize = 30.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
            // clickable comes before padding, so the whole padded pill is the tap area.
            Box(
                modifier = Modifier
                    .background(Color.White, RoundedCornerShape(18.dp))
                    .clickable { onRecharge() }
                    .padding(horizontal = 18.dp, vertical = 8.dp)
            ) {
                Text("提现", color = AppColors.primary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        // Three equal weights split the row into thirds.
        Row(modifier = Modifier.fillMaxWidth()) {
            BalanceItem("待结算", pendingBalance, Modifier.weight(1f))
            BalanceItem("冻结中", frozenBalance, Modifier.weight(1f))
            BalanceItem("累计收益", totalEarnings, Modifier.weight(1f))
        }
    }
}

@Composable
fun BalanceItem(label: String, value: String, modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        Text(value, color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        Spacer(modifier = Modifier.height(2.dp))
        Text(label, color = Color.White.copy(alpha = 0.8f), fontSize = 12.sp)
    }
}

@Composable
fun TabRow(selectedTab: Int, onSelect: (Int) -> Unit) {
    Row(modifier = Modifier.fillMaxWidth()) {
        // The list index is the tab id sent to onSelect, so reordering the labels changes which
        // data each tab shows.
        listOf("收支记录", "提现记录").forEachIndexed { index, label ->
            val selected = index == selectedTab
            Column(
                modifier = Modifier.weight(1f).clickable { onSelect(index) },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    label,
                    color = if (selected) AppColors.primary else AppColors.textSecondary,
                    fontSize = 15.sp,
                    fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal
                )
                Spacer(modifier = Modifier.height(6.dp))
                // The indicator always takes 24×3 dp and is transparent when unselected, so both
                // tabs keep the same height.
                Box(
                    modifier = Modifier
                        .width(24.dp)
                        .height(3.dp)
                        .background(if (selected) AppColors.primary else Color.Transparent, RoundedCornerShape(2.dp))
                )
            }
        }
    }
}

@Composable
fun EmptyState(text: String) {
    // A centered hint with 40 dp vertical padding, sized as a list item rather than a full-screen
    // view.
    Box(modifier = Modifier.fillMaxWidth().padding(vertical = 40.dp), contentAlignment = Alignment.Center) {
        Text(text, color = AppColors.textHint, fontSize = 14.sp)
    }
}

@Composable
private fun TransactionItem(item: WalletTransaction) {
    // The direction is taken from amountCents, while the text shown is amount. Positive cents get
    // "+" and the primary color; zero or negative get no added prefix. For example, 990 cents with
    // amount "9.90" shows "+9.90".
    val income = item.amountCents > 0
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(12.dp))
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            // Falls back to the type code when there is no description.
            Text(item.description ?: item.type, color = AppColors.textPrimary, fontSize = 14.sp)
            Spacer(modifier = Modifier.height(4.dp))
            // Keeps the first 16 characters and swaps T for a space: "yyyy-MM-ddTHH:mm:ss" becomes
            // "yyyy-MM-dd HH:mm".
            Text(item.createdAt.take(16).replace('T', ' '), color = AppColors.textHint, fontSize = 12.sp)
        }
        Column(horizontalAlignment = Alignment.End) {
            Text(
                (if (income) "+" else "") + item.amount,
                color = if (income) AppColors.primary else AppColors.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )
            // A transaction's status, when present, reuses the withdraw status labels.
            item.status?.let { Text(withdrawStatusLabel(it), color = AppColors.textSecondary, fontSize = 12.sp) }
        }
    }
}

@Composable
private fun WithdrawRecordItem(record: WithdrawRecord) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(12.dp))
            .padding(16.dp)
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // "¥" is prefixed to the amount string as received.
            Text("¥" + record.amount, color = AppColors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold, modifier = Modifier.weight(1f))
            Text(withdrawStatusLabel(record.status), color = AppColors.primary, fontSize = 13.sp)
        }
        Spacer(modifier = Modifier.height(4.dp))
        // Account line: the mapped type label, then the account name and number, separated by
        // spaces.
        Text(accountTypeLabel(record.accountType) + " " + record.accountName + " " + record.accountNo, color = AppColors.textSecondary, fontSize = 13.sp)
        // The reason line appears whenever rejectReason is set, whatever the status.
        record.rejectReason?.let { Text("原因：$it", color = AppColors.error, fontSize = 12.sp) }
        // Shows the paid time once there is one, else the creation time, in the same 16-character
        // format.
        Text((record.paidAt ?: record.createdAt).take(16).replace('T', ' '), color = AppColors.textHint, fontSize = 12.sp)
    }
}

/**
 * PAID and SUCCESS both map to "arrived". Any code not listed is shown raw.
 */
private fun withdrawStatusLabel(status: String): String = when (status) {
    "PENDING" -> "审核中"
    "APPROVED" -> "打款中"
    "PAID", "SUCCESS" -> "已到账"
    "REJECTED" -> "已驳回"
    "FAILED" -> "打款失败"
    else -> status
}

/**
 * Unknown account types are shown as the raw code.
 */
private fun accountTypeLabel(type: String): String = when (type) {
    "WECHAT" -> "微信"
    "ALIPAY" -> "支付宝"
    "BANK" -> "银行卡"
    else -> type
}
