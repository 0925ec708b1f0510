/*
 * Renders one app screen for a navigation destination, picked by a fixed integer route index given
 * at construction. The same AppNavigator is passed into every screen so each can navigate onward.
 * Most screens take only the navigator and a null second argument. The back stack entry is read
 * only by the policy branch, which takes its type from the entry's arguments.
 */
package navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import app.ui.creator.creatorProfileScreen
import app.ui.creator.CreatorApplyScreen
import app.ui.creator.CreateSpaceScreen
import app.ui.screens.OperatorApplyScreen
import app.referral.ui.ReferralCenterScreen
import app.wallet.WalletScreen
import app.wallet.WithdrawScreen
import app.publish.publishScreen
import app.orders.OrdersScreen
import app.space.ui.MySpacesScreen
import app.space.ui.MySpaceDetailScreen
import app.space.ui.spacePromoScreen
import app.space.ui.SpaceListScreen
import app.space.ui.EditSpaceScreen
import app.space.ui.SpaceMembersScreen
import app.ui.mine.EditProfileScreen
import app.ui.mine.UnlockedContactsScreen
import app.support.CustomerServiceScreen
import app.settings.ui.SettingsScreen
import app.settings.ui.PolicyScreen
import app.settings.ui.AboutScreen
import notifications.ui.NotificationsScreen
import follow.FollowListScreen
import login.LoginScreen
import auth.ChangePasswordScreen
import auth.ForgotPasswordScreen
import auth.SetPasswordScreen
import home.coroutines.HomeScreen
import androidx.navigation.NavBackStackEntry

// Content of one nav-host destination, chosen by its route index.
internal class NavDestinationContent(
    private val routeIndex: Int,
    private val navController: AppNavigator
) {
    /**
     * Draws the screen mapped to routeIndex; since the index never changes after construction, an
     * instance always shows the same screen, and only the entry varies between visits.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // Indexes are the sole link between a route and its screen here, so renumbering or
        // inserting a branch changes which screen every later index shows.
        when (routeIndex) {
            0 -> creatorProfileScreen(navController, null)
            1 -> CreatorApplyScreen(navController, null)
            2 -> OperatorApplyScreen(navController, null)
            3 -> ReferralCenterScreen(navController, null)
            4 -> WalletScreen(navController, null)
            5 -> WithdrawScreen(navController, null)
            6 -> publishScreen(navController, null)
            7 -> NotificationsScreen(navController, null)
            // Indexes 8, 18 and 20 all open FollowListScreen; 18 and 20 pass "following" and
            // "followers", while 8 relies on the screen's own default type.
            8 -> FollowListScreen(navController)
            // On successful login the back stack is popped, returning to the destination
            // underneath the login screen.
            9 -> LoginScreen(navController, null, onSuccess = { navController.popBackStack() })
            10 -> EditProfileScreen(navController, null)
            11 -> ChangePasswordScreen(navController, null)
            12 -> ForgotPasswordScreen(navController, null)
            13 -> SetPasswordScreen(navController, null)
            14 -> OrdersScreen(navController, null)
            15 -> UnlockedContactsScreen(navController, null)
            16 -> MySpacesScreen(navController, null)
            17 -> MySpaceDetailScreen(navController, null)
            18 -> FollowListScreen(navController, type = "following")
            19 -> HomeScreen(navController, null)
            20 -> FollowListScreen(navController, type = "followers")
            21 -> CustomerServiceScreen(navController)
            22 -> SettingsScreen(navController, null, null)
            23 -> {
                // With no arguments or no "type" string on the entry, the policy screen falls back
                // to "user-agreement".
                val type = entry.arguments?.getString("type") ?: "user-agreement"
                PolicyScreen(navController, type)
            }
            24 -> AboutScreen(navController)
            25 -> spacePromoScreen(navController, null)
            26 -> SpaceListScreen(navController, null)
            27 -> CreateSpaceScreen(navController, null)
            // Any index not matched above, such as a negative number or 29 and up, falls through
            // to SpaceMembersScreen.
            28 -> EditSpaceScreen(navController, null)
            else -> SpaceMembersScreen(navController, null)
        }
    }
}
