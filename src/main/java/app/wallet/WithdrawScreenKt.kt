/*
 * Renders the withdrawal screen as a scrolling form. It shows the available balance, lets the user
 * pick or add a payout account, and takes an amount and a verification code before submitting.
 * WithdrawScreen collects the view model's uiState once and passes plain values down to the helper
 * composables, and user input goes back up through view-model callbacks, so the form fields keep
 * no values of their own. A successful submit pops the screen. A successful bind closes the
 * add-account dialog and reloads the data. A flag local to WithdrawScreen shows or hides that
 * dialog.
 */
@file:JvmName("WithdrawScreenKt")

package app.wallet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel

import com.quavaro.fjx.R
import com.quavaro.fjx.data.model.WithdrawAccount

import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import navigation.AppNavigator
import com.quavaro.fjx.ui.screens.wallet.WithdrawViewModel
import theme.AppColors
import androidx.compose.runtime.currentComposer
import app.ui.screens.IconButtonLambda
import java.util.Locale

/**
 * 提现页
 */
@Composable
fun WithdrawScreen(navController: AppNavigator, viewModel: WithdrawViewModel? = null) {
    // A view model passed in by the caller wins; only when the argument is null is one obtained
    // through Hilt. The local shadows the nullable parameter, so the rest of the function always
    // works with a non-null instance.
    val viewModel = viewModel ?: hiltViewModel<WithdrawViewModel>()
    // The State holder is kept as well as the delegated value because VerificationCodeContent
    // receives the holder itself rather than a snapshot of the current uiState.
    val uiStateHolder = viewModel.uiState.collectAsState()
    val uiState by uiStateHolder

    // 绑定账户弹窗控制
    var showBindDialog by remember { mutableStateOf(false) }

    // 提现成功后返回
    LaunchedEffect(uiState.submitSuccess) {
        // The effect is keyed on the flag, so it reruns only when submitSuccess changes.
        // Recompositions while the flag stays true do not navigate back a second time. Going from
        // true back to false reruns the effect, but it does nothing.
        if (uiState.submitSuccess) {
            // Leaving the screen is the only reaction to a successful submit here; any message or
            // state reset would have to come from the view model.
            navController.navigateBack()
        }
    }

    // 绑定成功后刷新账户列表
    LaunchedEffect(uiState.bindSuccess) {
        // The order matters. The dialog flag is cleared first, so the dialog leaves composition on
        // the next frame, and only then is loadData asked to refresh the account list.
        if (uiState.bindSuccess) {
            showBindDialog = false
            viewModel.loadData()
        }
    }

    // The light grey container colour shows through between the white FormCards, which are spaced
    // 12dp apart by the column below.
    Scaffold(
        topBar = { WithdrawTopBar(navController) },
        containerColor = Color(0xFFF9FAFB)
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            // verticalScroll is applied before the inner padding, so the 16dp inset scrolls with
            // the content instead of staying fixed at the viewport edge.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // 错误提示
                uiState.error?.let { err ->
                    ErrorBanner(err)
                }

                // 余额展示
                BalanceCard(balanceCents = uiState.availableBalance)

                // 收款账户
                FormCard {
                    SectionTitle("收款账户")
                    Spacer(modifier = Modifier.height(8.dp))
                    // With an empty list the tip replaces the list entirely. The add-account
                    // button below is shown in both cases, so an account can always be bound from
                    // here.
                    if (uiState.accounts.isEmpty()) {
                        NoAccountTip()
                    } else {
                        // Selection is held in the view model by account id. Tapping a row calls
                        // selectAccount with that id, and the highlight follows from the next
                        // uiState emission.
                        AccountList(
                            accounts = uiState.accounts,
                            selectedId = uiState.selectedAccountId,
                            onSelect = { viewModel.selectAccount(it.id) }
                        )
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    // Opening the dialog only flips the local flag. The bind form's contents live
                    // in uiState.bindForm, so any values typed earlier are shown again when the
                    // dialog reopens.
                    TextButton(
                        onClick = { showBindDialog = true },
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Text(
                            text = "＋ 添加新的收款账户",
                            color = Color(0xFF8B5CF6),
                            fontSize = 14.sp
                        )
                    }
                }

                // 提现金额
                FormCard {
                    SectionTitle("提现金额")
                    Spacer(modifier = Modifier.height(8.dp))
                    // The amount stays a raw string in uiState and each keystroke goes to
                    // updateAmount unchanged. The withdraw-all chip is enabled when the balance is
                    // above zero cents; for example, 1 cent is enough.
                    AmountInput(
                        value = uiState.amount,
                        onValueChange = viewModel::updateAmount,
                        onWithdrawAll = viewModel::withdrawAll,
                        withdrawAllEnabled = uiState.availableBalance > 0
                    )
                }

                FormCard {
                    // The holder is passed instead of uiState so that this content reads its own
                    // fields from the live State.
                    VerificationCodeContent(viewModel, uiStateHolder)
                }

                // 温馨提示
                TipsCard()

                // 提交按钮
                val canSubmit = !uiState.isLoading &&
                        uiState.selectedAccountId != null &&
                        uiState.amount.isNotBlank() &&
                        (uiState.amount.toDoubleOrNull() ?: 0.0) >= 100
                // canSubmit needs four things: no load in progress, a selected account, and a
                // non-blank amount that parses to at least 100. For example, "99.99" gives 99.99
                // and stays disabled, "100" enables the button, and "abc" parses to null, which
                // counts as 0.0 and stays disabled. The amount here is in yuan, while the balance
                // is held in cents.
                Button(
                    onClick = {
                        viewModel.submit()
                    },
                    enabled = canSubmit,
                    modifier = Modifier
                        .fillMaxWidth()
                        ,
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color(0xFF8B5CF6),
                        disabledContainerColor = Color(0xFFF1A89E)
                    ),
                    contentPadding = PaddingValues(vertical = 14.dp)
                ) {
                    // isLoading both disables the button through canSubmit and swaps the label, so
                    // the in-progress text only ever shows on a disabled button.
                    Text(
                        text = if (uiState.isLoading) "提交中..." else "提交提现申请",
                        color = Color.White,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }
    }

    // 添加/绑定账户弹窗
    if (showBindDialog) {
        BindAccountDialog(
            accounts = uiState.availableAccountTypes,
            form = uiState.bindForm,
            countdown = uiState.bindCountdown,
            sending = uiState.bindSmsSending,
            binding = uiState.binding,
            debugCode = uiState.bindDebugCode,
            onTypeSelected = viewModel::updateBindAccountType,
            onNameChanged = viewModel::updateBindAccountName,
            onAccountChanged = viewModel::updateBindAccountNo,
            onCodeChanged = viewModel::updateBindCode,
            onSendCode = viewModel::sendBindSmsCode,
            onSubmit = viewModel::bindAccount,
            onClose = { showBindDialog = false }
        )
    }

}

/**
 * Draws the error text on a 10% alpha tint of the same error colour inside a full-width rounded
 * box.
 */
@Composable
internal fun ErrorBanner(message: String) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.error.copy(alpha = 0.1f), RoundedCornerShape(8.dp))
            .padding(12.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Text(text = message, color = AppColors.error, fontSize = 14.sp)
    }
}

