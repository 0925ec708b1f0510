/*
 * Renders the SMS verification step of a withdrawal inside a column, reading every value from
 * WithdrawUiState and sending typed codes and send-code taps to WithdrawViewModel.
 */
package app.wallet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quavaro.fjx.ui.screens.wallet.WithdrawViewModel
import theme.AppColors

@Composable
internal fun ColumnScope.VerificationCodeContent(
    viewModel: WithdrawViewModel,
    state: androidx.compose.runtime.State<WithdrawUiState>
) {
    SectionTitle("短信验证码")
    Spacer(Modifier.height(12.dp))

    // Input and send button are enabled only when availableBalance is at least 10000, so a balance
    // of 9999 disables both.
    SmsCodeInput(
        value = state.value.smsCode,
        onValueChange = { viewModel.updateSmsCode(it) },
        countdown = state.value.smsCountdown,
        sending = state.value.smsSending,
        enabled = state.value.availableBalance >= 10000,
        onSendCode = { viewModel.sendSmsCode() },
        debugCode = state.value.debugCode
    )

    Spacer(Modifier.height(8.dp))

    // Uses the same 10000 check as the input, so the hint always matches whether sending is
    // possible.
    Text(
        text = if (state.value.availableBalance >= 10000) "验证码将发送到您的注册手机号" else "可提现余额不足100元，无法提现",
        color = AppColors.TextSecondary,
        fontSize = 12.sp
    )
}
