/*
 * Shows an invite-code entry block: a prompt line above a full-width, single-line outlined text
 * field. The field displays the text held in inviteCodeState and writes edits back to it through a
 * ValueTransform. While codeValidState is true, editing is disabled. Both state holders belong to
 * the caller.
 */
package app.ui.mine

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.settings.ui.ValueTransform
import theme.AppColors

/**
 * Invite-code prompt with a single-line text field; the field is
 * disabled while `codeValidState` is true.
 */
class InviteCodeField(
    val inviteCodeState: MutableState<String>,
    val codeValidState: MutableState<Boolean>,
) {
    @Composable
    fun Content() {
        // Property delegation reads each state's value, so a change made to either state elsewhere
        // recomposes this block.
        val inviteCode by inviteCodeState
        val codeValid by codeValidState
        Column(horizontalAlignment = Alignment.Start) {
            Text("请输入推荐人的6位邀请码", color = AppColors.TextSecondary, fontSize = 14.sp)
            Spacer(Modifier.height(12.dp))
            // The ValueTransform is remembered without keys, so it stays bound to the
            // inviteCodeState seen at first composition even if a different holder is passed here
            // later.
            OutlinedTextField(
                value = inviteCode,
                onValueChange = remember { ValueTransform(inviteCodeState, 8) },
                modifier = Modifier.fillMaxWidth(),
                enabled = !codeValid,
                placeholder = AuthFieldsKt.invitePlaceholder,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                singleLine = true,
            )
        }
    }
}
