/*
 * Checks the Mine tab: profile stats, the menu entries and the routes they open, the creator-only
 * space link, invite-code binding and the list of unlocked contacts. Before the activity starts, a
 * setup rule logs in a referrer to read their invite code and then logs in the user under test,
 * whose id the tests use to seed server data. Binding is done either through the tab's dialog or
 * through the referral repository behind the UI, to see how the tab shows the server's answer.
 */
package com.quavaro.fjx.mine

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performTextInput
import app.data.repository.AuthRepository
import app.data.repository.ReferralRepository
import com.quavaro.fjx.BackendRule
import com.quavaro.fjx.MainActivity
import com.quavaro.fjx.awaitHome
import com.quavaro.fjx.data.api.ContactApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MineTest {
    private val backend = BackendRule()
    private val compose = createAndroidComposeRule<MainActivity>()
    lateinit var refCode: String
    lateinit var me: String
    /**
     * Runs between the backend and the activity, so both accounts exist and the second login is
     * the session the app launches with.
     */
    private val setup = object : ExternalResource() {
        override fun before() {
            backend.loginAs("13900000009", nickname = "推荐人甲")
            val auth = backend.singleton.authRepositoryProvider.get() as AuthRepository
            // The profile is loaded first, since the invite code is read from the user state it
            // fills.
            runBlocking { auth.loadProfile() }
            refCode = auth.userStateFlow.value!!.inviteCode!!
            me = backend.loginAs("13800000001", nickname = "小明")
        }
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(setup).around(compose)

    private fun openMine() {
        compose.awaitHome()
        compose.tap("我的")
        compose.waitText("小明")
    }

    @Test
    fun mineTabShowsProfileStatsAndOpensEachEntry() {
        openMine()
        compose.waitText("0")
        listOf("动态", "关注", "粉丝").forEach { compose.onAllNodesWithText(it).fetchSemanticsNodes().isNotEmpty().let(::assert) }
        compose.onAllNodesWithText("我的鲸域").assertCountEquals(0) // creator-only
        val pages = listOf("钱包" to "wallet", "达人认证" to "creator/apply", "运营认证" to "operator/apply",
            "问题反馈" to "service", "已解锁微信" to "unlocked-contacts", "修改密码" to "change-password")
        // Each entry must reach its route; popping back and waiting for the nickname returns to
        // the tab before the next tap.
        for ((label, route) in pages) {
            compose.tap(label)
            compose.until(5_000) { compose.route() == route }
            compose.runOnUiThread { navigation.AppNavigator.currentNavigator!!.popBackStack() }
            compose.waitText("小明")
        }
    }

    @Test
    fun creatorSeesMySpaceAndBoundReferrer() {
        backend.server.setCreatorStatus(me, "APPROVED")
        val space = backend.server.seedSpace(me, "我的小空间", 990)
        runBlocking { referrals().bindInviteCode(refCode) }
        val slow = backend.server.hold("api/spaces/me/created") // the space list answers only after the tap
        openMine()
        compose.waitText("已绑定推荐人")
        compose.waitText("推荐人甲")
        // For an approved creator the unlocked-contacts entry is absent.
        compose.onAllNodesWithText("已解锁微信").assertCountEquals(0)
        compose.tap("我的鲸域")
        // Released only after the tap, so navigation must still land on the seeded space once the
        // list answers.
        slow.countDown()
        compose.until(5_000) { compose.route() == "my-space/{spaceId}" }
        assertEquals(space, navigation.AppNavigator.currentNavigator!!.currentBackStackEntry!!.arguments!!.getString("spaceId"))
    }

    private fun referrals() = backend.singleton.referralRepositoryProvider.get() as ReferralRepository

    private fun bindInDialog(code: String) {
        compose.tap("绑定邀请码")
        compose.input(0, code)
        compose.tap("确定")
    }

    @Test
    fun bindInviteCodeFromMine() {
        openMine()
        compose.tap("绑定邀请码")
        compose.tap("确定")
        compose.waitToast("请输入邀请码")
        compose.tap("取消")
        // The code is typed in lower case, and binding must still succeed.
        bindInDialog(refCode.lowercase())
        compose.waitText("已绑定推荐人")
        compose.waitText("推荐人甲")
        // Once bound, tapping the entry only toasts that a referrer is already bound.
        compose.tap("已绑定推荐人")
        compose.waitToast("您已绑定推荐人")
    }

    @Test
    fun secondBindIsRefusedWithServerMessage() {
        openMine()
        runBlocking { referrals().bindInviteCode(refCode) } // bound elsewhere meanwhile
        // The tab loaded before the repository bind, so it still offers the dialog; the server's
        // refusal text is what must appear as the toast.
        bindInDialog(refCode)
        compose.waitToast("已绑定推荐人")
    }

    @Test
    fun unlockedContactsListOpensPromoPage() {
        val creator = backend.server.seedUser("13900000008", nickname = "达人阿美", creatorStatus = "APPROVED")
        val space = backend.server.seedSpace(creator, "阿美的鲸域", 990, wechatPriceCents = 1990)
        val contact = backend.singleton.contactApiProvider.get() as ContactApi
        // The logged-in user buys the contact through the API and the order is marked paid on the
        // server, so it lists under 已解锁微信.
        runBlocking { backend.server.markOrderPaid(contact.createContactOrder(space).orderId!!) }
        openMine()
        compose.tap("已解锁微信")
        compose.waitText("达人阿美")
        compose.tap("阿美的鲸域")
        compose.until(5_000) { compose.route()?.startsWith("promo/") == true }
        assertEquals(space, navigation.AppNavigator.currentNavigator!!.currentBackStackEntry!!.arguments!!.getString("spaceId"))
    }
}
