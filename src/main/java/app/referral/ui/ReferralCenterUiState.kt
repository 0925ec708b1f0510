/*
 * Immutable snapshot of the referral screen. isLoading starts true with a blank invite code, so
 * the first frame shows the spinner until data arrives.
 */
package app.referral.ui

import com.quavaro.fjx.data.api.EarningItem
import com.quavaro.fjx.data.api.ReferralItem
import com.quavaro.fjx.data.api.ReferralStats

data class ReferralCenterUiState(
    val isLoading: Boolean = true,
    val inviteCode: String = "",
    val usedCount: Int = 0,
    val stats: ReferralStats? = null,
    val referrals: List<ReferralItem> = emptyList(),
    val earnings: List<EarningItem> = emptyList(),
    val selectedTab: Int = 0,
    val error: String? = null,
    val codeCopied: Boolean = false,
)
