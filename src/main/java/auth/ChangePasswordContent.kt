/*
 * Draws the form for changing a password, or for setting one the first time, as a composable
 * object that takes scaffold padding. Every branch reads uiState.value, so the form recomposes
 * whenever that State changes. hasPassword picks the mode. Change mode shows the old-password
 * field and a link to reset the password. Setup mode shows an info banner and an SMS code field.
 * Field edits and button taps go to the view model through ChangePasswordFieldUpdater and
 * ChangePasswordAction objects that are remembered per viewModel. The submit button is enabled,
 * and its gradient chosen, only when the state is valid and not loading.
 */
package auth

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
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quavaro.fjx.ui.screens.auth.ChangePasswordViewModel
import navigation.AppNavigator
import theme.AppColors

/**
 * 修改密码页 - 内容
 */
class ChangePasswordContent(
    val viewModel: ChangePasswordViewModel,
    val navigator: AppNavigator,
    val uiState: State<ChangePasswordUiState>
) : @Composable ((PaddingValues) -> Unit) {

    /**
     * The only local state is the remembered callbacks and brushes. Everything else shown comes
     * from uiState, so this stays a pure view of the state at each recomposition.
     */
    @Composable
    override fun invoke(padding: PaddingValues) {
                // Shared 16dp value used for the card's outer margin and for most gaps between
                // fields.
                val p = 16.dp

                // Modifier order matters here. Scaffold padding comes first, then imePadding
                // shrinks the area when the keyboard opens, then verticalScroll lets the shrunken
                // form scroll so lower fields stay reachable.
                Column(
                    modifier = Modifier.fillMaxSize().padding(padding)
                        .imePadding()
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The outer padding comes before the shadow, so the 16dp margin lies outside
                    // the shadow. The shadow and the white background share the same 16dp rounded
                    // shape. The last 20dp padding is inner spacing inside the white card.
                    Box(modifier = Modifier.fillMaxWidth().padding(p).shadow(elevation = 4.dp, shape = RoundedCornerShape(16.dp)).background(Color.White, RoundedCornerShape(16.dp)).padding(20.dp),
                        contentAlignment = Alignment.TopStart
                    ) {

                        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                            // 未设置密码的提示
                            if (!uiState.value.hasPassword && !uiState.value.isCheckingPassword) {
                                // The banner needs both flags. With hasPassword false but
                                // isCheckingPassword true, nothing shows, so the hint does not
                                // flash while the check is still running.
                                Row(
                                    modifier = Modifier.fillMaxWidth().background(Color(0xFFEFF6FF), RoundedCornerShape(8.dp)).padding(12.dp),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    Text(
                                        text = "ℹ️ 您还未设置密码，请先设置密码",
                                        color = Color(0xFF3B82F6),
                                        fontSize = 13.sp
                                    )
                                }
                                // This spacer sits inside the banner's if, so the gap goes away
                                // together with the banner.
                                Spacer(modifier = Modifier.height(p))
                            }

                            // 旧密码（已有密码时显示）
                            if (uiState.value.hasPassword) {
                                // The old-password field exists only in change mode. Its updater
                                // is built with 0 and keyed on viewModel, so the same callback
                                // object survives recompositions until the view model changes.
                                PasswordField(
                                    label = "原密码",
                                    value = uiState.value.oldPassword,
                                    onValueChange = remember (viewModel) { ChangePasswordFieldUpdater(viewModel, 0) },
                                    placeholder = "请输入原密码"
                                )
                                // Keeps the 16dp rhythm only when the old-password field is
                                // present.
                                Spacer(modifier = Modifier.height(p))
                            }

                            // 新密码
                            PasswordField(
                                label = if (uiState.value.hasPassword) "新密码" else "设置密码",
                                value = uiState.value.password,
                                onValueChange = remember (viewModel) { ChangePasswordFieldUpdater(viewModel, 1) },
                                placeholder = "8-20位，需包含字母和数字",
                                error = uiState.value.passwordError
                            )

                            // The confirm field below shows a fixed mismatch message when
                            // confirmError is true. When it is false it passes null, so no error
                            // is drawn.
                            Spacer(modifier = Modifier.height(p))

                            // 确认密码
                            PasswordField(
                                label = "确认密码",
                                value = uiState.value.confirmPassword,
                                onValueChange = remember (viewModel) { ChangePasswordFieldUpdater(viewModel, 2) },
                                placeholder = "请再次输入密码",
                                error = if (uiState.value.confirmError) "两次输入的密码不一致" else null
                            )

                            // 首次设置密码时需要验证码
                            if (!uiState.value.hasPassword) {
                                // The leading spacer is inside the setup-only branch, so change
                                // mode has no stray gap before the button spacing.
                                Spacer(modifier = Modifier.height(p))
                                // Countdown and isSendingCode are passed straight through from the
                                // state. Its send callback is a ChangePasswordAction built with 0,
                                // a separate remembered object from the submit action built with
                                // 1.
                                SmsCodeField(
                                    code = uiState.value.code,
                                    onCodeChange = remember (viewModel) { ChangePasswordFieldUpdater(viewModel, 3) },
                                    countdown = uiState.value.countdown,
                                    isSendingCode = uiState.value.isSendingCode,
                                    onSendCode = remember (viewModel) { ChangePasswordAction(viewModel, 0) }
                                )
                            }

                            // A larger 24dp gap separates the inputs from the submit button.
                            Spacer(modifier = Modifier.height(24.dp))

                            // 提交按钮
                            val remember = remember { Brush.linearGradient(listOf(AppColors.Primary, AppColors.Secondary)) }
                            // Two identical gray stops make a flat brush for the disabled look.
                            // Both brushes are remembered without keys, so each is built once per
                            // composition.
                            val remember1 = remember { Brush.linearGradient(
                                listOf(
                                    Color(0xFFE2E8F0),
                                    Color(0xFFE2E8F0)
                                )
                            ) }

                            // Shared 12dp radius used for the button shape, its inner background
                            // shape and the gap above the error text.
                            val r = 12.dp
                            // Both container colors are transparent and contentPadding is zero, so
                            // the Row's brush background fills and colors the whole button.
                            // Enabled requires isValid true and isLoading false.
                            Button(
                                onClick = remember (viewModel) { ChangePasswordAction(viewModel, 1) },
                                modifier = Modifier.fillMaxWidth().height(48.dp),
                                enabled = uiState.value.isValid && !uiState.value.isLoading,
                                shape = RoundedCornerShape(r),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = Color.Transparent,
                                    disabledContainerColor = Color.Transparent
                                ),
                                contentPadding = PaddingValues(0.dp)
                            ) {
                                // The brush uses the same condition as enabled, for example valid
                                // but loading gives the gray brush. If one condition changes, keep
                                // the other in sync.
                                Row(
                                    modifier = Modifier.fillMaxSize().background(
                                            brush = if (uiState.value.isValid && !uiState.value.isLoading) remember else remember1,
                                            shape = RoundedCornerShape(topStart = r, topEnd = r, bottomStart = r, bottomEnd = r)
                                        ),
                                    horizontalArrangement = Arrangement.Center,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // While loading, a 16dp white spinner replaces the label.
                                    // Enabled is false then, so the button cannot be tapped again
                                    // mid-request.
                                    if (uiState.value.isLoading) {
                                        CircularProgressIndicator(
                                            modifier = Modifier.size(16.dp),
                                            color = Color.White,
                                            strokeWidth = 2.dp
                                        )
                                    } else {
                                        // The label follows the mode: change wording when a
                                        // password exists, set wording otherwise.
                                        Text(
                                            text = if (uiState.value.hasPassword) "修改密码" else "设置密码",
                                            color = Color.White,
                                            fontSize = 16.sp,
                                            fontWeight = FontWeight.SemiBold
                                        )
                                    }
                                }
                            }

                            // 忘记原密码入口
                            if (uiState.value.hasPassword) {
                                // The forgot-password link is offered only in change mode, since
                                // setup mode has no old password to forget.
                                Spacer(modifier = Modifier.height(p))
                                // The link is centered in the card's start-aligned Column. Tapping
                                // it navigates to Routes.RESET_PASSWORD.
                                Text(
                                    text = "忘记原密码？",
                                    color = AppColors.Primary,
                                    fontSize = 14.sp,
                                    modifier = Modifier.align(Alignment.CenterHorizontally)
                                        .clickable { navigator.navigate(Routes.RESET_PASSWORD) }
                                )
                            }

                            // When error is null nothing is added. Any non-null message appears
                            // with a 12dp gap as the last item in the card, below the button or
                            // link.
                            uiState.value.error?.let {
                                Spacer(modifier = Modifier.height(r))
                                Text(
                                    text = it,
                                    color = AppColors.Error,
                                    fontSize = 13.sp
                                )
                            }
                        }
                    }
                }
    }
}
