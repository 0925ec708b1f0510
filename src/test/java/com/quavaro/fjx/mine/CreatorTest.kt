/*
 * Drives the creator-facing screens of a running app through Compose semantics against a local
 * backend, then checks what was stored through the app's own API and repository objects. The rule
 * chain starts the backend, logs a user in and only then launches the activity, so each test opens
 * on a signed-in session. Tests move by route, fill text fields by their index in composition
 * order, answer file pickers with a local file, and wait on text, toasts or the current route.
 * Server-side state such as creator approval or seeded spaces is set directly on the backend
 * before or during a test.
 */
package com.quavaro.fjx.mine

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import app.data.repository.AuthRepository
import com.quavaro.fjx.awaitHome
import com.quavaro.fjx.data.api.SubmitWechatRequest
import androidx.compose.ui.test.performClick
import app.data.repository.CreatorRepository
import com.quavaro.fjx.BackendRule
import com.quavaro.fjx.LoggedInRule
import com.quavaro.fjx.MainActivity
import com.quavaro.fjx.data.api.ContactApi
import com.quavaro.fjx.data.api.ContentApi
import com.quavaro.fjx.data.api.SpaceApi
import com.quavaro.fjx.data.model.CreatorStatus
import com.quavaro.fjx.data.model.Result
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CreatorTest {
    private val backend = BackendRule()
    private val loggedIn = LoggedInRule(backend, "13800000001")
    private val compose = createAndroidComposeRule<MainActivity>()

    /**
     * RuleChain applies backend outermost, then loggedIn, then compose, and tears down in reverse;
     * loggedIn is built on backend, and the activity launches after both, so it starts already
     * logged in.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(loggedIn).around(compose)

    /**
     * Requires a click action as well as the text, so a non-clickable node with the same words is
     * never the one tapped.
     */
    private val submit = hasText("创建鲸域") and hasClickAction()

    @Test
    fun createSpaceByUnapprovedUserShowsCertificationDialog() {
        compose.waitText("首页")
        compose.go("space/create")
        compose.waitText("加入价格")
        compose.input(0, "摄影小站")
        // The user's creator status is never set in this test, so a complete form reaches the
        // certification dialog instead of creating a space.
        compose.input(2, "1")
        compose.onNode(submit).performClick()
        compose.waitText("请先完成达人认证并通过审核")
        compose.tap("去认证")
        compose.until(5_000) { compose.route() == "creator/apply" }
    }

    private val me get() = loggedIn.userId
    private val spaces get() = backend.singleton.spaceApiProvider.get() as SpaceApi
    private val contents get() = backend.singleton.contentApiProvider.get() as ContentApi
    /**
     * Blocks on the repository's fetch; a non-success Result makes the cast throw, which fails the
     * test at the point of the call.
     */
    private fun status(): CreatorStatus = (runBlocking { (backend.singleton.creatorRepositoryProvider.get() as CreatorRepository).fetchStatus() } as Result.Success).data
    private fun open(route: String, text: String) {
        compose.awaitHome()
        compose.go(route)
        compose.waitText(text)
    }
    /**
     * Polls until some node matching button is also enabled; after pickFile it waits out the
     * upload, so the next tap lands on an enabled button.
     */
    private fun uploaded(button: SemanticsMatcher) = compose.until { compose.onAllNodes(button and isEnabled()).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun creatorApplyShowsStatusAndSubmits() {
        open("creator/apply", "提交申请")
        compose.tap("抖音")
        // Fields 0 and 1 arrive filled in, since the asserts below expect the default nickname and
        // the login phone, and 抖音 adds no platform-name field, so index 2 is the WeChat field.
        compose.input(2, "wx_xiaoming")
        compose.tap("点击上传")
        compose.pickFile()
        uploaded(hasText("提交申请") and hasClickAction())
        compose.tap("请选择所在地区")
        listOf("浙江省", "杭州市").forEach { compose.tap(it) }
        compose.waitText("西湖区")
        // More than one back control can match; the last is taken as the region picker's, which
        // steps from the district list back to cities so a different city can be chosen.
        compose.onAllNodes(hasContentDescription("返回") and hasClickAction()).onLast().performClick()
        listOf("宁波市", "鄞州区").forEach { compose.tap(it) }
        compose.waitText("浙江省 宁波市 鄞州区")
        compose.tap("提交申请")
        compose.waitToast("提交成功，等待审核")
        compose.until { compose.route() == "home" }
        val app = status().application!!
        assertEquals(listOf("PENDING", "用户13800000001", "DOUYIN", "13800000001", "wx_xiaoming"),
            listOf(status().status, app.nickname, app.mainPlatform, app.contactWay, app.wechat))
        assertTrue(app.accountScreenshotUrl.startsWith(backend.server.rootUrl + "oss/"))
        // The picked region is stored on the user: province 330000, city 330200 and district
        // 330212 for the 宁波市 鄞州区 choice.
        assertEquals(listOf("330000", "330200", "330212"), backend.server.userRegion(me).let { r -> listOf("provinceCode", "cityCode", "districtCode").map { r[it] } })

        // PENDING needs no server change because the submission above left it so; only REJECTED
        // gets a reason, since takeIf yields null for every other state.
        for ((state, text) in listOf("PENDING" to "审核中", "REJECTED" to "审核未通过：截图不清晰", "APPROVED" to "认证已通过")) {
            if (state != "PENDING") backend.server.setCreatorStatus(me, state, "截图不清晰".takeIf { state == "REJECTED" })
            compose.go("creator/apply")
            compose.waitText(text)
            // Popping restores the stack, so each round opens the apply screen afresh rather than
            // stacking copies.
            compose.runOnUiThread { navigation.AppNavigator.currentNavigator!!.popBackStack() }
        }
    }

    @Test
    fun creatorApplyChecksRunInOrder() {
        open("creator/apply", "提交申请")
        // Fields 0 and 1 are prefilled, so they are blanked with a space to make the name check
        // fire first; a lone space is expected to count as empty.
        compose.input(0, " ")
        compose.input(1, " ")
        // Each refused tap must show its toast; the field it names is then filled, so the next tap
        // reaches the following check, and choosing 其他 adds the platform-name field at index 1,
        // moving contact and WeChat to 2 and 3.
        fun refused(message: String) { compose.tap("提交申请"); compose.waitToast(message) }
        refused("请输入鲸域名称"); compose.input(0, "小明的鲸域")
        refused("请选择主营平台"); compose.tap("其他")
        refused("请输入平台名称"); compose.input(1, "小红书")
        refused("请输入联系方式"); compose.input(2, "13800000001")
        refused("请输入微信号"); compose.input(3, "wx_xiaoming")
        refused("请上传平台账号截图")
        compose.tap("点击上传")
        compose.pickFile()
        uploaded(hasText("提交申请") and hasClickAction())
        refused("请选择所在地区")
        // Every tap was refused before anything was submitted, so the stored status stays NONE.
        assertEquals("NONE", status().status)
    }

    @Test
    fun createSpaceUploadsCoverAndOpensIt() {
        backend.server.setCreatorStatus(me, "APPROVED")
        open("space/create", "加入价格")
        compose.input(0, "摄影小站")
        compose.input(1, "每周更新")
        // 9.9 typed here is stored as 990, the price in hundredths, as the assert below expects.
        compose.input(2, "9.9")
        compose.tap("点击上传封面")
        compose.pickFile()
        uploaded(submit)
        compose.onNode(submit).performClick()
        compose.waitToast("✓ 创建成功，等待审核")
        compose.until { compose.route() == "my-space/{spaceId}" }
        val id = navigation.AppNavigator.currentNavigator!!.currentBackStackEntry!!.arguments!!.getString("spaceId")!!
        val space = runBlocking { spaces.getSpaceDetail(id) }.space!!
        assertEquals(listOf("摄影小站", "每周更新", 990), listOf(space.title, space.description, space.price))
        assertTrue(space.coverUrl!!.startsWith(backend.server.rootUrl + "oss/"))
    }

    @Test
    fun createSpacePriceChecksAndOneSpacePerCreator() {
        backend.server.setCreatorStatus(me, "APPROVED")
        open("space/create", "加入价格")
        compose.input(0, "摄影小站")
        compose.onNode(submit).assertIsNotEnabled()
        // input clears the field first, so each value is tried alone; the field must refuse it,
        // leaving no node that shows the text.
        for (bad in listOf("1.234", "abc", "-1")) {
            compose.input(2, bad)
            compose.onAllNodesWithText(bad).assertCountEquals(0)
        }
        // A lone dot gets past the field but not the submit check, which answers with a dialog
        // dismissed by 确定.
        compose.input(2, ".")
        compose.onNode(submit).performClick()
        compose.waitText("请输入有效价格")
        compose.tap("确定")
        // The space is seeded only now, so the one-space rule is hit by a price that passes every
        // local check.
        backend.server.seedSpace(me, "已有的鲸域", 100)
        compose.input(2, "5")
        compose.onNode(submit).performClick()
        compose.waitText("每位创作者只能创建一个空间")
    }

    @Test
    fun editContentSavesTitleAndText() {
        val id = backend.server.seedContent(me, "旧标题", "旧文案")
        open("content/edit/$id", "短视频：可修改标题和文案")
        compose.waitText("旧文案")
        compose.input(0, "新标题")
        compose.input(1, "新文案")
        compose.tap("保存")
        compose.waitToast("✓ 保存成功")
        val c = runBlocking { contents.getContentDetail(id) }.content!!
        assertEquals(listOf("新标题", "新文案"), listOf(c.title, c.text))
    }

    @Test
    fun shortVideoNeedsTitleSpacePostHasNone() {
        val video = backend.server.seedContent(me, "视频标题")
        // Seeded with an empty title inside a space, so the edit page treats it as a post with a
        // single text field.
        val post = backend.server.seedContent(me, "", "图文", spaceId = backend.server.seedSpace(me, "小站", 100))
        open("content/edit/$video", "短视频：可修改标题和文案")
        compose.input(0, " ")
        compose.onNode(hasText("保存") and hasClickAction()).assertIsNotEnabled()
        compose.go("content/edit/$post")
        compose.waitText("图文动态：可修改文案")
        compose.onAllNodes(hasSetTextAction()).assertCountEquals(1)
        compose.input(0, "新图文")
        compose.tap("保存")
        compose.waitToast("✓ 保存成功")
        assertEquals("新图文", runBlocking { contents.getContentDetail(post) }.content!!.text)
    }

    @Test
    fun contactUnlocksListAndConfirm() {
        backend.server.setCreatorStatus(me, "APPROVED")
        val space = backend.server.seedSpace(me, "小站", 990, wechatPriceCents = 1990)
        backend.server.seedUser("13900000007", "abc12345", "买家小李")
        val auth = backend.singleton.authRepositoryProvider.get() as AuthRepository
        val contact = backend.singleton.contactApiProvider.get() as ContactApi
        // Logging in through the shared repository replaces the app's session, so the buyer's
        // steps run as the buyer and the last call switches back to the creator before the UI
        // opens.
        runBlocking {
            auth.loginByPassword("13900000007", "abc12345")
            // The order is paid on the server directly, then the buyer's WeChat is submitted
            // against it, giving one pending unlock for the space.
            val order = contact.createContactOrder(space).orderId!!
            backend.server.markOrderPaid(order)
            contact.submitBuyerWechat(space, SubmitWechatRequest(order, "wx_buyer01"))
            auth.loginByPassword("13800000001", "abc12345")
        }
        open("contact/unlocks/$space", "wx_buyer01")
        compose.waitText("待确认")
        compose.tap("确认已添加")
        compose.waitText("确认已添加用户 买家小李 为好友？确认后将不再自动退款。")
        compose.tap("确认")
        compose.waitToast("✓ 确认成功")
        compose.waitText("已确认")
        assertEquals("CONFIRMED", runBlocking { contact.getUnlockList(space) }.items!!.single().status)
    }
}
