/*
 * Holds one composable per navigation route, each an AnimatedContentScope extension so NavHost
 * destination blocks can call it. Most forward a fixed index to destination, which builds
 * NavDestinationContent for that index and invokes it with the scope and a back stack entry. That
 * entry is either passed in or taken from the ambient ViewModelStoreOwner. The other routes call
 * their screen directly with the controller, and some read string arguments from the entry.
 */
package navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import app.detail.ui.DetailScreen
import app.space.ui.SpaceContentScreen
import app.space.ui.SpaceDetailScreen
import app.ui.creator.ContactUnlocksScreen
import app.ui.creator.EditContentScreen
import app.ui.mine.MineScreen
import login.LoginScreen

// The destinations NavGraphRoutes registers: each draws its screen through NavDestinationContent
// (by the screen's route index) or, for screens it has no index for, directly.

/** The entry this destination is drawn for: NavHost provides it as the ViewModel store owner. */
@Composable
private fun currentEntry() = LocalViewModelStoreOwner.current as NavBackStackEntry

/**
 * The explicit entry wins. Without one, currentEntry casts the ambient owner, and that cast throws
 * when the owner is not a NavBackStackEntry, for example when called outside a NavHost
 * destination.
 */
@Composable
private fun AnimatedContentScope.destination(index: Int, navController: AppNavigator, entry: NavBackStackEntry? = null) =
    NavDestinationContent(index, navController)(this, entry ?: currentEntry())

/** The start destination: after a login the user goes home and login leaves the back stack. */
@Composable
fun AnimatedContentScope.UiAuth(navController: AppNavigator) =
    LoginScreen(navController, onSuccess = { navController.navigate(RegisterRoute.route) { NavArgumentLambda(20).invoke(this) } })

/**
 * Each index must match the index NavDestinationContent uses for the intended screen. Changing a
 * number here without changing it there draws a different screen.
 */
@Composable fun AnimatedContentScope.UiRegister(navController: AppNavigator) = destination(19, navController)
@Composable fun AnimatedContentScope.UiSpace(navController: AppNavigator) = destination(26, navController)
@Composable fun AnimatedContentScope.UiProfile(navController: AppNavigator) = MineScreen(navController)
/**
 * The entry parameter is not forwarded. DetailScreen receives only the controller.
 */
@Composable fun AnimatedContentScope.UiContentDetail(navController: AppNavigator, entry: NavBackStackEntry) = DetailScreen(navController)
@Composable fun AnimatedContentScope.UiPublicSpaceDetail(navController: AppNavigator, entry: NavBackStackEntry) = SpaceDetailScreen(navController)
@Composable fun AnimatedContentScope.UiCreatorDashboard(navController: AppNavigator) = destination(0, navController)
@Composable fun AnimatedContentScope.UiCreatorApply(navController: AppNavigator) = destination(1, navController)
@Composable fun AnimatedContentScope.UiOperatorApply(navController: AppNavigator) = destination(2, navController)
@Composable fun AnimatedContentScope.UiReferralDashboard(navController: AppNavigator) = destination(3, navController)
@Composable fun AnimatedContentScope.UiCreatorWallet(navController: AppNavigator) = destination(4, navController)
@Composable fun AnimatedContentScope.UiCreatorWithdraw(navController: AppNavigator) = destination(5, navController)
@Composable fun AnimatedContentScope.UiCreatorPublish(navController: AppNavigator) = destination(6, navController)
@Composable fun AnimatedContentScope.UiNotification(navController: AppNavigator) = destination(7, navController)
@Composable fun AnimatedContentScope.UiFollowList(navController: AppNavigator) = destination(8, navController)
@Composable fun AnimatedContentScope.UiProfileEdit(navController: AppNavigator) = destination(10, navController)
@Composable fun AnimatedContentScope.UiChangePassword(navController: AppNavigator) = destination(11, navController)
@Composable fun AnimatedContentScope.UiForgotPassword(navController: AppNavigator) = destination(12, navController)
@Composable fun AnimatedContentScope.UiSetPassword(navController: AppNavigator) = destination(13, navController)
@Composable fun AnimatedContentScope.UiOrders(navController: AppNavigator) = destination(14, navController)
@Composable fun AnimatedContentScope.UiUnlockedContacts(navController: AppNavigator) = destination(15, navController)
@Composable fun AnimatedContentScope.UiMySpaces(navController: AppNavigator) = destination(16, navController)
/**
 * Passing the entry explicitly makes the destination read this route's entry rather than the
 * ambient owner.
 */
@Composable fun AnimatedContentScope.UiMySpaceManage(navController: AppNavigator, entry: NavBackStackEntry) = destination(17, navController, entry)
@Composable fun AnimatedContentScope.UiFollowedCreators(navController: AppNavigator) = destination(18, navController)
@Composable fun AnimatedContentScope.UiCreatorFollowers(navController: AppNavigator) = destination(20, navController)
@Composable fun AnimatedContentScope.UiCustomerService(navController: AppNavigator) = destination(21, navController)
@Composable fun AnimatedContentScope.UiSettings(navController: AppNavigator) = destination(22, navController)
@Composable fun AnimatedContentScope.UiPolicy(navController: AppNavigator) = destination(23, navController)
@Composable fun AnimatedContentScope.UiAbout(navController: AppNavigator) = destination(24, navController)
@Composable fun AnimatedContentScope.UiPromoPublish(navController: AppNavigator, entry: NavBackStackEntry) = destination(25, navController, entry)

/** Create (no entry) and edit (an entry carrying spaceId) share this destination. */
@Composable
fun AnimatedContentScope.UiSpaceEdit(navController: AppNavigator, entry: NavBackStackEntry? = null) =
    if (entry == null) destination(27, navController) else destination(28, navController, entry)

/**
 * As with the manage route, the given entry is handed on explicitly.
 */
@Composable fun AnimatedContentScope.UiSpaceMemberList(navController: AppNavigator, entry: NavBackStackEntry) = destination(29, navController, entry)
@Composable fun AnimatedContentScope.UiContactUnlockList(navController: AppNavigator, entry: NavBackStackEntry) = ContactUnlocksScreen(navController)

/**
 * A missing spaceId argument becomes an empty string through orEmpty. hiltViewModel() is scoped to
 * this destination's entry.
 */
@Composable
fun AnimatedContentScope.UiSpaceContentList(navController: AppNavigator, entry: NavBackStackEntry) =
    SpaceContentScreen(navController, entry.arguments?.getString("spaceId").orEmpty(), hiltViewModel())

/**
 * A missing contentId becomes an empty string. The ViewModel comes from hiltViewModel() for this
 * entry.
 */
@Composable
fun AnimatedContentScope.UiContentEdit(navController: AppNavigator, entry: NavBackStackEntry) =
    EditContentScreen(navController, entry.arguments?.getString("contentId").orEmpty(), hiltViewModel())