/**
 * Shows the balance, which arrives in cents, as a yuan amount on a gradient card.
 */
@Composable
internal fun BalanceCard(balanceCents: Long) {
    // The brush is remembered with no key, so it is built once per composition of this card rather
    // than on every recomposition.
    val gradient = remember {
        Brush.linearGradient(
            colors = listOf(
                Color(0xFF8B5CF6),
                Color(0xFFA78BFA)
            )
        )
    }
    // The conversion reruns only when balanceCents changes. Division by 100.0 gives a double, and
    // Locale.ROOT keeps a dot as the decimal separator whatever the device locale. For example,
    // 12345 gives "123.45" and 5 gives "0.05".
    val balanceYuan = remember(balanceCents) { "%.2f".format(Locale.ROOT, balanceCents / 100.0) }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(brush = gradient, shape = RoundedCornerShape(12.dp))
            .padding(20.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // SpaceBetween leaves room for a trailing element, but the row holds only the text column,
        // so that column sits at the start.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label and the formatted amount are stacked with 8dp between them; the amount
            // gets the yuan sign prefixed at display time.
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Text(
                    text = "可提现余额",
                    color = Color.White.copy(alpha = 0.9f),
                    fontSize = 14.sp
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = "¥$balanceYuan",
                    color = Color.White,
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold
                )
            }

        }
    }
}

