/*
 * Tests following and unfollowing through a creator's profile and through the followers and
 * following lists, with a signed-in user. Other users, spaces and content are seeded on the
 * server. The results are checked against the first page of following nicknames from
 * FollowRepository. One test switches accounts through AuthRepository before the home screen
 * loads, so that someone else follows the signed-in user.
 */
package com.quavaro.fjx.home

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import app.data.repository.AuthRepository
import app.data.repository.FollowRepository
import com.quavaro.fjx.BackendRule
import com.quavaro.fjx.LoggedInRule
import com.quavaro.fjx.MainActivity
import com.quavaro.fjx.awaitHome
import com.quavaro.fjx.data.model.Result
import com.quavaro.fjx.mine.tap
import com.quavaro.fjx.mine.until
import com.quavaro.fjx.ui.screens.follow.FollowListViewModel
import kotlinx.coroutines.runBlocking
import navigation.AppNavigator
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SocialTest {
    private val backend = BackendRule()
    private val loggedIn = LoggedInRule(backend, "13800000001")
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(loggedIn).around(compose)

    private val follows get() = backend.singleton.followRepositoryProvider.get() as FollowRepository
    /**
     * Nicknames on the first page of 20 that the signed-in user follows.
     */
    private fun following() = (runBlocking { follows.getFollowing(1, 20) } as Result.Success).data.map { it.nickname }

    @Test
    fun creatorProfileShowsHeaderStatsWorksAndFollows() {
        // An approved creator with a space description and one work, so the profile has a header,
        // stats and a works list.
        val creator = backend.server.seedUser("13900000005", nickname = "达人小王", creatorStatus = "APPROVED")
        backend.server.seedSpace(creator, "小王的鲸域", 990, description = "爱拍海")
        backend.server.seedContent(creator, "小王作品")
        compose.waitText("首页")
        compose.go("creator/$creator")
        compose.waitText("达人小王")
        compose.onNodeWithText("爱拍海").assertExists()
        // Before any follow: 0 followers and 1 work.
        compose.onNodeWithText("0 粉丝").assertExists()
        compose.onNodeWithText("1 作品").assertExists()
        // Scrolls the profile until the work is in view, retrying while it loads.
        compose.waitUntil(10_000) { runCatching { compose.onNode(hasScrollAction()).performScrollToNode(hasText("小王作品")) }.isSuccess }

        // Following updates the button and the follower count on screen, and the polling below
        // confirms the server recorded it.
        compose.onNodeWithText("+ 关注").performClick()
        compose.waitText("已关注")
        compose.onNodeWithText("1 粉丝").assertExists()
        compose.waitUntil(10_000) { following() == listOf("达人小王") }

        compose.onNodeWithText("已关注").performClick()
        compose.waitText("+ 关注")
        compose.onNodeWithText("0 粉丝").assertExists()
        compose.waitUntil(10_000) { following().isEmpty() }
    }

    @Test
    fun followingOneselfIsRefused() {
        compose.waitText("首页")
        compose.go("following")
        compose.waitText("我的关注")
        // The view model held by the following screen's back stack entry.
        val vm = compose.runOnUiThread {
            ViewModelProvider(AppNavigator.currentNavigator!!.currentBackStackEntry!!)[FollowListViewModel::class.java]
        }
        // Calls toggleFollow with the user's own id directly, a case the list does not offer.
        compose.runOnUiThread { vm.toggleFollow(loggedIn.userId) }
        compose.waitUntil(10_000) { ShadowToast.getTextOfLatestToast() == "不能关注自己" }
        // The refusal leaves the following list empty.
        assertEquals(emptyList<String?>(), following())
    }

    @Test
    fun followBackFromFollowersAndUnfollowFromFollowing() {
        backend.server.seedUser("13900000006", "abc12345", "粉丝阿杰")
        val auth = backend.singleton.authRepositoryProvider.get() as AuthRepository
        // Signs in as the second user to follow the first, then signs back in as the first;
        // abc12345 is taken to be the first account's password.
        runBlocking {
            auth.loginByPassword("13900000006", "abc12345")
            follows.followUser(loggedIn.userId)
            auth.loginByPassword("13800000001", "abc12345")
        }
        compose.awaitHome()
        compose.go("followers")
        compose.waitText("粉丝阿杰")
        assertEquals(null, ShadowToast.getTextOfLatestToast()) // the "following" load the switch cancelled is no error
        // Following back from the followers list makes the two accounts mutual.
        compose.onNodeWithText("+ 关注").performClick()
        compose.waitText("已关注")
        compose.waitUntil(10_000) { following() == listOf("粉丝阿杰") }

        compose.go("following")
        // Mutual follows are labelled "互相关注" in the following list.
        compose.waitText("互相关注")
        compose.onNodeWithText("互相关注").performClick()
        // Unfollowing asks for confirmation and names the user.
        compose.onNodeWithText("确定取消关注「粉丝阿杰」吗？").assertExists()
        compose.onNodeWithText("取消关注").performClick()
        compose.waitText("+ 关注")
        compose.waitUntil(10_000) { following().isEmpty() }
    }

    @Test
    fun creatorInFollowingListOpensTheirProfile() {
        val creator = backend.server.seedUser("13900000007", nickname = "达人小李", creatorStatus = "APPROVED")
        // Follows through the repository before the home screen loads, so the Mine tab's following
        // count includes this creator.
        runBlocking { follows.followUser(creator) }
        compose.awaitHome()
        compose.tap("我的")
        compose.until { compose.onAllNodes(hasText("用户13800000001")).fetchSemanticsNodes().isNotEmpty() }
        compose.tap("关注")
        compose.tap("达人小李")
        // The "1 粉丝" count shows the creator's profile has loaded with the follow counted.
        compose.until { compose.onAllNodes(hasText("1 粉丝")).fetchSemanticsNodes().isNotEmpty() }
        // Tapping a creator in the following list opens the creator route, given here as its
        // pattern.
        assertEquals("creator/{creatorId}", compose.route())
    }
}
