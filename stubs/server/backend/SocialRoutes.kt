// Stand-in for the app's backend, for tests and the app's start only: follows, notifications, referral and operator applications.
package backend

internal fun State.notify(userId: String, type: String, title: String, content: String, data: Map<String, String?>): String =
    NoteRec(nextId("n"), userId, type, title, content, noteAction(type)?.let { mapOf("action" to it) + data } ?: data, now()).also { notes += it }.id

/** The app's NotificationData.action: where a tap on the notification goes. */
private fun noteAction(type: String): String? = when {
    type == "NEW_FOLLOWER" -> "GO_FOLLOWERS"
    type == "CONTACT_SUBMITTED" -> "GO_CONTACT_UNLOCKS"
    type == "CONTACT_CONFIRMED" || type == "CONTACT_REFUNDED" -> "GO_UNLOCKED_CONTACTS"
    type.startsWith("WITHDRAW_") -> "GO_WALLET"
    else -> null
}

internal fun State.bindReferrer(u: UserRec, referrer: UserRec) {
    u.referredBy = referrer.id
    referrals += Referral(nextId("r"), referrer.id, u.id, now())
}

private fun State.follows(from: String?, to: String) = follows.any { it.from == from && it.to == to }

private fun State.followUserJson(t: UserRec, viewer: UserRec) = obj("id" to t.id, "displayId" to t.displayId, "nickname" to t.nickname,
    "avatar" to t.avatar, "isFollowed" to follows(viewer.id, t.id), "isCreator" to (t.creatorStatus == "APPROVED"),
    "followersCount" to followersCount(t.id), "isMutual" to (follows(viewer.id, t.id) && follows(t.id, viewer.id)),
    "introText" to spaces.values.firstOrNull { it.creatorId == t.id }?.description)

private fun noteJson(n: NoteRec) = obj("id" to n.id, "type" to n.type, "title" to n.title, "content" to n.content, "data" to n.data,
    "isRead" to (n.readAt != null), "createdAt" to iso(n.at), "readAt" to iso(n.readAt))

internal fun Routes.socialRoutes() {
    post("users/{userId}/follow") {
        val u = user()
        val t = st.user(p("userId")) ?: fail("用户不存在", "NOT_FOUND")
        if (t.id == u.id) fail("不能关注自己")
        if (!st.follows(u.id, t.id)) {
            st.follows += FollowRec(u.id, t.id, st.now())
            st.notify(t.id, "NEW_FOLLOWER", "新粉丝", "${u.nickname} 关注了你",
                mapOf("followerDisplayId" to u.displayId, "followerNickname" to u.nickname, "followerAvatar" to u.avatar))
        }
        ok("isFollowed" to true, "message" to "关注成功")
    }
    delete("users/{userId}/follow") {
        val u = user()
        st.follows.removeIf { it.from == u.id && it.to == p("userId") }
        ok("isFollowed" to false, "message" to "已取消关注")
    }
    get("users/{userId}/follow/status") { ok("isFollowing" to st.follows(user().id, p("userId"))) }
    get("me/followers") {
        val u = user()
        paged(st.follows.filter { it.to == u.id }.reversed()) { st.followUserJson(st.users.getValue(it.from), u) }
    }
    get("me/following") {
        val u = user()
        paged(st.follows.filter { it.from == u.id }.reversed()) { st.followUserJson(st.users.getValue(it.to), u) }
    }

    get("notifications/unread-count") { val u = user(); ok("count" to st.notes.count { it.userId == u.id && it.readAt == null }) }
    get("notifications") { val u = user(); paged(st.notes.filter { it.userId == u.id }.reversed()) { noteJson(it) } }
    post("notifications/{id}/read") {
        val u = user()
        val n = st.notes.firstOrNull { it.id == p("id") && it.userId == u.id } ?: fail("通知不存在", "NOT_FOUND")
        if (n.readAt == null) n.readAt = st.now()
        ok()
    }
    post("notifications/read-all") {
        val u = user()
        st.notes.filter { it.userId == u.id && it.readAt == null }.forEach { it.readAt = st.now() }
        ok()
    }
    delete("notifications") {
        val u = user()
        val mine = st.notes.filter { it.userId == u.id }
        st.notes.removeAll(mine.toSet())
        ok("deletedCount" to mine.size)
    }

    get("referral/my-code") { val u = user(); ok("code" to u.inviteCode, "usedCount" to st.referrals.count { it.referrerId == u.id }) }
    post("referral/bind") {
        val u = user()
        val code = need("code", "请输入邀请码").uppercase()
        if (u.referredBy != null) fail("已绑定推荐人")
        val r = st.users.values.firstOrNull { it.inviteCode == code && !it.deleted } ?: fail("邀请码无效")
        if (r.id == u.id) fail("不能绑定自己的邀请码")
        if (r.referredBy == u.id) fail("不能绑定自己邀请的用户")
        st.bindReferrer(u, r)
        ok("message" to "绑定成功")
    }
    get("referral/my-referrals") {
        val u = user()
        paged(st.referrals.filter { it.referrerId == u.id }.reversed()) {
            val e = st.users.getValue(it.refereeId)
            val creator = e.creatorStatus == "APPROVED"
            obj("id" to it.id, "refereeId" to e.id, "nickname" to e.nickname, "avatar" to e.avatar,
                "refereeType" to if (creator) "CREATOR" else "CONSUMER", "isCreator" to creator, "createdAt" to iso(it.at))
        }
    }
    get("referral/my-referrer") {
        val r = st.users[user().referredBy]
        ok("referrer" to r?.let { obj("id" to it.id, "nickname" to it.nickname, "avatar" to it.avatar) })
    }
    get("referral/stats") {
        val u = user()
        val referees = st.referrals.filter { it.referrerId == u.id }.map { st.users.getValue(it.refereeId) }
        val creators = referees.count { it.creatorStatus == "APPROVED" }
        val total = st.earnings.filter { it.userId == u.id }.sumOf { it.amount }
        ok("stats" to obj("totalReferrals" to referees.size, "totalCreators" to creators, "totalConsumers" to referees.size - creators,
            "totalEarnings" to total, "pendingEarnings" to 0, "settledEarnings" to total))
    }
    get("referral/my-earnings") {
        val u = user()
        paged(st.earnings.filter { it.userId == u.id }.reversed()) {
            obj("id" to it.id, "earningType" to it.type, "orderAmount" to it.orderAmount, "rate" to it.rate, "earningAmount" to it.amount,
                "status" to "SETTLED", "createdAt" to iso(it.at), "settledAt" to iso(it.at))
        }
    }
    post("referral/operator/apply") {
        val u = user()
        when (u.operatorStatus) {
            "PENDING" -> fail("申请审核中，请耐心等待")
            "APPROVED" -> fail("你已是推广员")
        }
        val fields = mapOf("nickname" to need("nickname", "请输入昵称"), "contactWay" to need("contactWay", "请输入联系方式"),
            "wechat" to need("wechat", "请输入微信号"), "promotionChannel" to need("promotionChannel", "请输入推广渠道"),
            "promotionDesc" to str("promotionDesc"))
        val a = Application(st.nextId("v"), u.id, "OPERATOR", fields, st.now())
        st.applications += a
        u.operatorStatus = "PENDING"
        ok("verification" to obj("id" to a.id, "status" to a.status), "message" to "提交成功，请等待审核")
    }
    get("referral/operator/status") {
        val u = user()
        val a = st.latestApplication(u.id, "OPERATOR")
        ok("status" to u.operatorStatus, "rejectReason" to a?.rejectReason, "verification" to a?.let { applicationJson(it) })
    }
}
