/*
 * Checks the referral center that an approved operator sees, after setup has a consumer bind the
 * operator's invite code and pay for a 10.00 space membership. The setup rule runs inside
 * BackendRule and before the activity, and it switches sessions several times through the auth
 * repository and the server. It stores the invite code in code for the test to look for. The test
 * then checks the stats, the referral list, the earnings tab, and that copying puts the code on
 * the system clipboard.
 */
package com.quavaro.fjx.settings

import android.content.ClipboardManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performSemanticsAction
import app.data.repository.AuthRepository
import app.data.repository.ReferralRepository
import com.quavaro.fjx.BackendRule
import com.quavaro.fjx.MainActivity
import com.quavaro.fjx.awaitHome
import com.quavaro.fjx.data.api.JoinSpaceRequest
import com.quavaro.fjx.data.api.SpaceApi
import com.quavaro.fjx.data.model.Result
import com.quavaro.fjx.mine.route
import com.quavaro.fjx.mine.tap
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReferralCenterTest {
    private val backend = BackendRule()
    private val compose = createAndroidComposeRule<MainActivity>()
    /**
     * Set by setup before each test runs. Reading it earlier throws.
     */
    lateinit var code: String

    /** An approved operator whose invite code a consumer used, then paid a 10.00 space membership. */
    private val setup = object : ExternalResource() {
        override fun before() {
            val auth = backend.singleton.authRepositoryProvider.get() as AuthRepository
            // The operator logs in first, so its id can be approved and its own profile loaded.
            val operator = backend.loginAs("13900000001", nickname = "运营甲")
            backend.server.setOperatorStatus(operator, "APPROVED")
            // Loading the profile fills userStateFlow, where the invite code is read. The !! calls
            // stop setup if the profile or the code is missing.
            runBlocking { auth.loadProfile() }
            code = auth.userStateFlow.value!!.inviteCode!!
            val creator = backend.server.seedUser("13900000003", "abc12345", "达人丙", creatorStatus = "APPROVED")
            // 1000 cents is the 10.00 order that the earnings tab shows.
            val space = backend.server.seedSpace(creator, "丙的空间", 1000)
            backend.loginAs("13900000002", nickname = "消费乙")
            runBlocking {
                // The bind is done as the consumer and asserted, so a failed bind stops setup
                // before any order exists.
                assertTrue((backend.singleton.referralRepositoryProvider.get() as ReferralRepository).bindInviteCode(code) is Result.Success)
                val order = (backend.singleton.spaceApiProvider.get() as SpaceApi).joinSpace(JoinSpaceRequest(space)).orderId!!
                backend.server.markOrderPaid(order)
                // Logs back in as the operator, so the activity starts in that session.
                auth.loginByPassword("13900000001", "abc12345")
            }
        }
    }

    /**
     * The backend runs outermost, setup runs inside it, and the activity launches last.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(setup).around(compose)

    /**
     * Scrolls the first node that supports scroll-to-index, then advances the frame clock 100 ms
     * so the target items are composed before the next lookup.
     */
    private fun scrollTo(index: Int) {
        compose.onAllNodes(hasScrollToIndexAction())[0].performSemanticsAction(SemanticsActions.ScrollToIndex) { it(index) }
        compose.mainClock.advanceTimeBy(100)
    }

    @Test
    fun referralCenterShowsCodeStatsTabsAndCopiesCode() {
        compose.awaitHome()
        compose.tap("我的")
        compose.see("运营甲")
        compose.tap("推荐中心")
        compose.see(code)
        compose.see("已使用 1 次")
        compose.see("推荐总数")
        // The commission is 10% of the 10.00 order, which is 1.00.
        compose.see("1.00")
        scrollTo(2)
        compose.see("消费乙")
        compose.see("消费者")
        compose.tap("我的收益")
        scrollTo(2)
        compose.see("+¥1.00")
        compose.see("订单金额 ¥10.00 · 10%")
        scrollTo(0)
        compose.tap("复制邀请码")
        compose.toast("邀请码已复制")
        // The copy puts exactly the invite code as the first clip item.
        assertEquals(code, compose.activity.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString())
        compose.see("已复制")
        // Copying keeps the user on the referral center.
        assertEquals("referral-center", compose.route())
    }
}