/**
 * White rounded container used for each form section. The content lambda runs in a ColumnScope, so
 * the children it emits stack vertically.
 */
@Composable
internal fun FormCard(content: @Composable ColumnScope.() -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(12.dp))
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Plain top-start column; spacing between children comes from the Spacers the callers
        // insert themselves.
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            content()
        }
    }
}

/**
 * Grey medium-weight 14sp heading used above each form section.
 */
@Composable
internal fun SectionTitle(text: String) {
    Text(
        text = text,
        color = Color(0xFF6B7280),
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium
    )
}

/**
 * Warning-coloured placeholder shown in place of the account list when there are no accounts.
 */
@Composable
internal fun NoAccountTip() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFFFF7ED), RoundedCornerShape(8.dp))
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Text(text = "暂无收款账户，请先添加", color = AppColors.warning, fontSize = 14.sp)
    }
}

/**
 * Draws one AccountItem per account, in list order, with 10dp gaps.
 */
@Composable
internal fun AccountList(
    accounts: List<WithdrawAccount>,
    selectedId: String?,
    onSelect: (WithdrawAccount) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // An item is highlighted when its id equals selectedId. A null selectedId matches nothing,
        // so no row is highlighted until an account is chosen.
        accounts.forEach { account ->
            AccountItem(
                account = account,
                selected = account.id == selectedId,
                onSelect = { onSelect(account) }
            )
        }
    }
}

/**
 * One selectable row for a payout account: a channel icon, the channel name, the holder name with
 * a masked number, and a check mark when selected.
 */
@Composable
internal fun AccountItem(
    account: WithdrawAccount,
    selected: Boolean,
    onSelect: () -> Unit
) {
    // Unselected rows still get a border, but with a transparent colour and zero width, so nothing
    // is drawn.
    val borderColor = if (selected) Color(0xFF8B5CF6) else Color.Transparent
    val bgColor = if (selected) Color(0xFFF3E8FF) else Color(0xFFF9FAFB)

    // Only the exact strings WECHAT and ALIPAY get their own label, tint and icon. Any other type,
    // including an empty string, is labelled and coloured as a bank card.
    val (channelText, channelColor, iconText) = when (account.accountType) {
        "WECHAT" -> Triple("微信", Color(0x1A07C160), "💬")
        "ALIPAY" -> Triple("支付宝", Color(0x1A1677FF), "💳")
        else -> Triple("银行卡", Color(0x1AF59E0B), "🏦")
    }

    // Numbers longer than 8 characters keep their first and last four characters around four
    // asterisks. For example, "6222021234567890" becomes "6222****7890". A number of 8 characters
    // or fewer is shown in full.
    val maskedNo = if (account.accountNo.length > 8) {
        account.accountNo.take(4) + "****" + account.accountNo.takeLast(4)
    } else account.accountNo

    // clip comes before background and clickable, so both the fill and the press ripple follow the
    // 10dp rounded shape.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(bgColor)
            .border(
                width = if (selected) 2.dp else 0.dp,
                color = borderColor,
                shape = RoundedCornerShape(10.dp)
            )
            .clickable(onClick = onSelect)
            .padding(12.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The fully qualified Arrangement reference is the same foundation Arrangement imported at
        // the top of the file.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Start
        ) {
            // 渠道图标
            val iconBg = Modifier
                .size(40.dp)
                .background(channelColor, RoundedCornerShape(10.dp))
            // The icon is an emoji character drawn as text, centred on a 40dp tile in the
            // channel's tint.
            Box(modifier = iconBg, contentAlignment = Alignment.Center) {
                Text(text = iconText, fontSize = 18.sp)
            }

            // weight(1f) on the next column makes the text take all the space left between the
            // icon and the optional check mark.
            Spacer(modifier = Modifier.width(12.dp))
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The channel name comes from the accountType mapping above, not from any field of
                // the account.
                Text(text = channelText, color = AppColors.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                Spacer(modifier = Modifier.height(2.dp))
                // Holder name and masked number share one line, joined by a middle dot.
                Text(text = "${account.accountName} · $maskedNo", color = AppColors.textSecondary, fontSize = 12.sp)
            }

            // The check mark is added only when the row is selected, so unselected rows end at the
            // text column.
            if (selected) {
                // A 24dp box with a 12dp corner radius is a full circle.
                val checkBg = Modifier
                    .size(24.dp)
                    .background(Color(0xFF8B5CF6), RoundedCornerShape(12.dp))
                // White check glyph centred on the purple circle.
                Box(modifier = checkBg, contentAlignment = Alignment.Center) {
                    Text("✓", color = Color.White, fontSize = 14.sp)
                }
            }

        }
    }
}

