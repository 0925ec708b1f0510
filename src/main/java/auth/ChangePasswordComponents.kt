/*
 * Two field composables for the password forms, each a labelled column. PasswordField leaves the
 * text and its changes to the caller but keeps its own show/hide flag. A non-null error both turns
 * the outline red and adds a line of text under the field. SmsCodeField works out one canSend flag
 * from countdown and isSendingCode. That flag gates the send box's clicks and picks its colours.
 * The box shows a spinner, the seconds left, or the send label.
 */
@file:JvmName("ChangePasswordComponents")

package auth

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors

/** Labelled password field with its own eye toggle; error shows under it. */
@Composable
fun PasswordField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    error: String? = null,
) {
    // Each field starts masked and keeps its own flag. It is held with remember, not
    // rememberSaveable, so it goes back to masked when the field leaves composition or the
    // activity is recreated.
    var visible by remember { mutableStateOf(false) }
    // The text and onValueChange pass straight through to the caller, and nothing here filters or
    // trims the input.
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(text = label, color = AppColors.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.Medium)
        Spacer(modifier = Modifier.height(8.dp))
        // isError depends only on whether error is null. An empty-string error therefore still
        // marks the outline red and reserves the error line below.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text(placeholder, color = AppColors.textHint, fontSize = 14.sp) },
            singleLine = true,
            isError = error != null,
            visualTransformation = if (visible) VisualTransformation.None else PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            trailingIcon = {
                IconButton(onClick = { visible = !visible }) {
                    // The open eye is drawn while the text is shown in plain form, and the crossed
                    // eye while it is masked. A tap on the IconButton flips the local flag, which
                    // swaps both the icon and the visual transformation.
                    Icon(
                        imageVector = if (visible) Icons.Default.Visibility else Icons.Default.VisibilityOff,
                        contentDescription = null,
                        tint = Color(0xFF94A3B8)
                    )
                }
            },
            shape = RoundedCornerShape(12.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = AppColors.Primary,
                unfocusedBorderColor = Color(0xFFE2E8F0)
            )
        )
        // The 4 dp gap and the red message are added only for a non-null error, so the column is
        // shorter when there is none.
        if (error != null) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(text = error, color = AppColors.Error, fontSize = 12.sp)
        }
    }
}

/** SMS code field with the send button and its countdown. */
@Composable
fun SmsCodeField(
    code: String,
    onCodeChange: (String) -> Unit,
    countdown: Int,
    isSendingCode: Boolean,
    onSendCode: () -> Unit,
) {
    // Only a countdown of exactly zero, with no send in flight, allows a send. For example,
    // countdown = 45 gives false and the label "45s". Countdown = 0 with isSendingCode = false
    // gives true and the label "获取验证码".
    val canSend = countdown == 0 && !isSendingCode
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(text = "验证码", color = AppColors.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.Medium)
        Spacer(modifier = Modifier.height(8.dp))
        // In the row, the code field takes weight 1f, which is all the width left after the 8 dp
        // spacer and the fixed 100 dp send box.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            OutlinedTextField(
                value = code,
                onValueChange = onCodeChange,
                modifier = Modifier.weight(1f),
                placeholder = { Text("请输入验证码", color = AppColors.textHint, fontSize = 14.sp) },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                shape = RoundedCornerShape(12.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = AppColors.Primary,
                    unfocusedBorderColor = Color(0xFFE2E8F0)
                )
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The send control is a clickable Box, not a Button. With enabled = canSend, taps are
            // ignored during a countdown or a send. The background is pale pink when sending is
            // allowed and grey otherwise.
            Box(
                modifier = Modifier
                    .width(100.dp)
                    .height(52.dp)
                    .background(if (canSend) Color(0xFFFFF1F2) else Color(0xFFF1F5F9), RoundedCornerShape(12.dp))
                    .clickable(enabled = canSend, onClick = onSendCode),
                contentAlignment = Alignment.Center
            ) {
                // While a send is in flight, the spinner replaces the label whatever the countdown
                // is.
                if (isSendingCode) {
                    CircularProgressIndicator(modifier = Modifier.size(16.dp), color = AppColors.Primary, strokeWidth = 2.dp)
                } else {
                    // The label shows seconds while countdown > 0 and the send text otherwise. Its
                    // colour is primary only when canSend is true.
                    Text(
                        text = if (countdown > 0) "${countdown}s" else "获取验证码",
                        color = if (canSend) AppColors.Primary else Color(0xFF94A3B8),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
            }
        }
    }
}
