/*
 * Shows a warning list about deleting an account, followed by a single-line password field. The
 * caller owns both states: textState holds the typed text, and visible decides whether that text
 * is masked. Because the states are hoisted, the caller can read the password and reset
 * visibility. This composable only writes to the states from the field and the eye button.
 */
package app.settings.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.ui.components.ComposeHelpers

@Composable
fun PasswordFieldContent(
    textState: MutableState<String>,
    visible: MutableState<Boolean>
) {
    // Column stacks the heading, a 8dp spacer, four bullet lines, a 16dp spacer and then the
    // field, all in that vertical order.
    Column {
        Text("注销账号后：")
        ComposeHelpers.VerticalSpacer(8, Modifier)
        Text("• 账号信息将被永久删除")
        Text("• 未使用的会员权益将失效")
        Text("• 历史订单记录将被清除")
        Text("• 此操作不可恢复")
        Spacer(modifier = Modifier.height(16.dp))
        // Each keystroke writes the new text straight into textState, so the caller's value always
        // matches what is shown. The text is masked by PasswordVisualTransformation unless visible
        // is true.
        OutlinedTextField(
            value = textState.value,
            onValueChange = { textState.value = it },
            label = SettingsScreenLambdas.passwordLabel,
            placeholder = SettingsScreenLambdas.passwordPlaceholder,
            trailingIcon = {
                IconButton(onClick = { visible.value = !visible.value }) {
                    // The icon shows the action a tap will take: VisibilityOff while the text is
                    // shown and Visibility while it is masked. Each tap flips visible, which also
                    // changes the visualTransformation.
                    Icon(
                        imageVector = if (visible.value) Icons.Default.VisibilityOff else Icons.Default.Visibility,
                        contentDescription = null
                    )
                }
            },
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            visualTransformation = if (visible.value) VisualTransformation.None else PasswordVisualTransformation()
        )
    }
}
