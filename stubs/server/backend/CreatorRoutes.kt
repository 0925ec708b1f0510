// Stand-in for the app's backend, for tests and the app's start only: creator verification, creator profile and feed.
package backend

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

internal fun State.latestApplication(userId: String, kind: String) = applications.lastOrNull { it.userId == userId && it.kind == kind }

/** Sets a user's creator or operator status and the verdict on their latest application, and tells them. */
internal fun State.setReview(userId: String, kind: String, status: String, rejectReason: String?) {
    val u = users.getValue(userId)
    if (kind == "CREATOR") u.creatorStatus = status else u.operatorStatus = status
    latestApplication(userId, kind)?.let { it.status = status; it.rejectReason = rejectReason; it.updatedAt = now() }
    val what = if (kind == "CREATOR") "创作者认证" else "推广员申请"
    when (status) {
        "APPROVED" -> notify(userId, "SYSTEM", "${what}已通过", "恭喜，你的${what}已通过审核", emptyMap())
        "REJECTED" -> notify(userId, "SYSTEM", "${what}未通过", "你的${what}未通过审核：${rejectReason.orEmpty()}", mapOf("reason" to rejectReason))
    }
}

internal fun applicationJson(a: Application) = obj("id" to a.id, "userId" to a.userId, *a.fields.toList().toTypedArray(), "status" to a.status,
    "rejectReason" to a.rejectReason, "createdAt" to iso(a.createdAt), "updatedAt" to iso(a.updatedAt))

private fun Call.creator(): UserRec = p("creatorId").let { id -> st.users.values.firstOrNull { !it.deleted && (it.id == id || it.displayId == id) } }
    ?: fail("用户不存在", "NOT_FOUND")

internal fun Routes.creatorRoutes() {
    post("creator/verification/apply") {
        val u = user()
        when (u.creatorStatus) {
            "PENDING" -> fail("认证审核中，请耐心等待")
            "APPROVED" -> fail("你已通过创作者认证")
        }
        val fields = mapOf("nickname" to need("nickname", "请输入昵称"), "mainPlatform" to need("mainPlatform", "请选择主要平台"),
            "platformName" to str("platformName"), "contactWay" to need("contactWay", "请输入联系方式"), "wechat" to need("wechat", "请输入微信号"),
            "accountScreenshotUrl" to need("accountScreenshotUrl", "请上传账号截图"))
        val a = Application(st.nextId("v"), u.id, "CREATOR", fields, st.now())
        st.applications += a
        u.creatorStatus = "PENDING"
        ok("verification" to applicationJson(a), "message" to "提交成功，请等待审核")
    }
    get("creator/verification/me") {
        val u = user()
        val a = st.latestApplication(u.id, "CREATOR")
        ok("status" to u.creatorStatus, "verification" to a?.let { applicationJson(it) }, "rejectReason" to a?.rejectReason)
    }
    get("creator/{creatorId}/profile") {
        val c = creator()
        val u = optUser()
        val space = st.spaces.values.firstOrNull { it.creatorId == c.id }
        val followers = st.followersCount(c.id)
        ok("creator" to obj("id" to c.id, "displayId" to c.displayId, "nickname" to c.nickname, "avatar" to c.avatar,
            "coverUrl" to space?.coverUrl, "introText" to space?.description, "promoImages" to space?.promoImages,
            "followersCount" to followers, "postsCount" to st.postsCount(c.id), "isFollowed" to st.follows.any { it.from == u?.id && it.to == c.id },
            "space" to space?.let { obj("id" to it.id, "title" to it.title, "price" to it.price, "memberCount" to st.members.count { m -> m.spaceId == it.id }) },
            "age" to c.age, "stats" to obj("following" to st.followingCount(c.id), "fans" to followers, "followers" to followers, "likes" to st.likesCount(c.id)),
            "platform" to obj("mainPlatform" to st.latestApplication(c.id, "CREATOR")?.fields?.get("mainPlatform")),
            "region" to obj("provinceName" to c.region["provinceName"], "cityName" to c.region["cityName"], "districtName" to c.region["districtName"])))
    }
    get("creator/{creatorId}/feed") {
        val c = creator()
        val u = optUser()
        val member = st.spaces.values.any { it.creatorId == c.id && st.isMember(it.id, u?.id) }
        JsonObject(paged(st.newest { it.authorId == c.id && st.canSee(it, u) }) { st.contentJson(it, u) } + ("isMember" to JsonPrimitive(member)))
    }
}
