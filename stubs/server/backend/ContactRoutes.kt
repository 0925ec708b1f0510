// Stand-in for the app's backend, for tests and the app's start only: buying a creator's contact (WeChat) and its confirmation.
package backend

import kotlinx.serialization.json.JsonObject

internal fun State.purchaseOf(spaceId: String, userId: String): Purchase? = purchases.lastOrNull { it.spaceId == spaceId && it.userId == userId }

internal fun State.refund(pur: Purchase) {
    val s = spaces.getValue(pur.spaceId)
    pur.status = "REFUNDED"
    orders[pur.orderId]?.let { it.status = "REFUNDED"; it.updatedAt = now() }
    users[s.creatorId]?.let { it.pending -= pur.amountCents; it.earned -= pur.amountCents }
    txs.filter { it.refId == pur.orderId && it.type == "INCOME" }.forEach { it.status = "REFUNDED" }
    notify(pur.userId, "CONTACT_REFUNDED", "联系方式已退款", "创作者未在规定时间内确认，款项已原路退回",
        mapOf("spaceId" to s.id, "spaceTitle" to s.title, "amount" to yuan(pur.amountCents.toLong())))
}

private fun State.unlockJson(pur: Purchase): JsonObject {
    val buyer = users[pur.userId]
    val s = spaces.getValue(pur.spaceId)
    val creator = users[s.creatorId]
    return obj("id" to pur.id, "orderId" to pur.orderId, "spaceId" to pur.spaceId, "spaceTitle" to s.title, "userId" to pur.userId,
        "userNickname" to buyer?.nickname, "userAvatar" to buyer?.avatar, "creatorId" to s.creatorId, "creatorNickname" to creator?.nickname,
        "creatorAvatar" to creator?.avatar, "buyerWechatId" to pur.wechat, "note" to pur.note, "status" to pur.status, "amountCents" to pur.amountCents,
        "createdAt" to iso(pur.createdAt), "submittedAt" to iso(pur.submittedAt), "confirmedAt" to iso(pur.confirmedAt), "refundDueAt" to iso(pur.refundDueAt))
}

private fun Call.creatorSpace(): Pair<UserRec, SpaceRec> {
    val u = user()
    val s = space(p("spaceId"))
    if (s.creatorId != u.id) fail("无权查看该空间", "FORBIDDEN")
    return u to s
}

internal fun Routes.contactRoutes() {
    get("spaces/{spaceId}/contact/status") {
        val u = optUser()
        val s = st.spaces[p("spaceId")]?.takeIf { it.wechatEnabled } ?: fail("该空间未开启联系方式", "NOT_FOUND", 404)
        val pur = u?.let { st.purchaseOf(s.id, it.id) }
        ok("enabled" to true, "priceCents" to s.wechatPriceCents, "purchased" to (pur != null && pur.status != "REFUNDED"),
            "purchaseStatus" to pur?.status, "buyerWechatSubmitted" to (pur?.wechat != null))
    }
    post("spaces/{spaceId}/contact/order") {
        val u = user()
        val s = space(p("spaceId"))
        if (!s.wechatEnabled) fail("该空间未开启联系方式")
        if (s.creatorId == u.id) fail("不能购买自己的联系方式")
        if (st.purchaseOf(s.id, u.id)?.status.let { it != null && it != "REFUNDED" }) fail("你已购买过该联系方式")
        val (o, _) = st.openOrder(u, "CONTACT_UNLOCK", s, s.wechatPriceCents)
        ok("orderId" to o.id, "alipayOrderInfo" to st.payUrl(o))
    }
    get("spaces/{spaceId}/contact") {
        val u = user()
        val pur = st.purchaseOf(space(p("spaceId")).id, u.id) ?: fail("尚未购买联系方式", "NOT_PURCHASED")
        ok("status" to pur.status, "orderId" to pur.orderId, "buyerWechatId" to pur.wechat, "buyerWechatSubmitted" to (pur.wechat != null),
            "submittedAt" to iso(pur.submittedAt), "refundDueAt" to iso(pur.refundDueAt), "confirmedAt" to iso(pur.confirmedAt))
    }
    post("spaces/{spaceId}/contact/submit") {
        val u = user()
        val s = space(p("spaceId"))
        val orderId = str("orderId")
        val pur = (if (orderId != null) st.purchases.firstOrNull { it.orderId == orderId && it.userId == u.id && it.spaceId == s.id }
            else st.purchaseOf(s.id, u.id)) ?: fail("尚未购买联系方式", "NOT_PURCHASED")
        when (pur.status) {
            "CONFIRMED" -> fail("创作者已确认，无法修改")
            "REFUNDED" -> fail("该订单已退款")
        }
        val wechat = need("buyerWechatId", "请输入微信号")
        if (wechat.length !in 6..20) fail("微信号格式不正确")
        pur.wechat = wechat
        pur.note = str("note")
        pur.submittedAt = st.now()
        if (pur.refundDueAt == null) pur.refundDueAt = st.now() + REFUND_AFTER
        st.notify(s.creatorId, "CONTACT_SUBMITTED", "有用户购买了你的联系方式", "请尽快添加微信号 $wechat 并确认",
            mapOf("spaceId" to s.id, "spaceTitle" to s.title, "buyerWechatId" to wechat))
        ok("message" to "提交成功")
    }
    get("creator/spaces/{spaceId}/contact/unlocks") {
        val s = creatorSpace().second
        paged(st.purchases.filter { it.spaceId == s.id }.reversed()) { st.unlockJson(it) }
    }
    post("creator/spaces/{spaceId}/contact/unlocks/{unlockId}/confirm") {
        val (u, s) = creatorSpace()
        val pur = st.purchases.firstOrNull { it.id == p("unlockId") && it.spaceId == s.id } ?: fail("记录不存在", "NOT_FOUND")
        if (pur.status != "PENDING") fail(if (pur.status == "CONFIRMED") "已确认，请勿重复操作" else "该订单已退款")
        if (pur.wechat == null) fail("买家尚未提交微信号")
        pur.status = "CONFIRMED"
        pur.confirmedAt = st.now()
        u.pending -= pur.amountCents
        u.available += pur.amountCents
        st.txs.filter { it.refId == pur.orderId && it.type == "INCOME" }.forEach { it.status = "SUCCESS" }
        st.notify(pur.userId, "CONTACT_CONFIRMED", "创作者已添加你的微信", "「${s.title}」的创作者已确认添加你的微信",
            mapOf("spaceId" to s.id, "spaceTitle" to s.title, "buyerWechatId" to pur.wechat))
        ok("message" to "已确认")
    }
    get("contact/unlocked") {
        val u = user()
        paged(st.purchases.filter { it.userId == u.id }.reversed()) { st.unlockJson(it) }
    }
}
