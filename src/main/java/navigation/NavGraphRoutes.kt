/*
 * Builds the app's navigation setup from one class whose kind selects the task. Kind 0 fills a
 * NavOptionsBuilder for a jump back to the graph's start destination, and every other kind
 * registers all the routes on a NavGraphBuilder. Both paths share the AppNavigator passed in: each
 * registered screen receives it, and kind 0 reads its graph at the moment it runs. Routes with
 * braces declare their arguments, which are required when they sit in the path and optional, with
 * defaults, when they sit in the query string.
 */
package navigation

import androidx.navigation.NavGraphBuilder
import app.ui.imagepreview.ImagePreviewPage
import androidx.navigation.NavType
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navArgument
import androidx.navigation.compose.composable
import androidx.navigation.NavGraph.Companion.findStartDestination

/**
 * invoke takes an untyped argument and casts it to the builder its kind needs, so a mismatched
 * builder throws ClassCastException.
 */
class NavGraphRoutes(
    val navController: AppNavigator,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val options = arg as NavOptionsBuilder
                // Pop back to the graph's start destination and reuse a single top copy
                options.popUpTo(navController.graph.findStartDestination().id) {
                    // inclusive removes the start destination itself as well before the new
                    // destination is pushed.
                    inclusive = true
                }
                // launchSingleTop stops a second copy from being pushed when the target is already
                // on top, and restoreState brings back any state saved earlier for the target.
                options.launchSingleTop = true
                options.restoreState = true
            }
            else -> {
                // Every kind other than 0 lands here, so the argument must be a NavGraphBuilder.
                val gb = arg as NavGraphBuilder
                // Keep "login" registered: NavHostContent uses it as the start destination, and
                // NavArgumentLambda kind 20 pops up to it.
                gb.composable(route = "login") { UiAuth(navController = navController) }
                gb.composable(route = RegisterRoute.route) { UiRegister(navController = navController) }
                gb.composable(route = "space") { UiSpace(navController = navController) }
                gb.composable(route = ProfileRoute.route) { UiProfile(navController = navController) }
                // contentId is a required path segment, and the back stack entry that carries it
                // is handed to the screen.
                gb.composable(
                    route = "detail/{contentId}",
                    arguments = listOf(navArgument("contentId") { type = NavType.StringType }),
                ) { back -> UiContentDetail(navController, back) }
                gb.composable(
                    route = "space/{spaceId}",
                    arguments = listOf(navArgument("spaceId") { type = NavType.StringType }),
                ) { back -> UiPublicSpaceDetail(navController, back) }
                // The creatorId argument is declared, but this screen receives only the navigator
                // and not the back stack entry.
                gb.composable(
                    route = "creator/{creatorId}",
                    arguments = listOf(navArgument("creatorId") { type = NavType.StringType }),
                ) { UiCreatorDashboard(navController = navController) }
                gb.composable(route = "creator/apply") {
                    UiCreatorApply(navController = navController)
                }
                gb.composable(route = "operator/apply") {
                    UiOperatorApply(navController = navController)
                }
                gb.composable(route = "referral-center") {
                    UiReferralDashboard(navController = navController)
                }
                gb.composable(route = "wallet") { UiCreatorWallet(navController = navController) }
                gb.composable(route = "withdraw") { UiCreatorWithdraw(navController = navController) }
                gb.composable(route = "publish") { UiCreatorPublish(navController = navController) }
                gb.composable(route = "notifications") { UiNotification(navController = navController) }
                // Outside the block, "type" is the route's argument name; inside the navArgument
                // block, type is the builder's NavType property, so the two do not clash.
                gb.composable(
                    route = "follow/{type}",
                    arguments = listOf(navArgument("type") { type = NavType.StringType }),
                ) { UiFollowList(navController = navController) }
                gb.composable(route = "profile/edit") { UiProfileEdit(navController = navController) }
                gb.composable(route = "change-password") {
                    UiChangePassword(navController = navController)
                }
                gb.composable(route = "forgot-password") {
                    UiForgotPassword(navController = navController)
                }
                gb.composable(route = "set-password") {
                    UiSetPassword(navController = navController)
                }
                gb.composable(route = "orders") { UiOrders(navController = navController) }
                gb.composable(route = "unlocked-contacts") {
                    UiUnlockedContacts(navController = navController)
                }
                gb.composable(route = "my-spaces") { UiMySpaces(navController = navController) }
                // This route is separate from "space/{spaceId}" and hands its back stack entry,
                // with spaceId, to the management screen.
                gb.composable(
                    route = "my-space/{spaceId}",
                    arguments = listOf(navArgument("spaceId") { type = NavType.StringType }),
                ) { back -> UiMySpaceManage(navController, back) }
                gb.composable(route = "following") { UiFollowedCreators(navController = navController) }
                gb.composable(route = "followers") { UiCreatorFollowers(navController = navController) }
                gb.composable(route = "service") { UiCustomerService(navController = navController) }
                gb.composable(route = "settings") { UiSettings(navController = navController) }
                gb.composable(
                    route = "policy/{type}",
                    arguments = listOf(navArgument("type") { type = NavType.StringType }),
                ) { UiPolicy(navController = navController) }
                gb.composable(route = "about") { UiAbout(navController = navController) }
                // spaceId is required in the path, while orderId and openWechat are query
                // parameters: "promo/42" resolves with orderId null and openWechat false, and
                // "promo/42?orderId=7&openWechat=true" sets both.
                gb.composable(
                    route = "promo/{spaceId}?orderId={orderId}&openWechat={openWechat}",
                    arguments = listOf(
                        navArgument("spaceId") { type = NavType.StringType },
                        navArgument("orderId") { type = NavType.StringType; nullable = true; defaultValue = null },
                        navArgument("openWechat") { type = NavType.BoolType; defaultValue = false },
                    ),
                ) { back -> UiPromoPublish(navController, back) }
                // "space/create" and "space/edit/{spaceId}" both show UiSpaceEdit, but only the
                // edit route passes a back stack entry with a spaceId.
                gb.composable(route = "space/create") { UiSpaceEdit(navController = navController) }
                gb.composable(
                    route = "space/edit/{spaceId}",
                    arguments = listOf(navArgument("spaceId") { type = NavType.StringType }),
                ) { back -> UiSpaceEdit(navController, back) }
                gb.composable(
                    route = "space/members/{spaceId}",
                    arguments = listOf(navArgument("spaceId") { type = NavType.StringType }),
                ) { back -> UiSpaceMemberList(navController, back) }
                // This route uses an underscore, unlike the slash-separated "space/..." routes, so
                // navigation calls must spell it "space_content/...".
                gb.composable(
                    route = "space_content/{spaceId}",
                    arguments = listOf(navArgument("spaceId") { type = NavType.StringType }),
                ) { back -> UiSpaceContentList(navController, back) }
                gb.composable(
                    route = "contact/unlocks/{spaceId}",
                    arguments = listOf(navArgument("spaceId") { type = NavType.StringType }),
                ) { back -> UiContactUnlockList(navController, back) }
                gb.composable(
                    route = "content/edit/{contentId}",
                    arguments = listOf(navArgument("contentId") { type = NavType.StringType }),
                ) { back -> UiContentEdit(navController, back) }
                // Both arguments are optional query parameters, so "image/preview" alone opens
                // with images "[]" and index 0, while "image/preview?images=...&index=2" starts at
                // index 2. Because images is a string type, a list of images must be passed as one
                // string value.
                gb.composable(
                    route = "image/preview?images={images}&index={index}",
                    arguments = listOf(
                        navArgument("images") { type = NavType.StringType; defaultValue = "[]" },
                        navArgument("index") { type = NavType.IntType; defaultValue = 0 },
                    ),
                ) { back -> ImagePreviewPage(navController, back) }
            }
        }
    }
}
