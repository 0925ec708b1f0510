/*
 * Shows either a centred progress spinner or the referral list inside the scaffold padding,
 * depending on the shared UI state.
 */
package app.referral.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppColors
import com.quavaro.fjx.ui.screens.referral.ReferralCenterViewModel

@Composable
internal fun ReferralCenterContent(
    innerPadding: PaddingValues,
    uiState: State<ReferralCenterUiState>,
    context: Context,
    viewModel: ReferralCenterViewModel,
) {
    // The spinner needs both loading and a blank invite code. A reload after the code has arrived
    // (isLoading true, inviteCode non-blank) keeps the list on screen instead.
    if (uiState.value.isLoading && uiState.value.inviteCode.isBlank()) {
        Box(
            modifier = Modifier.fillMaxSize().padding(innerPadding),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator(color = AppColors.primary)
        }
        return
    }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding)
            .padding(horizontal = 12.dp),
        contentPadding = PaddingValues(vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        content = remember(uiState, context, viewModel) { referralListContent(context, uiState, viewModel) },
    )
}
