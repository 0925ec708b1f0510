// Stand-in for the app's backend, for tests and the app's start only: orders, payment state and what a payment brings.
package backend

import kotlinx.serialization.json.JsonObject

private const val REFERRAL_RATE = 10 // percent of an order paid by, or to, someone a user referred

internal fun State.payUrl(o: OrderRec) = "${rootUrl}mock-pay/${o.id}"

/** The caller's open order for this purchase at this amount, else a new one (older open ones close). Second: reused. */
internal fun State.openOrder(u: UserRec, bizType: String, s: SpaceRec, amount: Int): Pair<OrderRec, Boolean> {
    val open = orders.values.filter { it.userId == u.id && it.bizType == bizType && it.spaceId == s.id && it.status == "CREATED" }
    open.firstOrNull { it.amount == amount }?.let { return it to true }
    open.forEach { it.status = "CLOSED"; it.updatedAt = now() }
    return OrderRec(nextId("o"), u.id, bizType, s.id, amount, now()).also { orders[it.id] = it } to false
}

internal fun State.orderJson(o: OrderRec): JsonObject {
    val s = spaces.getValue(o.spaceId)
    val price = if (o.bizType == "CONTACT_UNLOCK") s.wechatPriceCents else s.price
    val no = "NO" + o.id.drop(1).padStart(10, '0')
    return obj("id" to o.id, "publicOrderNo" to no, "displayOrderNo" to no, "orderNo" to no, "userId" to o.userId, "bizType" to o.bizType,
        "spaceId" to o.spaceId, "amount" to o.amount, "displayAmount" to o.amount, "status" to o.status,
        "payChannel" to o.paidAt?.let { "ALIPAY" }, "paidAt" to iso(o.paidAt), "createdAt" to iso(o.createdAt), "updatedAt" to iso(o.updatedAt),
        "expireAt" to iso(o.expireAt), "priceUpdated" to (o.status == "CREATED" && price != o.amount),
        "space" to obj("id" to s.id, "title" to s.title, "coverUrl" to s.coverUrl, "creatorName" to users[s.creatorId]?.nickname))
}

/** Adds income to a wallet: pending (refundable) or available at once. */
internal fun State.credit(userId: String, amount: Long, type: String, bizType: String?, description: String, refId: String?, pending: Boolean) {
    val u = users[userId] ?: return
    u.earned += amount
    if (pending) u.pending += amount else u.available += amount
    txs += Tx(nextId("t"), userId, type, bizType, amount, u.available, description, refId, now()).also { if (pending) it.status = "PENDING" }
}

internal fun State.markPaid(orderId: String) {
    val o = orders[orderId] ?: throw IllegalArgumentException("no order $orderId")
    check(o.status == "CREATED") { "order $orderId is ${o.status}" }
    val s = spaces.getValue(o.spaceId)
    o.status = "PAID"
    o.paidAt = now()
    o.updatedAt = now()
    val contact = o.bizType == "CONTACT_UNLOCK"
    if (contact) purchases += Purchase(nextId("p"), o.id, s.id, o.userId, o.amount, now()) else addMember(s.id, o.userId)
    credit(s.creatorId, o.amount.toLong(), "INCOME", o.bizType, if (contact) "联系方式解锁：${s.title}" else "空间会员：${s.title}", o.id, contact)
    for ((referrer, type) in listOf(users[o.userId]?.referredBy to "CONSUMER", users[s.creatorId]?.referredBy to "CREATOR")) {
        if (referrer == null || users[referrer] == null) continue
        val e = Earning(nextId("e"), referrer, type, o.amount, REFERRAL_RATE, o.amount * REFERRAL_RATE / 100, now())
        earnings += e
        credit(referrer, e.amount.toLong(), "REFERRAL", o.bizType, "推荐收益", o.id, false)
    }
}

/** Time-driven rules, run before each request: unpaid orders close, unconfirmed contacts are refunded. */
internal fun State.tick() {
    val t = now()
    orders.values.filter { it.status == "CREATED" && it.expireAt <= t }.forEach { it.status = "CLOSED"; it.updatedAt = t }
    purchases.filter { it.status == "PENDING" && (it.refundDueAt ?: Long.MAX_VALUE) <= t }.forEach { refund(it) }
}

private fun Call.myOrder(): OrderRec = st.orders[p("orderId")]?.takeIf { it.userId == user().id } ?: fail("订单不存在", "NOT_FOUND")

internal fun Routes.orderRoutes() {
    get("orders") {
        val u = user()
        val status = q("status")?.takeIf { it.isNotBlank() && it != "ALL" }
        paged(st.orders.values.filter { it.userId == u.id && (status == null || it.status.equals(status, true)) }.reversed(), 15) {
            st.orderJson(it)
        }
    }
    get("orders/{orderId}") { ok("order" to st.orderJson(myOrder())) }
    post("orders/{orderId}/cancel") {
        val o = myOrder()
        if (o.status != "CREATED") fail("订单当前状态不可取消")
        o.status = "CLOSED"
        o.updatedAt = st.now()
        ok("message" to "订单已取消")
    }
    get("payment/status/{orderId}") {
        val o = myOrder()
        ok("orderId" to o.id, "status" to o.status, "bizType" to o.bizType, "spaceId" to o.spaceId, "paidAt" to iso(o.paidAt))
    }
    on("GET", "mock-pay/{orderId}") {
        val o = st.orders[p("orderId")] ?: fail("订单不存在", "NOT_FOUND", 404)
        val html = "<!doctype html><meta charset=utf-8><title>支付</title><h3>测试支付页</h3>" +
            "<p>订单 ${o.id}：${st.spaces[o.spaceId]?.title.orEmpty().replace("&", "&amp;").replace("<", "&lt;")}，¥${yuan(o.amount.toLong())}，状态 ${o.status}</p><p>此页面不会真正付款。</p>"
        Reply(200, "text/html; charset=utf-8", html.encodeToByteArray())
    }
}
