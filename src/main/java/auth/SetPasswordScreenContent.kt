/*
 * Renders the set-password form from a State<SetPasswordUiState> and routes every user action back
 * to SetPasswordViewModel. Each keystroke, visibility toggle, focus change and submit goes to the
 * view model. The view model's updated state then flows back through state.value and recomposes
 * the screen. Error messages and mismatch flags are derived here on each recomposition from the
 * current password fields. The submit button's enabled flag and its loading spinner come straight
 * from the state.
 */
package auth

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quavaro.fjx.ui.screens.auth.SetPasswordViewModel
import navigation.AppNavigator

/**
 * The class holds its dependencies as constructor fields and is invoked like a composable
 * function. Reading state.value inside invoke subscribes this composition to later state changes.
 */
internal class SetPasswordScreenContent(
    private val viewModel: SetPasswordViewModel,
    private val navigator: AppNavigator,
    private val state: State<SetPasswordUiState>,
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // padding is applied before verticalScroll, so the scrollable area stays inside the insets
        // the caller passes in. The scroll lets the card still be reached on short screens.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
        ) {
            TipSection()
            Spacer(modifier = Modifier.height(20.dp))
            Card(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White),
                elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
            ) {
                Column(modifier = Modifier.padding(20.dp)) {
                    // First Password Field
                    val password = state.value.password
                    // The rules are checked in order and the first match wins. For example, "abc"
                    // fails the length check first, even though it also has no digit. "abcdefgh"
                    // passes both length checks and then hits the missing-digit case. An empty
                    // password gets no message.
                    val passwordErrorMessage = when {
                        password.isEmpty() -> null
                        password.length < 8 -> "密码长度不足8位"
                        password.length > 20 -> "密码长度超过20位"
                        password.none { it.isLetter() } -> "密码需包含字母"
                        password.none { it.isDigit() } -> "密码需包含数字"
                        else -> null
                    }
                    // The message is only shown when the password is non-empty and the state's
                    // isPasswordValid is false. The text above is computed locally, while the
                    // visibility flag comes from the state.
                    val showFirstError = state.value.password.any() && !state.value.isPasswordValid
                    PasswordInputField(
                        label = "设置密码",
                        value = state.value.password,
                        onValueChange = { newValue ->
                            viewModel.updatePassword(newValue)
                        },
                        placeholder = "8-20位，需包含字母和数字",
                        errorText = passwordErrorMessage,
                        showError = showFirstError,
                        isVisible = state.value.passwordVisible,
                        onVisibilityToggle = {
                            viewModel.togglePasswordVisibility()
                        },
                        isFocused = state.value.passwordFocused,
                        onFocusChanged = { s ->
                            viewModel.setPasswordFocused(s)
                        },
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    
                    // Confirm Password Field
                    val confirmPassword = state.value.confirmPassword
                    // The confirm field is only flagged once the user has typed something in it.
                    // With password "abc12345" and confirm "abc1", the mismatch shows while
                    // typing.
                    val passwordMismatch = confirmPassword.isNotEmpty() && state.value.password != confirmPassword
                    val confirmValue = state.value.confirmPassword
                    // This uses the same comparison as passwordMismatch. So the error text is
                    // non-null exactly when showError is true.
                    val confirmErrorText = when {
                        confirmValue.isNotEmpty() && state.value.password != confirmValue -> "两次输入的密码不一致"
                        else -> null
                    }
                    PasswordInputField(
                        label = "确认密码",
                        value = state.value.confirmPassword,
                        onValueChange = { newValue ->
                            viewModel.updateConfirmPassword(newValue)
                        },
                        placeholder = "请再次输入密码",
                        errorText = confirmErrorText,
                        showError = passwordMismatch,
                        isVisible = state.value.confirmVisible,
                        onVisibilityToggle = {
                            viewModel.toggleConfirmPasswordVisibility()
                        },
                        isFocused = state.value.confirmFocused,
                        onFocusChanged = { s ->
                            viewModel.setConfirmFocused(s)
                        },
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                    
                    // Submit Button
                    val gradientEnabled = remember { Brush.linearGradient(colors = listOf(Color(0xFFFF4C97), Color(0xFFFF85B6))) }
                    val gradientDisabled = remember { Brush.linearGradient(colors = listOf(Color(0xFFD1D5DB), Color(0xFFD1D5DB))) }
                    val canSubmit = state.value.canSubmit
                    // The container colors are transparent and contentPadding is zero, so the Box
                    // below fills the button and its gradient is the only visible background.
                    // Enabled depends solely on state.value.canSubmit.
                    Button(
                        onClick = {
                            viewModel.setPassword()
                        },
                        modifier = Modifier.fillMaxWidth().height(48.dp),
                        enabled = canSubmit,
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent, disabledContainerColor = Color.Transparent),
                        contentPadding = PaddingValues(0.dp),
                    ) {
                        // The brush is picked by the same canSubmit flag that enables the button.
                        // This keeps its look in step with clickability. The 48dp minimum height
                        // and padding are applied here because the button's own padding was
                        // removed.
                        val contentModifier = Modifier
                            .fillMaxWidth()
                            .background(
                                brush = if (state.value.canSubmit) gradientEnabled else gradientDisabled,
                                shape = RoundedCornerShape(12.dp),
                            )
                            .defaultMinSize(minHeight = 48.dp)
                            .padding(horizontal = 24.dp, vertical = 12.dp)
                        Box(modifier = contentModifier, contentAlignment = Alignment.Center) {
                            // While isLoading is true, the label is replaced by a 20dp spinner
                            // inside the same gradient box. The button's size does not change.
                            if (state.value.isLoading) {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(20.dp),
                                    strokeWidth = 2.dp,
                                    color = Color(0xFFC8331E),
                                )
                            } else {
                                Text(
                                    text = "确定",
                                    color = Color.White,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Medium
                                )
                            }
                        }
                    }
                    
                    Spacer(modifier = Modifier.height(16.dp))
                    // This navigates to NavigationTarget.Login without calling the view model, so
                    // it leaves any entered passwords in the state untouched.
                    TextButton(
                        onClick = {
                            navigator.navigateTo(NavigationTarget.Login)
                        },
                        modifier = Modifier.fillMaxWidth(),
                        content = ButtonLabelContent.instance,
                    )
                }
            }
            // This leaves space below the card at the end of the scrollable column.
            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}
