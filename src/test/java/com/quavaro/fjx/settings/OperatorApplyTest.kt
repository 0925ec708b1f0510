/*
 * Checks the operator application screen under Robolectric, with a fake backend and a logged-in
 * user set up by the rule chain before the activity starts. Tests reach the form from the profile
 * tab through openApply and fill its fields by index. They then read the operator status straight
 * from ReferralRepository to confirm what the server stored. The status test changes the status on
 * the server between visits and pops back each time, so reopening the screen loads the new status.
 */
package com.quavaro.fjx.settings

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import app.data.repository.ReferralRepository
import com.quavaro.fjx.BackendRule
import com.quavaro.fjx.LoggedInRule
import com.quavaro.fjx.MainActivity
import com.quavaro.fjx.awaitHome
import com.quavaro.fjx.data.model.Result
import com.quavaro.fjx.mine.input
import com.quavaro.fjx.mine.route
import com.quavaro.fjx.mine.tap
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OperatorApplyTest {
    private val backend = BackendRule()
    private val loggedIn = LoggedInRule(backend, "13800000002")
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(loggedIn).around(compose)

    /**
     * Gets past the login route if the activity is still on it, opens the form from the profile
     * tab, and waits for expect, the text that shows which status the screen loaded.
     */
    private fun openApply(expect: String) {
        if (compose.route() == "login") compose.awaitHome()
        compose.tap("我的")
        compose.see("用户13800000002")
        compose.tap("运营认证")
        compose.see(expect)
    }

    /** The submit button once the status load is over: while it loads, the button shows a spinner in place of 提交. */
    private fun submitButton() = (hasText("提交") and hasClickAction()).let { button ->
        compose.poll { compose.onAllNodes(button).fetchSemanticsNodes().isNotEmpty() }
        // The poll above waits until a clickable submit node exists. Asserting sooner would fail
        // while the spinner stands in its place.
        compose.onNode(button)
    }

    /**
     * Reads the status through the repository. The cast fails the test if the call returned an
     * error.
     */
    private fun status() = runBlocking { (backend.singleton.referralRepositoryProvider.get() as ReferralRepository).getOperatorStatus() }
        .let { (it as Result.Success).data }

    @Test
    fun operatorApplySubmits() {
        openApply("成为运营")
        compose.see("用户13800000002")
        compose.see("13800000002")
        // Index 1 holds the account's phone number, already filled in. Indices 2 and 3 take the
        // remaining required values.
        compose.input(2, "wx_yunying")
        compose.input(3, "朋友圈")
        compose.tap("提交")
        compose.toast("提交成功")
        // A successful submit leaves the apply route.
        compose.poll { compose.route() != "operator/apply" }
        assertEquals("PENDING", status().status)
    }

    @Test
    fun operatorStatusPendingRejectedWithReasonApprovedOpensReferralCenter() {
        // Applies through the repository, so the server holds a pending application before the
        // screen is first opened.
        runBlocking { (backend.singleton.referralRepositoryProvider.get() as ReferralRepository).applyOperator("小运", "13800000002", "wx1", "抖音", null) }
        openApply("认证审核中")
        compose.see("预计 1-3 个工作日内完成审核")
        // Pops back so that the next openApply opens the screen again and reloads the status the
        // server was just given.
        compose.runOnUiThread { navigation.AppNavigator.currentNavigator!!.popBackStack() }
        backend.server.setOperatorStatus(loggedIn.userId, "REJECTED", "推广渠道不清楚")
        openApply("认证被拒绝")
        compose.see("原因：推广渠道不清楚")
        compose.see("成为运营")
        compose.runOnUiThread { navigation.AppNavigator.currentNavigator!!.popBackStack() }
        backend.server.setOperatorStatus(loggedIn.userId, "APPROVED")
        openApply("认证已通过")
        compose.tap("进入推荐中心")
        compose.poll { compose.route() == "referral-center" }
        compose.runOnUiThread { navigation.AppNavigator.currentNavigator!!.popBackStack() }
        compose.poll { compose.route() != "referral-center" }
        // The apply page must not stay beneath the referral center. After popping back from the
        // center, no operator/apply entry is left on the stack.
        assertTrue(navigation.AppNavigator.currentNavigator!!.currentBackStack.value.none { it.destination.route == "operator/apply" })
    }

    @Test
    fun operatorFormNeedsFourFieldsAndDropsOverlongInput() {
        openApply("成为运营")
        compose.see("13800000002")
        // A name made only of spaces counts as empty, so submit stays disabled even with the other
        // fields filled.
        compose.input(0, "   ")
        compose.input(2, "wx")
        compose.input(3, "群")
        submitButton().assertIsNotEnabled()
        // Sixteen characters leave submit disabled, while the fifteen below enable it, so 15 is
        // the accepted length.
        compose.input(0, "一二三四五六七八九十一二三四五六")
        submitButton().assertIsNotEnabled()
        compose.input(0, "一二三四五六七八九十一二三四五")
        submitButton().assertIsEnabled()
        // Twelve digits in the phone field disable submit again, and the eleven-digit number
        // re-enables it.
        compose.input(1, "138000000021")
        submitButton().assertIsNotEnabled()
        compose.input(1, "13800000002")
        compose.tap("提交")
        compose.toast("提交成功")
        val v = status().verification!!
        // The server stores all fifteen characters of the name.
        assertEquals("一二三四五六七八九十一二三四五", v.nickname)
        // The description was never filled, so it is stored as null or empty.
        assertTrue(v.promotionDesc.isNullOrEmpty())
    }
}
