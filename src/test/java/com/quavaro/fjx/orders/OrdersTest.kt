/*
 * Exercises the order list: paging, status tabs, paying and cancelling, with orders created
 * through the app's repository and paid or changed directly on the backend. PayTask.answerPaidOnce
 * makes the next payment answer paid; without it, a tap on the pay button is expected to report a
 * cancelled payment. Orders are found on screen by the number their card shows, built by no().
 */
package com.quavaro.fjx.orders

import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.alipay.sdk.app.PayTask
import com.quavaro.fjx.BackendRule
import com.quavaro.fjx.LoggedInRule
import com.quavaro.fjx.MainActivity
import com.quavaro.fjx.data.api.OrderApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.*
import org.junit.rules.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import payment.ContactOrderRepository

// The order card's own labels, as its source spells them.
private const val PAY = "\u7acb\u5373\u652f\u4ed8"
private const val CANCEL = "\u53d6\u6d88\u8ba2\u5355"
private const val CONFIRMING = "\u652f\u4ed8\u786e\u8ba4\u4e2d..."

@RunWith(RobolectricTestRunner::class)
class OrdersTest {
    private val backend = BackendRule()
    private val loggedIn = LoggedInRule(backend, "13800000081")
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(loggedIn).around(compose)

    private val repo get() = backend.singleton.contactOrderRepositoryProvider.get() as ContactOrderRepository
    private val api get() = backend.singleton.orderApiProvider.get() as OrderApi
    /**
     * Lazy, so the creator is seeded on first use inside a test, after the backend rule has
     * started, not when the class is constructed.
     */
    private val creator by lazy { backend.server.seedUser("13900000081", nickname = "达人甲") }
    private fun status(id: String) = runBlocking { api.getOrderDetail(id) }.order!!.status
    /**
     * Builds the shown order number from the id: "x42" drops its first character, is padded to
     * 0000000042 and matched as a substring with NO in front.
     */
    private fun no(id: String) = hasText("NO" + id.drop(1).padStart(10, '0'), substring = true)

    /** A space and the logged-in user's open membership order for it. */
    private fun membershipOrder(title: String): Pair<String, String> {
        val space = backend.server.seedSpace(creator, title, 990)
        return space to runBlocking { repo.joinSpaceOrder(space) }.orderId!!
    }

    /** Pays the first open order with the stand-in answering paid, the order marked paid while the app confirms it. */
    private fun payAndMarkPaid(id: String) {
        PayTask.answerPaidOnce()
        compose.tap(PAY)
        // The order is marked paid only while the app shows its confirming label, so the app's
        // check after payment finds it paid.
        compose.until { compose.has(CONFIRMING) }
        backend.server.markOrderPaid(id)
    }

    @Test
    fun listShowsStatusTabsAndLoadsMorePages() {
        // Twenty-one orders, created in order, so ids[20] is the last one created.
        val ids = (1..21).map { membershipOrder("鲸域$it").second }
        backend.server.markOrderPaid(ids[3])
        compose.open("orders")
        // The first load shows the last order but not the first, so 21 exceed one page; scrolling
        // to index 20 is repeated until a further page brings ids[0].
        compose.until { compose.has(no(ids[20])) }
        assertFalse(compose.has(no(ids[0])))
        // The tab row, which holds 全部, is excluded from the scrollable match.
        val list = compose.onNode(hasScrollAction() and !hasText("全部"))
        compose.until { list.performScrollToIndex(20); compose.has(no(ids[0])) }

        compose.tap("已支付")
        compose.until { compose.has(no(ids[3])) && !compose.has(no(ids[20])) }
        compose.tap("待支付")
        compose.until { compose.has(no(ids[20])) && !compose.has(no(ids[3])) }
    }

    @Test
    fun switchingTabWhileTheListLoadsShowsTheNewTab() {
        val (_, open) = membershipOrder("待付鲸域")
        val (_, paid) = membershipOrder("已付鲸域")
        backend.server.markOrderPaid(paid)
        val slow = backend.server.hold("api/orders") // the first list answers only after the tap
        compose.open("orders")
        // The tab is switched while the first list request is held, so that late answer must not
        // replace the paid tab's list.
        compose.tap("已支付")
        slow.countDown()
        compose.until { compose.has(no(paid)) }
        assertFalse(compose.has(no(open)))
    }

    @Test
    fun payingSaysUnpaidThenAPaidMembershipOpensItsSpace() {
        val (space, id) = membershipOrder("会员鲸域")
        compose.open("orders")
        compose.until { compose.has(no(id)) }
        compose.tap(PAY)
        // No paid answer was set up, so the payment is expected to come back cancelled and the
        // order to stay CREATED.
        compose.untilToast("取消支付")
        assertEquals("CREATED", status(id))

        payAndMarkPaid(id)
        compose.until { compose.route() == "space_content/{spaceId}" }
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast())
        assertEquals(space, compose.arg("spaceId"))
    }

    @Test
    fun paidContactOpensPromoAndAChangedOrderIsRefused() {
        val space = backend.server.seedSpace(creator, "微信鲸域", 990, wechatPriceCents = 500)
        val contact = runBlocking { repo.createOrder(space) }.orderId
        val (_, stale) = membershipOrder("已变鲸域")
        compose.open("orders")
        compose.until { compose.has(no(stale)) }
        // Paid on the server after the list shows it as open, so the card is stale when its pay
        // button is tapped.
        backend.server.markOrderPaid(stale)
        compose.tap(PAY)
        compose.untilToast("订单状态已变更，请刷新")
        compose.until { compose.has(no(contact)) }

        // The stale order is paid now, so the first pay button is expected to be the contact
        // order's.
        payAndMarkPaid(contact)
        compose.until { compose.route() == "promo/{spaceId}?orderId={orderId}&openWechat={openWechat}" }
        assertEquals(listOf(space, contact, true), listOf(compose.arg("spaceId"), compose.arg("orderId"), compose.arg("openWechat")))
    }

    @Test
    fun cancelClosesAnOpenOrder() {
        val (_, id) = membershipOrder("取消鲸域")
        compose.open("orders")
        compose.until { compose.has(no(id)) }
        compose.tap(CANCEL)
        // The cancel button vanishing shows the card left the open state.
        compose.until { !compose.has(CANCEL) }
        assertEquals("CLOSED", status(id))
    }
}
