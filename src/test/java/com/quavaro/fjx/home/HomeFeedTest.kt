/*
 * Tests the home feed's paging and refresh, and the search box's timing rules, with a signed-in
 * user. The server is seeded while the app runs, and the UI is then refreshed or searched. Search
 * timing is driven by advancing Robolectric's main looper clock with idle. Results are told apart
 * from the typed query by excluding the text field, and toasts are read through ShadowToast.
 */
package com.quavaro.fjx.home

import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.swipeUp
import com.quavaro.fjx.BackendRule
import com.quavaro.fjx.LoggedInRule
import com.quavaro.fjx.MainActivity
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {
    private val backend = BackendRule()
    private val loggedIn = LoggedInRule(backend, "13800000001")
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(loggedIn).around(compose)

    private val server get() = backend.server
    /**
     * The only node that accepts text input, which is the search box.
     */
    private val field get() = compose.onNode(hasSetTextAction())
    /**
     * Advances the main looper clock by ms and runs any tasks that fall due, so debounce delays
     * pass without real waiting.
     */
    private fun idle(ms: Long) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)
    /**
     * Matches a result with this text but not the search field, which also holds the typed text.
     */
    private fun user(name: String) = hasText(name) and !hasSetTextAction()

    @Test
    fun feedPagesRefreshesAndOpensContent() {
        compose.waitText("暂无内容")
        val author = server.seedUser("13900000009", nickname = "作者")
        // 25 items, more than one page, seeded after the empty feed has already been shown.
        repeat(25) { server.seedContent(author, "视频${it + 1}") }
        compose.onNodeWithText("刷新").performClick()
        compose.waitText("视频25")

        server.seedContent(author, "视频26")
        // A swipe down on the list triggers a pull-to-refresh, which brings in the newly seeded
        // item.
        compose.onNode(hasScrollToIndexAction()).performTouchInput { swipeDown() }
        compose.waitText("视频26")

        // 26 newest on page 1 are 视频26..视频7; reaching the end loads 视频6..视频1
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(19)
        // Keeps swiping up until the last item, which comes from the next page, has been loaded
        // and shown.
        compose.waitUntil(10_000) {
            compose.onNode(hasScrollToIndexAction()).performTouchInput { swipeUp() }
            compose.onAllNodes(hasText("视频1")).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNode(hasText("视频1")).performClick()
        compose.waitText("详情")
        // Tapping a feed item opens the detail route, which is given here as its pattern.
        assertEquals("detail/{contentId}", compose.route())
    }

    @Test
    fun typingWhileTheFeedReloadsKeepsTheQuery() {
        compose.waitText("暂无内容")
        server.seedContent(server.seedUser("13900000009", nickname = "作者"), "鲸鱼视频")
        val slow = server.hold("api/home/feed") // the reload answers only after typing
        compose.onNodeWithText("刷新").performClick()
        // The text is typed while the held feed reload is still waiting for its answer.
        field.performTextInput("鲸鱼")
        slow.countDown()
        compose.waitText("鲸鱼视频")
        // The late reload must not reset the query that was typed during it.
        field.assert(hasText("鲸鱼"))
    }

    @Test
    fun searchFiltersAtOnceSearchesAfterPauseAndOpensUser() {
        val ming = server.seedUser("13900000001", nickname = "鲸鱼阿明")
        server.seedUser("13900000002", nickname = "鲸鱼阿红")
        val space = server.seedSpace(ming, "阿明的鲸域", 990)
        compose.waitText("暂无内容")
        field.performTextInput("鲸鱼")
        // A 600 ms pause sends the search, and both matching users appear.
        idle(600)
        compose.waitFor(user("鲸鱼阿红"))
        compose.waitFor(user("鲸鱼阿明"))

        // Narrowing the query hides the non-matching user without another pause, so this filter
        // runs locally on the current results.
        field.performTextReplacement("鲸鱼阿明")
        compose.waitForIdle()
        compose.onNode(user("鲸鱼阿红")).assertDoesNotExist()

        compose.onNode(user("鲸鱼阿明")).performClick()
        // Tapping a user who has a space opens a promo route whose spaceId argument is that space.
        compose.waitUntil(10_000) { compose.route()?.startsWith("promo/") == true }
        assertEquals(space, compose.runOnUiThread {
            navigation.AppNavigator.currentNavigator!!.currentBackStackEntry?.arguments?.getString("spaceId")
        })
    }

    @Test
    fun searchNeedsTwoCharsAfterPauseAndSkipsRepeatWithinTwoSeconds() {
        server.seedUser("13900000001", nickname = "鲸鱼阿明")
        compose.waitText("暂无内容")
        field.performTextInput("鲸")
        // A single character with 599 ms elapsed shows no toast yet.
        idle(599)
        assertNull(ShadowToast.getTextOfLatestToast())
        // One more millisecond reaches the 600 ms pause, and the too-short toast appears.
        idle(1)
        assertEquals("请输入至少2个字符再搜索", ShadowToast.getTextOfLatestToast())

        field.performTextReplacement("鲸鱼")
        idle(600)
        compose.waitFor(user("鲸鱼阿明"))
        // This user is added after the first search, so it can only appear if the search is sent
        // again.
        server.seedUser("13900000003", nickname = "鲸鱼阿新")
        // Typing away and back within 2 s produces the same query, which should not be sent again.
        field.performTextReplacement("鲸鱼阿")
        field.performTextReplacement("鲸鱼")
        idle(600)
        // a search that had gone out would be back well within a second
        assert(runCatching { compose.waitUntil(1_000) { compose.onAllNodes(user("鲸鱼阿新")).fetchSemanticsNodes().isNotEmpty() } }.isFailure)

        // the cooldown reads the wall clock: retype until the 2 s have passed
        compose.waitUntil(10_000) {
            // Retypes the same query until 2 s of real time have passed, and the new user then
            // appears.
            field.performTextReplacement("鲸鱼阿")
            field.performTextReplacement("鲸鱼")
            idle(600)
            compose.onAllNodes(user("鲸鱼阿新")).fetchSemanticsNodes().isNotEmpty()
        }
    }

    @Test
    fun searchesAreLimitedToTenAMinute() {
        server.seedUser("13900000001", nickname = "查询人")
        compose.waitText("暂无内容")
        // Ten distinct queries with no matches; waiting for the empty-result text each time makes
        // sure every search was sent.
        for (i in 1..10) {
            field.performTextReplacement("无人$i")
            idle(600)
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("没有找到相关内容")).fetchSemanticsNodes().isNotEmpty() }
        }
        // None of the ten searches was refused.
        assertNull(ShadowToast.getTextOfLatestToast())
        // The eleventh search within the minute is refused with a toast, and no result is shown.
        field.performTextReplacement("查询人")
        idle(600)
        assertEquals("操作过于频繁，请稍后再试", ShadowToast.getTextOfLatestToast())
        compose.onNode(user("查询人")).assertDoesNotExist()
    }
}
