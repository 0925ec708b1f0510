/*
 * Password field whose state is all owned by the caller. Visibility, focus and whether to show an
 * error are parameters, and a tap on the eye only calls onVisibilityToggle. The field reports
 * focus changes through onFocusChanged and colours its label by isFocused, so the caller has to
 * store the reported value and pass it back. The outline turns red on showError alone, but the
 * message line also needs a non-null errorText.
 */
package auth

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors

/**
 * Password field of the set-password form: label, eye toggle, focus report and an error line
 * shown while showError is true.
 */
@Composable
fun PasswordInputField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    isVisible: Boolean,
    onVisibilityToggle: () -> Unit,
    showError: Boolean,
    onFocusChanged: (Boolean) -> Unit,
    errorText: String?,
    isFocused: Boolean,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The label colour follows the isFocused parameter, not the field's own focus. It turns
        // primary only once the caller feeds the reported focus back in.
        Text(
            text = label,
            color = if (isFocused) AppColors.primary else AppColors.textPrimary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Every focus change of the text field is passed on as a Boolean through onFocusChanged.
        // Masking is switched by the isVisible parameter alone.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth().onFocusChanged { onFocusChanged(it.isFocused) },
            placeholder = { Text(placeholder, color = AppColors.textHint, fontSize = 14.sp) },
            singleLine = true,
            isError = showError,
            visualTransformation = if (isVisible) VisualTransformation.None else PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            trailingIcon = {
                IconButton(onClick = onVisibilityToggle) {
                    // The icon follows isVisible. The toggle only calls the callback, so icon and
                    // masking change only after the caller flips the flag it passes in.
                    Icon(
                        imageVector = if (isVisible) Icons.Default.Visibility else Icons.Default.VisibilityOff,
                        contentDescription = null,
                        tint = Color(0xFF94A3B8)
                    )
                }
            },
            shape = RoundedCornerShape(12.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = AppColors.primary,
                unfocusedBorderColor = Color(0xFFE2E8F0)
            )
        )
        // For example, showError = true with errorText = null gives a red outline with no message.
        // showError = false hides the message even when there is text.
        if (showError && errorText != null) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(text = errorText, color = AppColors.error, fontSize = 12.sp)
        }
    }
}
