/*
 * Renders the payout-account section of the withdraw form: a header with an optional add-account
 * chip, then either an empty-state tip or the account list. The chip only sets the caller's
 * dialogVisible flag, so the caller owns and shows the dialog, while selection is forwarded to
 * WithdrawViewModel.
 */
package app.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quavaro.fjx.ui.screens.wallet.WithdrawViewModel

@Composable
internal fun ColumnScope.WithdrawAccountContent(
    state: androidx.compose.runtime.State<WithdrawUiState>,
    dialogVisible: MutableState<Boolean>,
    viewModel: WithdrawViewModel
) {
    // 收款账户标题行
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        SectionTitle("收款账户")
        // The add chip appears only when availableAccountTypes is non-empty; with no types left,
        // the header shows the title alone.
        if (state.value.availableAccountTypes.isNotEmpty()) {
            // 添加账户按钮，点击后打开对话框
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color(0xFFF3E8FF))
                    .clickable { dialogVisible.value = true }
                    .padding(horizontal = 10.dp, vertical = 4.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Icon and label share the purple tint so the chip reads as one control; the icon
                // has no content description because the label text already names the action.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = Icons.Default.Add,
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        tint = Color(0xFF8B5CF6)
                    )
                    Spacer(Modifier.width(2.dp))
                    Text("添加账户", fontSize = 12.sp, color = Color(0xFF8B5CF6), fontWeight = FontWeight.Medium)
                }
            }
        }
    }

    Spacer(Modifier.height(12.dp))

    // An empty accounts list shows NoAccountTip instead of an empty AccountList; this check
    // ignores availableAccountTypes, so the tip can appear with or without the add chip.
    if (state.value.accounts.isEmpty()) {
        NoAccountTip()
    } else {
        // onSelect passes only the chosen account's id to the view model, and the marked row comes
        // from state.selectedAccountId.
        AccountList(
            accounts = state.value.accounts,
            selectedId = state.value.selectedAccountId,
            onSelect = { viewModel.selectAccount(it.id) }
        )
    }
}
