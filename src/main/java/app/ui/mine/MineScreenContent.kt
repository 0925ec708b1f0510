/*
 * Builds the scrollable content of the personal page and picks one of two layouts from uiState.
 * Signed in, it shows the user's header card, an action grid and an option list. Signed out, every
 * entry leads to the login route. The grid and list report taps as label strings, and the when
 * blocks here map each label to a navigate call on navController. Apart from navigation, the only
 * state this code writes is showLoginDialog.
 */
package app.ui.mine

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import m3.s_2

private class MineScreenContent(
    private val navController: s_2,
    private val uiState: State<MineUiState>,
    private val context: Context,
    private val showLoginDialog: MutableState<Boolean>,
    private val loginDialogMessage: MutableState<String>,
    private val showLogoutDialog: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // The status bar height is measured here and handed to the header cards instead of padding
        // the Column, so the page starts at the top edge and the header receives the inset it must
        // clear.
        val statusBarPadding = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
                        // rememberScrollState keeps the scroll position across recompositions, for
                        // example when the stats in uiState change.
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .verticalScroll(rememberScrollState()),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Both conditions are required: a logged-in flag with a null user
                            // falls through to the signed-out layout. The null check is also what
                            // lets the !! below succeed within the same composition.
                            if (uiState.value.isLoggedIn && uiState.value.user != null) {
                                val user = uiState.value.user!!
                                // Stats default to 0 while userStats is null, and
                                // hasStatsLoadedOnce and isStatsLoading travel with them so the
                                // card gets the loading flags too. Creator approval is an exact
                                // match on the string APPROVED, so any other value, including
                                // different casing, counts as not approved. The public-profile
                                // callback takes the id from the card and builds its route with
                                // createRoute.
                                headerCard(
                                    statusBarPadding = statusBarPadding,
                                    avatar = user.avatar,
                                    nickname = user.nickname,
                                    displayId = user.displayId,
                                    userId = user.id,
                                    vipLevel = user.vipLevel,
                                    isApprovedCreator = user.creatorStatus == "APPROVED",
                                    statsTotal = uiState.value.userStats?.totalCount ?: 0,
                                    statsRecent = uiState.value.userStats?.recentCount ?: 0,
                                    statsNew = uiState.value.userStats?.newCount ?: 0,
                                    hasStatsLoadedOnce = uiState.value.hasStatsLoadedOnce,
                                    isStatsLoading = uiState.value.isStatsLoading,
                                    unreadCount = uiState.value.unreadCount,
                                    onLoginClick = { navController.navigate(Screen.Login.route) },
                                    onMessageClick = { navController.navigate(Screen.MessageList.route) },
                                    onEditProfileClick = { navController.navigate(Screen.EditProfile.route) },
                                    onPublicProfileClick = { userId -> navController.navigate(Screen.PublicProfile.createRoute(userId)) }
                                )

                                // 12dp gaps separate the header, grid and list in both branches.
                                Spacer(modifier = Modifier.height(12.dp))

                                // Labels must match the strings gridSection emits exactly. This
                                // when has no else branch, so an unmatched label is silently
                                // ignored. One label sets showLoginDialog instead of navigating.
                                gridSection(
                                    isApprovedCreator = user.creatorStatus == "APPROVED",
                                    onActionClick = { tag ->
                                    when (tag) {
                                        "我的收藏" -> navController.navigate(Screen.MyFavorites.route)
                                        "我的浏览" -> navController.navigate(Screen.History.route)
                                        "报名记录" -> navController.navigate(Screen.ApplyHistory.route)
                                        "我的回复" -> navController.navigate(Screen.MyReplies.route)
                                        "我的发布" -> navController.navigate(Screen.MyPublished.route)
                                        "设置" -> navController.navigate(Screen.Settings.route)
                                        "求片入口" -> showLoginDialog.value = true
                                    }
                                })

                                Spacer(modifier = Modifier.height(12.dp))

                                // Operator approval uses the same exact APPROVED match. The
                                // version label maps to an empty block, so tapping it has the same
                                // effect as a label with no branch: nothing. hasBoundReferrer and
                                // referrerNickname are passed straight from uiState.
                                listSection(isApprovedCreator = user.creatorStatus == "APPROVED",
                                    isOperatorApproved = user.operatorStatus == "APPROVED",
                                    hasBoundReferrer = uiState.value.hasBoundReferrer,
                                    referrerNickname = uiState.value.referrerNickname,
                                    onRowClick = { tag ->
                                    when (tag) {
                                        "成人契约" -> navController.navigate(Screen.AdultContract.route)
                                        "申请码管理" -> navController.navigate(Screen.InviteCode.route)
                                        "我的洗码" -> navController.navigate(Screen.AgentCommission.route)
                                        "申请成为代理" -> navController.navigate(Screen.BecomeOperator.route)
                                        "申请创作者权限" -> navController.navigate(Screen.CreatorVerification.route)
                                        "修改密码" -> navController.navigate(Screen.ChangePassword.route)
                                        "版本号" -> {}
                                    }
                                })

                                // The 32dp trailing space ends the scrollable area below the list,
                                // and the signed-out branch ends with the same spacing.
                                Spacer(modifier = Modifier.height(32.dp))
                            } else {
                                // The login, register and trial taps all navigate to the same
                                // login route, so none of them opens a different screen from here.
                                headerCardNotLoggedIn(
                                    statusBarPadding = statusBarPadding,
                                    onLoginClick = {
                                        navController.navigate(Screen.Login.route)
                                    },
                                    onRegisterClick = {
                                        navController.navigate(Screen.Login.route)
                                    },
                                    onTrialClick = {
                                        navController.navigate(Screen.Login.route)
                                    }
                                )

                                Spacer(modifier = Modifier.height(12.dp))

                                // The tapped label is discarded, so every grid entry sends a
                                // signed-out user to login.
                                gridSectionNotLoggedIn(onActionClick = { _ ->
                                    navController.navigate(Screen.Login.route)
                                })

                                Spacer(modifier = Modifier.height(12.dp))

                                // Like the grid, every list row goes to login whatever label was
                                // tapped.
                                listSectionNotLoggedIn(onRowClick = { _ ->
                                    navController.navigate(Screen.Login.route)
                                })

                                Spacer(modifier = Modifier.height(32.dp))
                            }
                        }

    }

}
