/*
 * Composable slot that draws either the referral tab row or an edit-profile save button, chosen by
 * kind.
 */
package app.referral.ui

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.ui.mine.EditProfileUiState
import app.ui.mine.SaveButtonContent
import com.quavaro.fjx.ui.screens.mine.EditProfileViewModel
import com.quavaro.fjx.ui.screens.referral.ReferralCenterViewModel

/**
 * uiState and viewModel are untyped, so each kind must be paired with the matching state and view
 * model types, or the casts throw ClassCastException.
 */
private class ReferralSlotLambda(
    private val kind: Int,
    private val uiState: State<*>,
    private val viewModel: Any,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (kind) {
            0 -> ReferralTabRow(
                selectedTabIndex = (uiState.value as ReferralCenterUiState).selectedTab,
                viewModel = viewModel as ReferralCenterViewModel,
            )
            else -> {
                val typedViewModel = viewModel as EditProfileViewModel
                // The save reference is remembered per view model instance, and the button stays
                // disabled while the profile state is loading.
                TextButton(
                    onClick = remember(typedViewModel) { typedViewModel::save },
                    enabled = !(uiState.value as EditProfileUiState).isLoading,
                ) {
                    with(SaveButtonContent(uiState as State<EditProfileUiState>)) { Content() }
                }
            }
        }
    }
}