/**
 * Amount row with a currency sign, a decimal text field and a withdraw-all chip, followed by the
 * minimum-amount hint.
 */
@Composable
internal fun AmountInput(
    value: String,
    onValueChange: (String) -> Unit,
    onWithdrawAll: () -> Unit,
    withdrawAllEnabled: Boolean
) {
    // This composable emits a Row, a Spacer and a Text side by side in its caller's layout. Inside
    // FormCard's column they stack vertically.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The yuan sign is fixed text in front of the field, so the field value holds digits only.
        Text(text = "¥", color = AppColors.textPrimary, fontSize = 24.sp, fontWeight = FontWeight.SemiBold)
        // 8dp gap between the currency sign and the field.
        Spacer(modifier = Modifier.width(8.dp))
        // The decimal keyboard type is only a hint to the input method. Pasted or otherwise typed
        // text still reaches onValueChange unfiltered, and checking the amount is left to the view
        // model and to canSubmit.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.weight(1f),
            placeholder = { Text("0.00", color = AppColors.textHint, fontSize = 24.sp) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            singleLine = true,
            shape = RoundedCornerShape(8.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = Color(0xFF8B5CF6),
                unfocusedBorderColor = Color.Transparent,
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent
            )
        )
        // Same 8dp gap on the other side of the field, before the chip.
        Spacer(modifier = Modifier.width(8.dp))
        // When the balance is zero the chip ignores taps but keeps the same colours, so disabled
        // and enabled look alike.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(Color(0xFFF3E8FF))
                .clickable(enabled = withdrawAllEnabled, onClick = onWithdrawAll)
                .padding(horizontal = 12.dp, vertical = 6.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Chip label in the accent purple on the light purple fill.
            Text(text = "全部提现", color = Color(0xFF8B5CF6), fontSize = 12.sp, fontWeight = FontWeight.Medium)
        }
    }
    // The hint is emitted after the row, so it lands below it in the caller's column.
    Spacer(modifier = Modifier.height(8.dp))
    // The 100 shown in this hint matches the >= 100 check in WithdrawScreen's canSubmit; changing
    // one means changing the other.
    Text(text = "最低提现金额 100 元", color = AppColors.textHint, fontSize = 12.sp)
}

/**
 * Code field with a send button whose label tracks the resend countdown. When a debug code is
 * present, it is shown below.
 */
