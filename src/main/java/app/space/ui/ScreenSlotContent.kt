/*
 * Draws one of several slot contents, chosen by an integer kind fixed at construction. The invoke
 * parameters are ignored. Kinds 0 to 4 build parts of the detail screen, and each gets a
 * SpaceNavigationAction tagged with that same number. Any other kind draws a wallet balance card.
 * The untyped state is cast inside each branch, so a kind must be paired with state of the
 * matching type or the cast throws.
 */
package app.space.ui

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.ui.screens.NavigationCallback
import app.wallet.BalanceCard
import app.wallet.WalletUiState
import navigation.AppNavigator

/**
 * Slot content for MySpaceDetailScreen (top bar action button and list items)
 * and for the WalletScreen balance card item, selected by [kind].
 */
class ScreenSlotContent(
    private val kind: Int,
    private val uiState: State<*>,
    private val navigator: AppNavigator
) : Function3<Any?, Composer?, Int, Unit> {
    override fun invoke(p1: Any?, p2: Composer?, p3: Int) {
        when (kind) {
            0 -> IconButton(
                onClick = SpaceNavigationAction(0, uiState, navigator),
                content = SpaceComposables.lambda5
            )
            // The non-null assertion on space throws if the detail state holds no space, so this
            // kind needs the space to be loaded first.
            1 -> { val s = uiState.value as MySpaceDetailUiState
                SpaceHeader(s.space!!, s.contentList.size, s.spaceId, SpaceNavigationAction(1, uiState, navigator))
            }
            2 -> QuickActions(SpaceNavigationAction(2, uiState, navigator))
            3 -> ContentSectionHeader(SpaceNavigationAction(3, uiState, navigator))
            4 -> EmptyContentState(SpaceNavigationAction(4, uiState, navigator))
            else -> { // any other kind: wallet balance card item
                // A null wallet shows every balance as "0.00" instead of failing.
                val w = (uiState.value as WalletUiState).wallet
                BalanceCard(
                    availableBalance = w?.availableBalance ?: "0.00",
                    pendingBalance = w?.pendingBalance ?: "0.00",
                    frozenBalance = w?.frozenBalance ?: "0.00",
                    totalEarnings = w?.totalEarnings ?: "0.00",
                    onRecharge = NavigationCallback(navigator, 26)
                )
            }
        }
    }
}
