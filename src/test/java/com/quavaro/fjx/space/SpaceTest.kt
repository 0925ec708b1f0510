/*
 * Covers the space screens: the list tabs, detail and joining, member contents and likes, members,
 * my spaces, editing, the promo page with paid contact, and the creator's contact settings. Each
 * test seeds data on the fake server and often acts on the API directly as the logged-in user. It
 * then navigates by route through AppNavigator and waits with until, which steps the main looper
 * and the Compose clock together against a 20 s wall clock. View models come from the current back
 * stack entry, so a test can call them or read their state while their screen is showing. A second
 * class runs without LoggedInRule to check the logged-out path.
 */
package com.quavaro.fjx.space

import android.net.Uri
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repository.ContentRepository
import com.quavaro.fjx.BackendRule
import com.quavaro.fjx.LoggedInRule
import com.quavaro.fjx.MainActivity
import com.quavaro.fjx.awaitHome
import com.quavaro.fjx.data.api.JoinSpaceRequest
import com.quavaro.fjx.data.api.SpaceApi
import com.quavaro.fjx.data.model.Result
import com.quavaro.fjx.ui.screens.space.*
import kotlinx.coroutines.runBlocking
import navigation.AppNavigator
import org.junit.Assert.*
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SpaceTest {
    private val backend = BackendRule()
    private val loggedIn = LoggedInRule(backend, "13800000001")
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(loggedIn).around(compose)

    private val server get() = backend.server
    private val me get() = loggedIn.userId
    private val nav get() = AppNavigator.currentNavigator!!
    private val spaceApi get() = backend.singleton.spaceApiProvider.get() as SpaceApi
    private val contents get() = backend.singleton.contentRepositoryProvider.get() as ContentRepository
    /**
     * Lazy, so the creator is seeded once per test, on first use, after the backend is up.
     */
    private val creator by lazy { server.seedUser("13900000009", nickname = "达人甲") }

    /**
     * Runs after the rules, so the activity exists and has reached home before any navigation.
     */
    @Before
    fun home() = compose.awaitHome()

    /**
     * Navigates on the UI thread, then waits for Compose to settle on the new destination.
     */
    private fun go(route: String) { compose.runOnUiThread { nav.navigate(route) }; compose.waitForIdle() }
    private fun route() = nav.currentDestination?.route
    /**
     * Searches the unmerged tree, so text inside merged nodes such as buttons still counts.
     */
    private fun seen(text: String) = compose.onAllNodes(hasText(text), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    /**
     * Counts the nodes offering to unlike, which is the number of posts shown as liked.
     */
    private fun likes() = compose.onAllNodesWithContentDescription("取消点赞").fetchSemanticsNodes().size
    /**
     * The scroll attempt is skipped when the node has no scrollable parent, and the click happens
     * either way.
     */
    private fun tap(text: String) = compose.onNode(hasText(text) and hasClickAction()).run { runCatching { performScrollTo() }; performClick() }
    private fun scrollTo(text: String) = compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(text))
    private fun join(id: String) = runBlocking { spaceApi.joinSpace(JoinSpaceRequest(spaceId = id)) }
    private fun isMember(id: String) = runBlocking { spaceApi.checkMembership(id).isMember }
    /**
     * Returns the view model held by the current back stack entry, so it must be called while that
     * destination is on top.
     */
    private inline fun <reified T : ViewModel> vm(): T = ViewModelProvider(nav.currentBackStackEntry!!)[T::class.java]
    private val contentVm get() = vm<SpaceContentViewModel>()
    private val promoVm get() = vm<SpacePromoViewModel>()
    /**
     * Writes a short fixed byte sequence to a cache file and returns its file Uri for the upload
     * calls to read.
     */
    private fun image(name: String): Uri =
        Uri.fromFile(File(compose.activity.cacheDir, name).apply { writeBytes(byteArrayOf(-119, 80, 78, 71, 1, 2, 3)) })

    /** Runs the main looper's clock (delays, polls) and the UI until [done], at most 20 s. */
    private fun until(done: () -> Boolean) {
        // 20_000_000_000 ns is 20 s of wall-clock time, whatever the fake clocks do.
        val end = System.nanoTime() + 20_000_000_000
        while (!done()) {
            assertTrue("timed out", System.nanoTime() < end)
            // Each round moves both clocks 250 ms, so posted network results and frame-driven work
            // both progress.
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS)
            compose.mainClock.advanceTimeBy(250)
            // The short real sleep gives background network threads time to answer.
            Thread.sleep(10)
        }
    }
    private fun waitText(text: String) = until { seen(text) }

    // All / joined tabs
    @Test
    fun spaceListTabs() {
        val joined = server.seedSpace(creator, "已加入的鲸域", 0)
        server.seedSpace(creator, "另一个鲸域", 990)
        join(joined)
        go("space")
        waitText("另一个鲸域")
        // The unjoined space shows its price of 990 cents as ¥9.90.
        assertTrue(seen("¥9.90"))
        compose.onNodeWithText("已加入").performClick()
        // The joined tab keeps only the space joined above.
        until { seen("已加入的鲸域") && !seen("另一个鲸域") }
    }

    // The space, membership and, for members, its contents
    @Test
    fun spaceDetail() {
        go("space/" + server.seedSpace(creator, "未加入鲸域", 990, "简介甲"))
        waitText("开始跟练")
        assertTrue(seen("简介甲") && seen("¥9.90") && seen("会员权益"))
        val mine = server.seedSpace(creator, "已加入鲸域", 0)
        server.seedContent(creator, "成员帖子", spaceId = mine)
        join(mine)
        go("space/$mine")
        waitText("已支付")
        // For a member, the join button reads as joined and is disabled, and the benefits section
        // is gone.
        compose.onNodeWithText("已加入").assertIsNotEnabled()
        assertFalse(seen("会员权益"))
        // The contents load only for members, so they are read from the detail view model.
        until { vm<SpaceDetailViewModel>().uiState.value.contents.any { it.title == "成员帖子" } }
    }

    // Unpaid answer, then an order the test marks paid ends in the contents
    @Test
    fun joinPaidSpace() {
        val s = server.seedSpace(creator, "付费鲸域", 990)
        server.seedContent(creator, "付费内容", spaceId = s)
        go("space/$s")
        waitText("开始跟练")
        tap("开始跟练")
        // The first attempt is left unpaid on the server, so the app shows a failure toast and no
        // membership is granted.
        until { ShadowToast.getTextOfLatestToast() == "支付失败，请稍后重试" }
        assertFalse(isMember(s))

        tap("开始跟练")
        val detail = vm<SpaceDetailViewModel>()
        // The second attempt's order id shows up in the view model, and the test then pays it on
        // the server.
        until { detail.pendingPayOrderId != null }
        server.markOrderPaid(detail.pendingPayOrderId!!)
        // Once the payment is seen, the app moves to the space's contents, where the paid post is
        // listed.
        until { route() == "space_content/{spaceId}" && seen("付费内容") }
    }

    // List, refresh, like state on load, like/unlike, leave
    @Test
    fun spaceContents() {
        val s = server.seedSpace(creator, "内容鲸域", 0)
        val liked = server.seedContent(creator, "已赞帖子", spaceId = s)
        join(s)
        // The like is placed before the screen opens, so the first load must already show it.
        runBlocking { contents.likeContent(liked) }
        go("space_content/$s")
        waitText("已赞帖子")
        until { likes() == 1 }

        server.seedContent(creator, "新帖子", spaceId = s)
        compose.runOnUiThread { contentVm.refresh() }
        until { seen("新帖子") && likes() == 1 && !contentVm.uiState.value.isLoading }
        // The like states come in a later batch request; a like tapped before it lands is overwritten.
        until { (backend.singleton.httpClientProvider.get() as okhttp3.OkHttpClient).dispatcher.runningCallsCount() == 0 }
        // Drains the looper so the batch result is applied before the tap below.
        ShadowLooper.idleMainLooper()
        // The first like button belongs to the post not yet liked, which is the new post.
        compose.onAllNodesWithContentDescription("点赞").onFirst().performClick()
        // An empty likingContentIds means the like request has finished.
        until { likes() == 2 && contentVm.uiState.value.likingContentIds.isEmpty() }
        compose.onAllNodesWithContentDescription("取消点赞").onFirst().performClick()
        until { likes() == 1 }
        // The post liked first stays liked, so the like and the unlike both hit the new post.
        assertEquals(Result.Success(true), runBlocking { contents.isLiked(liked) })

        compose.onNodeWithContentDescription("退出鲸域").performClick()
        // Leaving asks for confirmation first.
        compose.onNodeWithText("退出").performClick()
        until { route() != "space_content/{spaceId}" }
        assertFalse(isMember(s))
    }

    // A non-member is told so; the creator has no leave action
    @Test
    fun contentsForNonMemberAndCreator() {
        go("space_content/" + server.seedSpace(creator, "别人的鲸域", 990))
        waitText("您还不是该鲸域的会员")
        go("space_content/" + server.seedSpace(me, "自己的鲸域", 0))
        // isCreator is set only after the load, so the test waits for it before checking that the
        // leave action is absent.
        until { contentVm.uiState.value.isCreator }
        compose.onNodeWithContentDescription("退出鲸域").assertDoesNotExist()
    }

    // Members list; an empty space id is refused without a request
    @Test
    fun spaceMembers() {
        val s = server.seedSpace(creator, "成员鲸域", 0)
        join(s)
        go("space/members/$s")
        waitText("用户13800000001")
        // Built directly with an empty SavedStateHandle, so no space id is set, and the error is
        // already in the state just after construction.
        val empty = SpaceMembersViewModel(SavedStateHandle(), spaceApi)
        assertEquals("\u53c2\u6570\u9519\u8bef", empty.uiState.value.error)
    }

    // Created and joined tabs
    @Test
    fun mySpaces() {
        server.seedSpace(me, "我建的鲸域", 0)
        join(server.seedSpace(creator, "我加的鲸域", 0))
        go("my-spaces")
        waitText("我建的鲸域")
        // A new space shows zero members and zero posts.
        assertTrue(seen("0位成员 · 0条内容"))
        compose.onNodeWithText("我加入的").performClick()
        until { seen("我加的鲸域") && !seen("我建的鲸域") }
        // Opening a joined space from this list goes straight to its contents.
        compose.onNodeWithText("我加的鲸域").performClick()
        until { route() == "space_content/{spaceId}" }
    }

    // Top bars: my spaces' add action opens space creation, the back arrow returns
    @Test
    fun mySpacesTopBar() {
        go("my-spaces")
        until { seen("我的鲸域") }
        compose.onNodeWithContentDescription("创建鲸域").performClick()
        until { route() == "space/create" }
        compose.onNodeWithContentDescription("返回").performClick()
        until { route() == "my-spaces" }
    }

    // Audit states, delete, edit page, publish link
    @Test
    fun mySpaceDetail() {
        val s = server.seedSpace(me, "管理鲸域", 0)
        val gone = server.seedContent(me, "要删的帖子", spaceId = s)
        // A PENDING post shows as under review, while the other post shows as published.
        server.seedContent(me, "待审帖子", spaceId = s, status = "PENDING")
        go("my-space/$s")
        waitText("待审帖子")
        assertTrue(seen("审核中"))
        scrollTo("要删的帖子")
        assertTrue(seen("已发布"))
        // A long click opens the menu with delete and edit.
        compose.onNodeWithText("要删的帖子").performTouchInput { longClick() }
        compose.onNodeWithText("删除").performClick()
        until { !seen("要删的帖子") }
        // The delete reached the server, so fetching the post's detail now errors.
        assertTrue(runBlocking { contents.getContentDetail(gone) } is Result.Error)

        compose.onNodeWithText("待审帖子").performTouchInput { longClick() }
        compose.onNodeWithText("编辑").performClick()
        until { route() == "content/edit/{contentId}" }
        compose.runOnUiThread { nav.popBackStack() }
        waitText("发布内容")
        tap("发布内容")
        until { route() == "publish" }
    }

    // Title, description, price, cover and promo images
    @Test
    fun editSpace() {
        val s = server.seedSpace(me, "旧标题", 990, "旧简介")
        go("space/edit/$s")
        waitText("旧标题")
        // Each field is found by its current text. 990 cents shows as 9.9, and the 12.5 typed here
        // is saved as 1250 below.
        listOf("旧标题" to "新标题", "旧简介" to "新简介", "9.9" to "12.5")
            .forEach { (old, new) -> compose.onNode(hasSetTextAction() and hasText(old)).performTextReplacement(new) }
        val edit = vm<EditSpaceViewModel>()
        // The upload takes the activity as context and is started on the UI thread.
        compose.runOnUiThread { edit.uploadCover(compose.activity, image("cover.png")) }
        until { edit.uiState.value.coverUrl != null }
        compose.runOnUiThread { edit.uploadPromoImages(compose.activity, listOf(image("p1.png"), image("p2.png"))) }
        // The counter shows 2 of at most 9 promo images.
        waitText("2/9")
        tap("保存")
        until { route() != "space/edit/{spaceId}" }
        val saved = runBlocking { spaceApi.getSpaceDetail(s) }.space!!
        assertEquals(listOf("新标题", "新简介", 1250), listOf(saved.title, saved.description, saved.price))
        // The cover is stored on the fake server's oss path.
        assertTrue(saved.coverUrl!!.startsWith(server.rootUrl + "oss/"))
        assertEquals(2, saved.promoImages!!.size)
    }

    // Checks: nothing changed, title 2–20, price format / not negative, review locks
    @Test
    fun editSpaceChecks() {
        go("space/edit/" + server.seedSpace(me, "原标题", 990))
        waitText("原标题")
        val edit = vm<EditSpaceViewModel>()
        // Saving with nothing changed is refused with a message.
        compose.runOnUiThread { edit.save() }
        waitText("未修改任何内容")
        compose.runOnUiThread {
            edit.updateTitle("甲".repeat(21))
            // Each of these inputs is rejected outright, as is the 21-character title.
            listOf("1.234", "abc", "-1").forEach(edit::updatePrice)
        }
        // The rejected input left title and price unchanged, so the limit is 20 characters.
        assertEquals(listOf("原标题", "9.9"), listOf(edit.uiState.value.title, edit.uiState.value.price))
        // A one-character title is accepted into the state but refused at save, since names need
        // at least 2 characters.
        compose.runOnUiThread { edit.updateTitle("甲"); edit.save() }
        waitText("请输入鲸域名称（至少2字）")
        compose.runOnUiThread { edit.updateTitle("甲乙") }
        until { !seen("请输入鲸域名称（至少2字）") }
        // Forces a pending audit into the state, which must disable all three editable fields.
        compose.runOnUiThread { edit._uiState.value = edit.uiState.value.copy(auditStatus = "PENDING") }
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.EditableText))
            .assertCountEquals(3).assertAll(isNotEnabled())
    }

    // Space, creator, follow and contact status; follow/unfollow; feed pages
    @Test
    fun promoPage() {
        // Twelve posts by the creator, two more than the first feed page holds.
        repeat(12) { server.seedContent(creator, "动态$it") }
        go("promo/" + server.seedSpace(creator, "宣传鲸域", 0))
        until { seen("达人甲") && !promoVm.uiState.value.isLoading }
        assertTrue(seen("创作者暂未开放联系方式"))
        tap("关注")
        waitText("已关注")
        tap("已关注")
        until { !seen("已关注") }
        tap("动态")
        // The first page loads 10 posts, and load more brings the other 2.
        until { promoVm.uiState.value.feedList.size == 10 }
        scrollTo("加载更多")
        tap("加载更多")
        until { promoVm.uiState.value.feedList.size == 12 }
        // With all 12 loaded, the list ends with the no-more marker.
        scrollTo("没有更多了")
    }

    // Order, unpaid, poll, WeChat id, detail; via the VM, as under test the screen's scope
    // resumes off the main thread after a request and can't toast there.
    @Test
    fun buyContact() {
        go("promo/" + server.seedSpace(creator, "联系鲸域", 0, wechatPriceCents = 500))
        // A contact price of 500 cents shows as ¥5.
        waitText("购买联系方式 ¥5")
        val promo = promoVm
        // Returns the new order's id, and getOrThrow fails the test if the order call failed.
        val order = runBlocking { promo.buyContact(compose.activity) }.getOrThrow()
        // A single paid check returns false while the order is still unpaid.
        assertFalse(runBlocking { promo.quickCheckOrderPaid(order, 1) })
        server.markOrderPaid(order)
        // After payment, syncing the status asks the buyer for a WeChat id.
        runBlocking { promo.syncContactStatusAfterPay(order) }
        waitText("提交我的微信号")
        runBlocking { promo.submitBuyerWechat(order, "wx_buyer01", null) }.getOrThrow()
        // The refresh after submitting shows that the buyer is waiting for the creator.
        compose.runOnUiThread { promo.refreshContactStatus() }
        waitText("等待创作者添加")
        tap("购买详情")
        waitText("我的微信号：wx_buyer01")
    }

    /**
     * Expects the settings dialog to have a single text field.
     */
    private fun savePrice(price: String) {
        compose.onNode(hasSetTextAction()).performTextReplacement(price)
        compose.onNodeWithText("保存").performClick()
    }
    private fun contactSettings(on: Boolean, price: String) {
        tap("设置")
        // Clicks the switch only when its state differs from on, so each call ends with the switch
        // in the requested position.
        if (compose.onNode(isToggleable()).fetchSemanticsNode().config[SemanticsProperties.ToggleableState].name == "On" != on)
            compose.onNode(isToggleable()).performClick()
        savePrice(price)
    }

    // The creator sets the contact price and turns it on and off
    @Test
    fun contactSettings() {
        val s = server.seedSpace(me, "设置鲸域", 0)
        go("promo/$s")
        waitText("未开启")
        contactSettings(true, "20")
        waitText("已开启 · ¥20")
        // Turning contact off is saved with an empty price.
        contactSettings(false, "")
        waitText("未开启")
        // Once contact is off, the contact status call fails.
        assertTrue(runCatching { runBlocking { spaceApi.getContactStatus(s) } }.isFailure)
    }

    // Checks: an enabled price of 0 and one over 9999 are refused
    @Test
    fun contactPriceChecks() {
        go("promo/" + server.seedSpace(me, "价格鲸域", 0))
        waitText("未开启")
        // An enabled price of 0 is refused.
        contactSettings(true, "0")
        waitText("请输入正确的价格")
        // 10000 is over the 9999 limit.
        savePrice("10000")
        waitText("价格不能超过9999元")
        // 9999 itself is accepted, so the limit is inclusive.
        savePrice("9999")
        waitText("已开启 · ¥9999")
    }
}

/** Logged out: the joined tab asks to log in. */
@RunWith(RobolectricTestRunner::class)
class SpaceListLoggedOutTest {
    /**
     * There is no LoggedInRule, so the app starts logged out.
     */
    private val backend = BackendRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(compose)

    @Test
    fun joinedTabAsksToLogIn() {
        // Waits for the login screen before navigating.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("获取验证码")).fetchSemanticsNodes().isNotEmpty() }
        compose.runOnUiThread { AppNavigator.currentNavigator!!.navigate("space") }
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("已加入")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("已加入").performClick()
        compose.waitUntil(10_000) { AppNavigator.currentNavigator!!.currentDestination?.route == "login" }
        // Tapping the joined tab while logged out sends the user to login with a toast.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast())
    }
}
