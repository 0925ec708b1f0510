/*
 * Loads the referral screen's data. It sets the loading flag, awaits four repository calls one
 * after another, writes each successful result into its own slice of the UI state, and then clears
 * the flag. A failed call leaves its slice at the previous value.
 */
package app.referral.ui

import com.quavaro.fjx.data.api.InviteCodeResponse
import com.quavaro.fjx.data.api.MyEarningsResponse
import com.quavaro.fjx.data.api.MyReferralsResponse
import com.quavaro.fjx.data.api.ReferralStatsResponse
import com.quavaro.fjx.data.model.Result
import com.quavaro.fjx.ui.screens.referral.ReferralCenterViewModel
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.loadReferralData(
    viewModel: ReferralCenterViewModel,
) {
    // Raised first, so the content composable can show its spinner while the invite code is still
    // blank.
    viewModel._uiState.value = viewModel._uiState.value.copy(isLoading = true)
    val codeResult = viewModel.referralRepository.getMyInviteCode()
    val statsResult = viewModel.referralRepository.getMyStats()
    val referralsResult = viewModel.referralRepository.getMyReferrals(1)
    val earningsResult = viewModel.referralRepository.getMyEarnings(1)

    if (codeResult is Result.Success) {
        // Each update copies the current value, so the slices written by earlier branches are
        // kept.
        viewModel._uiState.value = viewModel._uiState.value.copy(
            inviteCode = (codeResult.data as InviteCodeResponse).code ?: "",
            usedCount = (codeResult.data as InviteCodeResponse).usedCount,
        )
    }
    if (statsResult is Result.Success) {
        viewModel._uiState.value = viewModel._uiState.value.copy(stats = (statsResult.data as ReferralStatsResponse).stats)
    }
    if (referralsResult is Result.Success) {
        viewModel._uiState.value = viewModel._uiState.value.copy(referrals = (referralsResult.data as MyReferralsResponse).items)
    }
    if (earningsResult is Result.Success) {
        viewModel._uiState.value = viewModel._uiState.value.copy(earnings = (earningsResult.data as MyEarningsResponse).items)
    }
    viewModel._uiState.value = viewModel._uiState.value.copy(isLoading = false)
}
