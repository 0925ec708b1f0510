/*
 * Forgot-password form inside a white card. Every field reads one collected uiState and writes
 * back through its own ForgotPasswordFieldUpdater. The two buttons fire ForgotPasswordAction
 * instances, and their faces come from remembered content objects that read the same State. The
 * send-code button needs a zero countdown, no send in flight and a phone matching
 * ForgotPasswordUiState.phoneRegex. The reset button needs isValid and no request loading. When
 * success changes, a toast may show and WalletStateEffect runs.
 */
package auth

import app.wallet.WalletStateEffect
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.quavaro.fjx.ui.screens.auth.ForgotPasswordViewModel
import navigation.AppNavigator
import theme.AppColors
import androidx.compose.runtime.currentComposer
import app.upload.ComposableContentLambda

/**
 * 忘记密码页：手机号 + 短信验证码重置密码，成功后返回。
 */
@Composable
fun ForgotPasswordScreen(
    navController: AppNavigator,
    viewModel: ForgotPasswordViewModel? = null,
) {
    // A supplied viewModel wins. A Hilt one is fetched only when the argument is null.
    val viewModel = viewModel ?: hiltViewModel<ForgotPasswordViewModel>()
    // Reading uiState.value inside composable code subscribes that code, so any state emission
    // recomposes the parts that read it.
    val uiState = viewModel.uiState.collectAsState()
    val context = LocalContext.current

    // 重置成功 → 返回登录
    LaunchedEffect(uiState.value.success) {
        // The effect also runs once on entry with success = false, and the guard keeps the toast
        // from showing then. WalletStateEffect is invoked on every run, whether success is true or
        // false.
        if (uiState.value.success) Toast.makeText(context, "密码重置成功，请重新登录", Toast.LENGTH_SHORT).show()
        WalletStateEffect(navController, uiState, 1)()
    }

    // Both button faces are built once per State object. They read the state themselves, so their
    // content follows changes while the objects stay the same.
    val codeButton = remember(uiState) { ForgotPasswordCodeButtonContent(uiState) }
    val resetButton = remember(uiState) { ForgotPasswordResetButtonContent(uiState) }
    // The colours are rebuilt on each composition and shared by the phone and code fields. This
    // keeps the two outlines identical.
    val fieldColors = OutlinedTextFieldDefaults.colors(
        focusedBorderColor = AppColors.primary,
        unfocusedBorderColor = Color(0xFFE2E8F0)
    )

    // The top bar comes from ForgotPasswordTopBar built with the navigator.
    Scaffold(
        topBar = { ForgotPasswordTopBar(navController).invoke(currentComposer, 0) },
        containerColor = Color(0xFFF8FAFC)
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding)
                .imePadding()
                .verticalScroll(rememberScrollState())
        ) {
            // Modifier order matters here. The outer 16 dp padding is a margin outside the card,
            // the shadow and white background share one 16 dp rounded shape, and the inner 20 dp
            // padding insets the content. Putting a background before the outer padding would
            // paint the margin white.
            Column(
                modifier = Modifier.fillMaxWidth().padding(16.dp)
                    .shadow(elevation = 4.dp, shape = RoundedCornerShape(16.dp))
                    .background(Color.White, RoundedCornerShape(16.dp))
                    .padding(20.dp)
            ) {
                // 手机号
                Text(text = "手机号", color = AppColors.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                Spacer(modifier = Modifier.height(8.dp))
                // The change handler is remembered per viewModel, so one updater object serves
                // every recomposition. The trailing slot is null while the phone text is empty, so
                // nothing is drawn there. Once there is text, ComposableContentLambda for this
                // viewModel fills the slot.
                OutlinedTextField(
                    value = uiState.value.phone,
                    onValueChange = remember(viewModel) { ForgotPasswordFieldUpdater(viewModel, 0) },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text("请输入注册手机号", color = AppColors.textHint, fontSize = 14.sp) },
                    singleLine = true,
                    isError = uiState.value.phoneError,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                    trailingIcon = if (uiState.value.phone.isNotEmpty()) {
                        {
                            ComposableContentLambda(viewModel, 2).invoke(currentComposer, 0)
                        }
                    } else null,
                    shape = RoundedCornerShape(12.dp),
                    colors = fieldColors
                )
                // One phoneError flag drives both the red outline above and this fixed message.
                if (uiState.value.phoneError) {
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(text = "请输入正确的手机号", color = AppColors.error, fontSize = 12.sp)
                }

                Spacer(modifier = Modifier.height(16.dp))

                // 验证码
                Text(text = "验证码", color = AppColors.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                Spacer(modifier = Modifier.height(8.dp))
                // The code field takes the width left after the spacer and the fixed 100 × 52 dp
                // button.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    OutlinedTextField(
                        value = uiState.value.code,
                        onValueChange = remember(viewModel) { ForgotPasswordFieldUpdater(viewModel, 1) },
                        modifier = Modifier.weight(1f),
                        placeholder = { Text("请输入验证码", color = AppColors.textHint, fontSize = 14.sp) },
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        shape = RoundedCornerShape(12.dp),
                        colors = fieldColors
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // For example, countdown = 30 disables the button whatever the phone is. At 0,
                    // it also needs no send in flight and a phone that matches phoneRegex. Both
                    // container colours are transparent, so the look comes wholly from codeButton.
                    // Zero content padding lets that face fill the button.
                    Button(
                        onClick = remember(viewModel) { ForgotPasswordAction(viewModel, 0) },
                        modifier = Modifier.width(100.dp).height(52.dp),
                        enabled = uiState.value.countdown == 0 && !uiState.value.isSendingCode &&
                            ForgotPasswordUiState.phoneRegex.matches(uiState.value.phone),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent, disabledContainerColor = Color.Transparent),
                        contentPadding = PaddingValues(0.dp)
                    ) {
                        // with(codeButton) makes the remembered face the receiver, and invoke()
                        // then draws it inside the button's content.
                        with(codeButton) { invoke() }
                    }
                }

                Spacer(modifier = Modifier.height(16.dp))

                // 新密码
                PasswordField(
                    label = "新密码",
                    value = uiState.value.password,
                    onValueChange = remember(viewModel) { ForgotPasswordFieldUpdater(viewModel, 2) },
                    placeholder = "8-20位，需包含字母和数字",
                    error = uiState.value.passwordError
                )

                // The confirm field's message is a fixed mismatch text chosen from the boolean
                // confirmError. The new-password field above instead shows passwordError as given,
                // and nothing when it is null.
                Spacer(modifier = Modifier.height(16.dp))

                // 确认密码
                PasswordField(
                    label = "确认密码",
                    value = uiState.value.confirmPassword,
                    onValueChange = remember(viewModel) { ForgotPasswordFieldUpdater(viewModel, 3) },
                    placeholder = "请再次输入新密码",
                    error = if (uiState.value.confirmError) "两次输入的密码不一致" else null
                )

                // The reset button is disabled while isLoading is true, so a second tap cannot
                // start another request until the first ends. It is also disabled whenever isValid
                // is false.
                Spacer(modifier = Modifier.height(24.dp))

                // 重置按钮
                Button(
                    onClick = remember(viewModel) { ForgotPasswordAction(viewModel, 1) },
                    modifier = Modifier.fillMaxWidth().height(48.dp),
                    enabled = uiState.value.isValid && !uiState.value.isLoading,
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent, disabledContainerColor = Color.Transparent),
                    contentPadding = PaddingValues(0.dp)
                ) {
                    // The reset button's face comes wholly from the remembered resetButton, for
                    // the same transparent-container reason as the code button.
                    with(resetButton) { invoke() }
                }

                // A general error line appears under the reset button only while uiState.error is
                // non-null. It stays until the state's error changes.
                uiState.value.error?.let {
                    Spacer(modifier = Modifier.height(12.dp))
                    Text(text = it, color = AppColors.error, fontSize = 13.sp)
                }
            }
        }
    }
}

