/*
 * Draws the login screen as a scrollable form layered over decorative balls. Every field reads
 * from the current uiState and sends edits back through the matching viewModel method. The only UI
 * state here comes from the caller: passwordVisible, shakeOffset and topOffset. The loginMode in
 * uiState decides which set of fields appears: a password field with a forgot-password link, or a
 * verification-code row plus an invite-code field. The navigator opens the forgot-password route
 * and is also handed to the agreement row.
 */
package login

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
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
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CardGiftcard
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Message
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

import com.quavaro.fjx.ui.screens.login.LoginViewModel

import app.ui.components.ActionButton
import app.ui.components.FjxTextField

import theme.AppColors
import theme.AppDimens

import navigation.AppNavigator

/**
 * topOffset is a plain Float read as dp. The caller runs the shakeOffset animation and this
 * function only reads its current value. passwordVisible is flipped here, but because the caller
 * owns it, the choice survives recomposition.
 */
@Composable
internal fun LoginScreenContent(
    topOffset: Float,
    viewModel: LoginViewModel,
    uiState: State<LoginUiState>,
    navigator: AppNavigator,
    shakeOffset: Animatable<Float, AnimationVector1D>,
    passwordVisible: MutableState<Boolean>
) {
    // Box stacks its children in order, so DecorationBalls is drawn first and sits behind the
    // scrolling column.
    Box(modifier = Modifier.fillMaxSize()) {
        // 装饰圆形
        DecorationBalls()

        // 主内容
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = AppDimens.spacingMedium)
                .imePadding(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // The top gap is 40dp plus topOffset in dp, so a topOffset of 24f gives a 64dp spacer.
            Spacer(modifier = Modifier.height(40.dp + topOffset.dp))

            // Logo 区域 + 标题
            LogoSection()

            Spacer(modifier = Modifier.height(AppDimens.spacingMedium))

            // 登录模式 Tab
            LoginTabs(
                mode = uiState.value.loginMode,
                onClick = { viewModel.switchLoginMode() }
            )

            Spacer(modifier = Modifier.height(AppDimens.spacingLarge))

            // 输入表单
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // 错误信息
                if (uiState.value.error != null) {
                    // The error banner and its trailing spacer exist only while error is non-null.
                    // When an error appears, every field below moves down by the banner height
                    // plus spacingMedium.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color(0xFFFEE2E2), RoundedCornerShape(8.dp))
                            .padding(12.dp)
                    ) {
                        // Reading uiState.value again is not smart-cast to non-null, so the elvis
                        // fallback is only there to satisfy the String type. Inside this branch
                        // the real error text is what shows.
                        Text(
                            text = uiState.value.error ?: "",
                            color = AppColors.errorColor,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                    // This spacer sits inside the null check so the gap disappears together with
                    // the banner.
                    Spacer(modifier = Modifier.height(AppDimens.spacingMedium))
                }

                // 手机号输入
                FjxTextField(
                    value = uiState.value.phone,
                    onValueChange = viewModel::updatePhone,
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = "请输入手机号",
                    leadingIcon = { Icon(Icons.Default.Phone, contentDescription = null, tint = AppColors.iconTint) },
                    keyboardType = KeyboardType.Phone
                )

                Spacer(modifier = Modifier.height(AppDimens.spacingMedium))

                // 密码 / 验证码
                if (uiState.value.loginMode == LoginMode.PASSWORD) {
                    // The text is masked with PasswordVisualTransformation while passwordVisible
                    // is false. The stored password in uiState is never changed, only how it is
                    // drawn.
                    FjxTextField(
                        value = uiState.value.password,
                        onValueChange = viewModel::updatePassword,
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = "请输入密码",
                        leadingIcon = { Icon(Icons.Default.Lock, contentDescription = null, tint = AppColors.iconTint) },
                        trailingIcon = {
                            IconButton(onClick = { passwordVisible.value = !passwordVisible.value }) {
                                // The icon shows the action the tap will take: VisibilityOff while
                                // the password is readable, Visibility while it is masked.
                                Icon(
                                    imageVector = if (passwordVisible.value) Icons.Default.VisibilityOff else Icons.Default.Visibility,
                                    contentDescription = null,
                                    tint = AppColors.iconTint
                                )
                            }
                        },
                        keyboardType = KeyboardType.Password,
                        visualTransformation = if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation()
                    )

                    // 忘记密码链接
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp),
                        contentAlignment = Alignment.CenterEnd
                    ) {
                        Text(
                            text = "忘记密码？",
                            color = AppColors.linkColor,
                            style = MaterialTheme.typography.bodySmall,
                            modifier = Modifier.clickable {
                                // Tapping the link only navigates to the forgot-password route. It
                                // does not touch the view model state.
                                navigator.navigate(AppRoutes.FORGOT_PASSWORD)
                            }
                        )
                    }
                } else {
                    // In code mode the text field has weight 1f, so it takes whatever width
                    // CodeButton leaves after the spacingSmall gap.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(AppDimens.spacingSmall),
                        verticalAlignment = Alignment.Top
                    ) {
                        FjxTextField(
                            value = uiState.value.code,
                            onValueChange = viewModel::updateCode,
                            modifier = Modifier.weight(1f),
                            placeholder = "请输入验证码",
                            leadingIcon = { Icon(Icons.Default.Message, contentDescription = null, tint = AppColors.iconTint) },
                            keyboardType = KeyboardType.Number
                        )
                        // The send button is enabled only when no send is in flight, the countdown
                        // has reached 0 and the phone has exactly 11 characters. For example, a
                        // countdown of 30 keeps it disabled until the view model brings it back to
                        // 0.
                        CodeButton(
                            countdown = uiState.value.countdown,
                            isSending = uiState.value.isSendingCode,
                            enabled = !uiState.value.isSendingCode && uiState.value.countdown == 0 && uiState.value.phone.length == 11,
                            onClick = viewModel::sendCode
                        )
                    }

                    Spacer(modifier = Modifier.height(AppDimens.spacingMedium))

                    // 邀请码
                    FjxTextField(
                        value = uiState.value.inviteCode,
                        onValueChange = viewModel::updateInviteCode,
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = "邀请码（新用户必填）",
                        leadingIcon = { Icon(Icons.Default.CardGiftcard, contentDescription = null, tint = AppColors.iconTint) },
                        keyboardType = KeyboardType.Text
                    )
                }

                // In the login button's enabled rule below, the trailing if-expression is one
                // operand of the final &&. The button therefore needs three things: not loading,
                // an 11-character phone, and either a non-empty password or a code of at least 4
                // characters, depending on mode. For example, in code mode with a valid phone,
                // "123" keeps it disabled and "1234" enables it. Agreement to the policy is not
                // part of this rule.
                Spacer(modifier = Modifier.height(AppDimens.spacingExtraLarge))

                // 登录按钮
                ActionButton(
                    text = "立即登录",
                    onClick = viewModel::login,
                    enabled = !uiState.value.isLoading &&
                            uiState.value.phone.length == 11 &&
                            if (uiState.value.loginMode == LoginMode.PASSWORD)
                                uiState.value.password.isNotEmpty()
                            else
                                uiState.value.code.length >= 4,
                    isLoading = uiState.value.isLoading
                )

                // The agreement row below is moved horizontally by shakeOffset.value in dp.
                // Reading the value during composition recomposes it on every animation frame, so
                // the row shakes left and right while the caller animates the offset, and it rests
                // in place at 0.
                Spacer(modifier = Modifier.height(AppDimens.spacingLarge))

                // 协议勾选 + 点击左右晃动
                AgreementRow(
                    agreed = uiState.value.agreedToPolicy,
                    onClick = viewModel::toggleAgreement,
                    navigator = navigator,
                    modifier = Modifier.offset(x = shakeOffset.value.dp)
                )
            }

            // The bottom spacer leaves 40dp below the agreement row so it is not flush with the
            // screen edge when scrolled to the end.
            Spacer(modifier = Modifier.height(40.dp))
        }
    }
}
