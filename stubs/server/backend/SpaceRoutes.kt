// Stand-in for the app's backend, for tests and the app's start only: spaces, joining and members.
package backend

import kotlinx.serialization.json.JsonObject

internal fun State.newSpace(creator: UserRec, title: String, price: Int): SpaceRec =
    SpaceRec(nextId("s"), creator.id, now(), title, price).also { spaces[it.id] = it }

internal fun State.addMember(spaceId: String, userId: String) {
    if (!isMember(spaceId, userId)) members += Member(spaceId, userId, now())
}

internal fun State.spaceJson(s: SpaceRec, viewer: UserRec?): JsonObject {
    val c = users.getValue(s.creatorId)
    return obj("id" to s.id, "title" to s.title, "description" to s.description, "coverUrl" to s.coverUrl, "price" to s.price,
        "memberCount" to members.count { it.spaceId == s.id },
        "contentCount" to contents.values.count { it.spaceId == s.id && it.status == "APPROVED" }, "createdAt" to iso(s.createdAt),
        "creator" to obj("id" to c.id, "nickname" to c.nickname, "avatarUrl" to c.avatar, "displayId" to c.displayId),
        "isMember" to isMember(s.id, viewer?.id), "joinedAt" to iso(members.firstOrNull { it.spaceId == s.id && it.userId == viewer?.id }?.joinedAt),
        "auditStatus" to s.auditStatus, "creatorId" to s.creatorId, "promoImages" to s.promoImages,
        "wechatEnabled" to s.wechatEnabled, "wechatPriceCents" to s.wechatPriceCents)
}

internal fun Call.space(id: String?): SpaceRec = st.spaces[id] ?: fail("空间不存在", "NOT_FOUND")

internal fun Routes.spaceRoutes() {
    post("spaces") {
        val u = user()
        if (u.creatorStatus != "APPROVED") fail("CREATOR_NOT_APPROVED", "CREATOR_NOT_APPROVED")
        if (st.spaces.values.any { it.creatorId == u.id }) fail("每位创作者只能创建一个空间")
        val title = need("title", "请输入空间标题")
        val price = int("price")?.takeIf { it >= 0 } ?: fail("价格不正确")
        val s = st.newSpace(u, title, price)
        s.description = str("description")
        s.coverUrl = str("coverUrl")
        s.promoImages = strList("promoImages").orEmpty()
        ok("space" to st.spaceJson(s, u), "message" to "创建成功")
    }
    post("spaces/join") {
        val u = user()
        val s = space(str("spaceId"))
        if (st.isMember(s.id, u.id)) return@post ok("isMember" to true, "message" to "已是空间成员")
        if (s.price == 0) {
            st.addMember(s.id, u.id)
            return@post ok("isMember" to true, "message" to "加入成功")
        }
        val (o, existing) = st.openOrder(u, "SPACE_MEMBERSHIP", s, s.price)
        ok("orderId" to o.id, "isMember" to false, "amount" to o.amount, "existingOrder" to existing, "alipayOrderInfo" to st.payUrl(o))
    }
    get("spaces") {
        val u = optUser()
        ok("spaces" to slice(st.spaces.values.filter { it.auditStatus == "APPROVED" }.reversed()).map { st.spaceJson(it, u) })
    }
    get("spaces/{id}") {
        val u = optUser()
        val s = space(p("id"))
        ok("space" to st.spaceJson(s, u), "isMember" to st.isMember(s.id, u?.id))
    }
    put("spaces/{id}") {
        val u = user()
        val s = space(p("id"))
        if (s.creatorId != u.id) fail("无权修改该空间", "FORBIDDEN")
        val title = str("title")?.also { if (it.isEmpty()) fail("请输入空间标题") }
        val price = int("price")?.also { if (it < 0) fail("价格不正确") }
        val wechatEnabled = bool("wechatEnabled") ?: s.wechatEnabled
        val wechatPrice = int("wechatPriceCents") ?: s.wechatPriceCents
        if (wechatEnabled && wechatPrice <= 0) fail("请设置联系方式价格")
        title?.let { s.title = it }
        price?.let { s.price = it }
        if ("description" in body) s.description = str("description")
        str("coverUrl")?.let { s.coverUrl = it }
        strList("promoImages")?.let { s.promoImages = it }
        s.wechatEnabled = wechatEnabled
        s.wechatPriceCents = wechatPrice
        ok("space" to st.spaceJson(s, u), "message" to "保存成功")
    }
    get("spaces/{id}/membership") {
        val u = user()
        val s = space(p("id"))
        ok("isMember" to st.isMember(s.id, u.id), "joinedAt" to iso(st.members.firstOrNull { it.spaceId == s.id && it.userId == u.id }?.joinedAt))
    }
    get("spaces/me/created") {
        val u = user()
        ok("spaces" to st.spaces.values.filter { it.creatorId == u.id }.map { st.spaceJson(it, u) })
    }
    get("spaces/me/spaces") {
        val u = user()
        ok("spaces" to st.members.filter { it.userId == u.id }.reversed()
            .map { obj("space" to st.spaceJson(st.spaces.getValue(it.spaceId), u), "joinedAt" to iso(it.joinedAt)) })
    }
    post("spaces/{id}/leave") {
        val u = user()
        val s = space(p("id"))
        if (s.creatorId == u.id) fail("创作者不能退出自己的空间")
        if (!st.members.removeIf { it.spaceId == s.id && it.userId == u.id }) fail("你还不是该空间成员")
        ok("message" to "已退出空间")
    }
    get("spaces/{spaceId}/members") {
        val u = user()
        val s = space(p("spaceId"))
        if (!st.isMember(s.id, u.id)) fail("加入空间后才能查看", "NOT_MEMBER")
        val list = st.members.filter { it.spaceId == s.id }.reversed()
        ok("members" to slice(list).map { obj("user" to st.userJson(st.users.getValue(it.userId), u), "joinedAt" to iso(it.joinedAt), "role" to "MEMBER") },
            "total" to list.size)
    }
}
