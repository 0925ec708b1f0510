/*
 * Drives the wallet and withdrawal screens of MainActivity under Robolectric against the fake
 * backend that BackendRule provides. The rule chain seeds a creator and a paying space member
 * before the activity launches, so each test starts logged in as that creator with 509.90 on hand.
 * SMS codes are requested through the repositories and read back from the server by scene. UI
 * steps go through compose helpers that wait with until. The account on the withdraw page is the
 * one bound before the page was opened, so tests that need an account call bindAlipay before
 * openWithdraw.
 */
package com.quavaro.fjx.orders

import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import app.data.repository.AuthRepository
import app.data.repository.WalletRepository
import com.quavaro.fjx.BackendRule
import com.quavaro.fjx.MainActivity
import com.quavaro.fjx.data.model.BindAccountRequest
import com.quavaro.fjx.data.model.Result
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.*
import org.junit.rules.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import payment.ContactOrderRepository

private const val ME = "13800000091"
private const val SUBMIT = "提交提现申请"

@RunWith(RobolectricTestRunner::class)
class WalletTest {
    private val backend = BackendRule()
    private val compose = createAndroidComposeRule<MainActivity>()
    /**
     * These are getters, so the providers are read on each use, after BackendRule has started.
     */
    private val auth get() = backend.singleton.authRepositoryProvider.get() as AuthRepository
    private val wallet get() = backend.singleton.walletRepositoryProvider.get() as WalletRepository

    /** A logged-in creator with ¥500.00, whose space a buyer has joined (¥9.90, available at once). */
    private val creator = object : ExternalResource() {
        override fun before() {
            // A balance of 500.00 plus the 9.90 membership below gives the 509.90 that the tests
            // wait for.
            val me = backend.server.seedUser(ME, "abc12345", "钱包达人", creatorStatus = "APPROVED", balanceYuan = "500.00")
            // The price is in cents: 990 shows as 9.90.
            val space = backend.server.seedSpace(me, "钱包鲸域", 990)
            // The join has to come from a second account, so the buyer logs in first. The creator
            // logs back in at the end, so the activity starts under the creator's session.
            backend.loginAs("13900000091")
            val order = runBlocking { (backend.singleton.contactOrderRepositoryProvider.get() as ContactOrderRepository).joinSpaceOrder(space) }
            // The order is marked paid on the server directly, with no payment flow.
            backend.server.markOrderPaid(order.orderId!!)
            runBlocking { auth.loginByPassword(ME, "abc12345") }
        }
    }

    /**
     * Order matters. The backend starts first, then the creator setup runs against it, and only
     * then does the activity launch with the seeded data and session in place.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(creator).around(compose)

    /**
     * Waits until the server has recorded a code for this number and scene, then returns it. Call
     * it only after an SMS for that scene was requested, or the wait times out.
     */
    private fun code(scene: String): String {
        compose.until { backend.server.smsCode(ME, scene) != null }
        return backend.server.smsCode(ME, scene)!!
    }

    private fun bindAlipay() = runBlocking {
        auth.sendSms(ME, "bind_account")
        // Binding needs the code from the SMS sent just before, under the same scene.
        wallet.bindAccount(BindAccountRequest(code("bind_account"), "ALIPAY", "张三", "alipay12345678"))
    }

    /**
     * Opens the wallet, waits for the full balance, and then follows the withdraw button until the
     * withdraw route shows the same balance.
     */
    private fun openWithdraw() {
        compose.open("wallet")
        compose.until { compose.has("509.90") }
        compose.tap("提现")
        compose.until { compose.route() == "withdraw" && compose.has("¥509.90") }
    }

    /**
     * Clears the first editable field before typing, so each call replaces the amount instead of
     * appending to it.
     */
    private fun amount(text: String) = compose.onAllNodes(hasSetTextAction()).onFirst().run { performTextClearance(); performTextInput(text) }
    private fun submit() = compose.onAllNodesWithText(SUBMIT).onFirst()

    @Test
    fun walletShowsBalancesIncomeAndWithdrawRecords() {
        compose.open("wallet")
        listOf("509.90", "9.90", "0.00", "累计收益", "空间会员：钱包鲸域", "+9.90", "已到账").forEach { compose.until { compose.has(it) } }
        compose.tap("提现记录")
        compose.until { compose.has("暂无提现记录") }
    }

    @Test
    fun withdrawSendsACodeWithCountdownAndTheRecordAppears() {
        bindAlipay()
        openWithdraw()
        // The account number shows only its first four and last four characters.
        compose.until { compose.has("张三 · alip****5678") }
        amount("120")
        compose.tap("获取验证码")
        compose.until { compose.has("60s") }
        // Advances only the looper's clock by 3 s, so the countdown must read 57s, three below
        // where it started.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        compose.until(0) { compose.has("57s") }
        compose.type("请输入验证码", code("withdraw"))
        compose.tap(SUBMIT)
        compose.until { compose.route() == "wallet" }
        compose.tap("提现记录")
        compose.until { compose.has("¥120.00") && compose.has("审核中") }
        // 509.90 minus the 120.00 request leaves 389.90, so a pending withdrawal is already taken
        // off the balance.
        compose.until { compose.has("389.90") }
    }

    @Test
    fun withdrawChecksAmountBalanceCodeAndAccount() {
        openWithdraw()
        amount("150")
        submit().assertIsNotEnabled() // no account
        // Goes back to the wallet, so the withdraw page is opened again after binding and shows
        // the new account.
        compose.runOnUiThread { navigation.AppNavigator.currentNavigator!!.popBackStack() }
        bindAlipay()
        compose.tap("提现")
        compose.until { compose.route() == "withdraw" && compose.has("张三 · alip****5678") }
        // An amount under 100 keeps submit disabled.
        amount("99.99")
        submit().assertIsNotEnabled()
        // This is one cent over the 509.90 balance. The button is enabled, and the refusal comes
        // only on submit.
        amount("509.91")
        submit().assertIsEnabled()
        compose.tap(SUBMIT)
        compose.until { compose.has("提现金额不能超过可提现余额") }
        amount("150.50") // sent as whole yuan, so a fraction is refused rather than cut
        compose.tap(SUBMIT)
        compose.until { compose.has("提现金额须为整数元") }
        amount("100")
        // Three digits where the code needs four.
        compose.type("请输入验证码", "123")
        compose.tap(SUBMIT)
        compose.until { compose.has("请输入4位短信验证码") }
    }

    @Test
    fun bindAnAccountWithAnSmsCode() {
        openWithdraw()
        compose.tap("＋ 添加新的收款账户")
        compose.until { compose.has("添加收款账户") }
        compose.type("请输入真实姓名", "李四")
        compose.type("请输入微信号", "wx_lisi_2024")
        compose.tap("获取验证码", last = true)
        compose.type("请输入验证码", code("bind_account"))
        compose.tap("确认", last = true)
        compose.until { compose.has("李四 · wx_l****2024") && !compose.has("添加收款账户") }
        // Reads the bound accounts from the repository to confirm the type and the unmasked number
        // that the dialog sent.
        val bound = runBlocking { wallet.getWithdrawAccounts() } as Result.Success
        assertEquals(listOf("WECHAT" to "wx_lisi_2024"), bound.data.map { it.accountType to it.accountNo })
    }
}