@Composable
internal fun SmsCodeInput(
    value: String,
    onValueChange: (String) -> Unit,
    countdown: Int,
    sending: Boolean,
    enabled: Boolean,
    onSendCode: () -> Unit,
    debugCode: String?
) {
    // Like AmountInput, this emits a row plus an optional box into the caller's column.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The number keyboard is a hint only; the raw text is passed to onValueChange unchanged.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.weight(1f),
            placeholder = { Text("请输入验证码", color = AppColors.textHint, fontSize = 14.sp) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
            shape = RoundedCornerShape(8.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = Color(0xFF8B5CF6),
                unfocusedBorderColor = AppColors.border
            )
        )
        // 12dp gap between the field and the send button.
        Spacer(modifier = Modifier.width(12.dp))
        // Sending is allowed only when the countdown is exactly 0, no send is in flight, and the
        // caller enables it. A negative countdown also blocks sending but shows the default label.
        val canSend = countdown == 0 && !sending && enabled
        // The grey fill is the only visual sign of the disabled state; the clickable is disabled
        // with the same flag.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(if (canSend) Color(0xFF8B5CF6) else Color(0xFFD1D5DB))
                .clickable(enabled = canSend, onClick = onSendCode)
                .padding(horizontal = 16.dp, vertical = 10.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The label is chosen in this order: countdown, then sending, then default.
            Text(
                text = when {
                    // The countdown label wins over sending. For example, countdown 42 while
                    // sending shows "42s".
                    countdown > 0 -> "${countdown}s"
                    // Shown only when countdown is 0 or below and a send is in progress.
                    sending -> "发送中..."
                    else -> "获取验证码"
                },
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
    // Null and an empty string both hide the box; any other value is shown as given.
    if (!debugCode.isNullOrEmpty()) {
        // 8dp gap between the input row and the code box.
        Spacer(modifier = Modifier.height(8.dp))
        // Pale red full-width box that holds the code in the error colour.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFFEF2F2), RoundedCornerShape(6.dp))
                .padding(horizontal = 12.dp, vertical = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The code is appended after the fixed prefix exactly as received.
            Text(
                text = "测试验证码: $debugCode",
                color = AppColors.error,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}

/**
 * Static notice card listing fixed withdrawal rules; it takes no parameters and has no state.
 */
@Composable
internal fun TipsCard() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFFEF3C7), RoundedCornerShape(12.dp))
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Heading first, then the bullet items, stacked top to bottom.
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(
                text = "⚠️ 提现须知",
                color = Color(0xFF92400E),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold
            )
            // 12dp gap between the heading and the first bullet.
            Spacer(modifier = Modifier.height(12.dp))
            // These strings are hard-coded and not checked against any other logic in this file.
            TipItem("每种收款方式只能绑定一个账户")
            TipItem("每次提现需要短信验证码确认，保障资金安全")
            TipItem("提现申请将在 1-3 个工作日内审核处理")
        }
    }
}

/**
 * Prefixes a bullet and sets a 20sp line height so wrapped lines keep even spacing.
 */
@Composable
internal fun TipItem(text: String) {
    // The vertical 2dp padding gives the gaps between consecutive items.
    Text(
        text = "• $text",
        modifier = Modifier.padding(vertical = 2.dp),
        color = Color(0xFF78716C),
        fontSize = 13.sp,
        lineHeight = 20.sp
    )
}

/**
 * Modal form for binding a payout account. It only shows values passed in and reports edits
 * through callbacks, so dismissing it leaves the form values wherever the caller keeps them.
 */
@Composable
internal fun BindAccountDialog(
    accounts: List<String>,
    form: BindAccountForm,
    countdown: Int,
    sending: Boolean,
    binding: Boolean,
    debugCode: String?,
    onTypeSelected: (String) -> Unit,
    onNameChanged: (String) -> Unit,
    onAccountChanged: (String) -> Unit,
    onCodeChanged: (String) -> Unit,
    onSendCode: () -> Unit,
    onSubmit: () -> Unit,
    onClose: () -> Unit
) {
    // Back press or an outside tap calls onClose, the same callback as the cancel button.
    Dialog(onDismissRequest = onClose) {
        // The card takes 90% of the dialog's width, capped at 400dp.
        Box(
            modifier = Modifier
                .fillMaxWidth(0.9f)
                .widthIn(max = 400.dp)
                .background(Color.White, RoundedCornerShape(16.dp))
                .padding(24.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The scroll state is remembered inside the dialog, so the position resets each time
            // the dialog is reopened.
            val scrollState = rememberScrollState()
            // Scrolling keeps the whole form reachable when the keyboard or a short screen leaves
            // less height than the form needs.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.verticalScroll(scrollState)
            ) {
                // 标题
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The title sits alone in its row.
                    Text(
                        text = "添加收款账户",
                        color = AppColors.textPrimary,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold
                    )

                }

                // 20dp gap between the title and the first field.
                Spacer(modifier = Modifier.height(20.dp))

                // 收款方式
                Text(
                    text = "收款方式",
                    color = Color(0xFF333333),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
                // 8dp gap between the label and the type buttons.
                Spacer(modifier = Modifier.height(8.dp))
                // Each type button gets weight(1f), so all buttons share the row width equally,
                // whatever their number.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // Labels, icons and tints come from the type string. WECHAT and ALIPAY use
                    // drawable icons, and any other string is treated as a bank card with an emoji
                    // icon.
                    accounts.forEach { t ->
                        val labelText = when (t) {
                            "WECHAT" -> "微信"
                            "ALIPAY" -> "支付宝"
                            else -> "银行卡"
                        }
                        // A button counts as selected when its type string equals
                        // form.accountType. If accountType matches none of the strings, no button
                        // is highlighted.
                        val selected = form.accountType == t
                        // A null iconRes tells AccountTypeButton to fall back to iconText.
                        val iconRes = when (t) {
                            "WECHAT" -> R.drawable.mymoney_img_weixin
                            "ALIPAY" -> R.drawable.mymoney_img_zhifubao
                            else -> null
                        }
                        // The emoji is set only for types without a drawable, so exactly one icon
                        // source is non-null for each type.
                        val iconText = when (t) {
                            "WECHAT" -> null
                            "ALIPAY" -> null
                            else -> "🏦"
                        }
                        // Each known type gets its own pale tile colour; everything else gets the
                        // bank tile.
                        val iconBg = when (t) {
                            "WECHAT" -> Color(0xFFE5FAEF)
                            "ALIPAY" -> Color(0xFFE8F2FF)
                            else -> Color(0xFFEEF3FC)
                        }
                        // The button only reports the tap through onTypeSelected. The highlight
                        // changes when form.accountType comes back updated.
                        AccountTypeButton(
                            accountType = t,
                            label = labelText,
                            iconRes = iconRes,
                            iconText = iconText,
                            iconBg = iconBg,
                            selected = selected,
                            onClick = { onTypeSelected(t) },
                            modifier = Modifier.weight(1f)
                        )
                    }
                }

                // 20dp gap before the name field.
                Spacer(modifier = Modifier.height(20.dp))

                // 真实姓名
                Text(
                    text = "真实姓名",
                    color = Color(0xFF333333),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
                // 8dp gap between the name label and its field.
                Spacer(modifier = Modifier.height(8.dp))
                // Name edits go straight to onNameChanged. This field is not part of the canBind
                // check below.
                OutlinedTextField(
                    value = form.accountName,
                    onValueChange = onNameChanged,
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text("请输入真实姓名", color = AppColors.textHint, fontSize = 14.sp) },
                    singleLine = true,
                    shape = RoundedCornerShape(8.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = Color(0xFF8B5CF6),
                        unfocusedBorderColor = AppColors.border
                    )
                )

                // 20dp gap before the account number field.
                Spacer(modifier = Modifier.height(20.dp))

                // 收款账号
                Text(
                    text = "收款账号",
                    color = Color(0xFF333333),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
                // 8dp gap between the account label and its field.
                Spacer(modifier = Modifier.height(8.dp))
                // The placeholder and keyboard follow form.accountType and change as soon as a
                // different type is selected.
                OutlinedTextField(
                    value = form.accountNo,
                    onValueChange = onAccountChanged,
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = {
                        Text(
                            text = when (form.accountType) {
                                "WECHAT" -> "请输入微信号"
                                "ALIPAY" -> "请输入支付宝账号"
                                else -> "请输入银行卡号"
                            },
                            color = AppColors.textHint,
                            fontSize = 14.sp
                        )
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = if (form.accountType == "BANK_CARD") KeyboardType.Number else KeyboardType.Text
                    ),
                    singleLine = true,
                    shape = RoundedCornerShape(8.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = Color(0xFF8B5CF6),
                        unfocusedBorderColor = AppColors.border
                    )
                )

                // 20dp gap before the code field.
                Spacer(modifier = Modifier.height(20.dp))

                // 验证码
                Text(
                    text = "验证码",
                    color = Color(0xFF333333),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
                // 8dp gap between the code label and its input.
                Spacer(modifier = Modifier.height(8.dp))
                // The send button stays disabled until the account number has non-blank text, so a
                // code cannot be requested for an empty account.
                SmsCodeInput(
                    value = form.code,
                    onValueChange = onCodeChanged,
                    countdown = countdown,
                    sending = sending,
                    enabled = form.accountNo.trim().isNotBlank(),
                    onSendCode = onSendCode,
                    debugCode = debugCode
                )

                // 24dp gap before the button row.
                Spacer(modifier = Modifier.height(24.dp))

                // 按钮
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start
                ) {
                    // 取消
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .clickable(onClick = onClose)
                            .background(Color(0xFFF5F7FA), RoundedCornerShape(8.dp))
                            .border(1.dp, Color(0xFFE5E5FF), RoundedCornerShape(8.dp))
                            .padding(vertical = 12.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Cancel runs the same onClose as dismissing the dialog.
                        Text(text = "取消", color = Color(0xFF666666), fontSize = 14.sp, fontWeight = FontWeight.Medium)
                    }
                    // 12dp gap between the two buttons.
                    Spacer(modifier = Modifier.width(12.dp))
                    // 提交
                    val canBind = !binding && form.code.trim().isNotBlank() && form.accountNo.trim().isNotBlank()
                    // Binding needs no bind in flight, plus a non-blank code and account number.
                    // While disabled, the box uses the same pale red fill as the disabled submit
                    // button on the main screen.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .clickable(enabled = canBind, onClick = onSubmit)
                            .background(
                                if (canBind) Color(0xFF8B5CF6) else Color(0xFFF1A89E),
                                RoundedCornerShape(8.dp)
                            )
                            .padding(vertical = 12.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The label switches to the in-progress text while binding; canBind keeps
                        // the box disabled for that time.
                        Text(
                            text = if (binding) "提交中..." else "确认",
                            color = Color.White,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
            }
        }
    }
}

/**
 * Selectable tile showing one payout type's icon and label, used in a row inside the bind dialog.
 */
@Composable
internal fun AccountTypeButton(
    accountType: String,
    label: String,
    iconRes: Int? = null,
    iconText: String? = null,
    iconBg: Color,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // As in AccountItem, an unselected tile has a transparent zero-width border.
    val borderColor = if (selected) Color(0xFF8B5CF6) else Color.Transparent
    // The caller's modifier comes first, so the weight set by BindAccountDialog applies before the
    // clip, background, border and padding added here.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(if (selected) Color(0xFFF3E8FF) else Color(0xFFF9FAFB))
            .border(if (selected) 2.dp else 0.dp, borderColor, RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(12.dp),
        contentAlignment = Alignment.Center
    ) {
        // Icon tile and label are centred horizontally in the column.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // Despite the circleBg name, the 48dp tile has 12dp corners, so it is a rounded
            // square.
            val circleBg = Modifier
                .size(48.dp)
                .background(iconBg, RoundedCornerShape(12.dp))
            // iconRes wins when both sources are set. When both are null, the tile stays empty.
            Box(modifier = circleBg, contentAlignment = Alignment.Center) {
                if (iconRes != null) {
                    // The label doubles as the image's content description for accessibility
                    // services.
                    Image(
                        painter = painterResource(iconRes),
                        contentDescription = label,
                        modifier = Modifier.size(24.dp),
                        contentScale = ContentScale.Fit
                    )
                } else if (iconText != null) {
                    // Emoji fallback drawn as text at 22sp.
                    Text(text = iconText, color = Color(0xFF1677FF), fontSize = 22.sp)
                }
            }
            // 6dp gap between the icon tile and the label.
            Spacer(modifier = Modifier.height(6.dp))
            // The selected tile's label turns purple to match its border.
            Text(
                text = label,
                color = if (selected) Color(0xFF8B5CF6) else Color(0xFF374151),
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}

/**
 * Top bar with a fixed title on a white background.
 */
@Composable
internal fun WithdrawTopBar(navController: AppNavigator) {
    // The navigation icon slot is filled by IconButtonLambda, built from navController and 14,
    // then invoked with the current composer.
    TopAppBar(
        title = { Text("提现", fontSize = 18.sp) },
        navigationIcon = { IconButtonLambda(navController, 14).invoke(currentComposer, 0) },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.White)
    )
}
