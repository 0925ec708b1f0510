// Stand-in for the app's backend, for tests and the app's start only: the user's profile, stats and user search.
package backend

import kotlinx.serialization.json.JsonObject

private val regionKeys = listOf("provinceCode", "provinceName", "cityCode", "cityName", "districtCode", "districtName")

internal fun State.postsCount(userId: String) = contents.values.count { it.authorId == userId && it.status == "APPROVED" }
internal fun State.likesCount(userId: String) = contents.values.filter { it.authorId == userId && it.status != "DELETED" }.sumOf { it.likes.size }
internal fun State.followersCount(userId: String) = follows.count { it.to == userId }
internal fun State.followingCount(userId: String) = follows.count { it.from == userId }

/** A User; the phone is masked and private fields are left out unless [viewer] is the user. */
internal fun State.userJson(u: UserRec, viewer: UserRec?): JsonObject {
    val self = viewer?.id == u.id
    val space = spaces.values.firstOrNull { it.creatorId == u.id }
    return obj("id" to u.id, "displayId" to u.displayId, "phone" to if (self) u.phone else u.phone.take(3) + "****" + u.phone.takeLast(4),
        "nickname" to u.nickname, "avatar" to u.avatar, "gender" to u.gender, "birthday" to u.birthday.takeIf { self }, "age" to u.age,
        "role" to "USER", "status" to if (u.bannedReason != null) "BANNED" else "ACTIVE", "creatorStatus" to u.creatorStatus,
        "operatorStatus" to u.operatorStatus, "inviteCode" to u.inviteCode.takeIf { self }, "referredBy" to u.referredBy.takeIf { self },
        "vipLevel" to 0, "followersCount" to followersCount(u.id), "followingCount" to followingCount(u.id), "postsCount" to postsCount(u.id),
        "likesCount" to likesCount(u.id), "space" to space?.let { obj("id" to it.id, "name" to it.title) }, *u.region.toList().toTypedArray())
}

internal fun Routes.userRoutes() {
    get("me") { val u = user(); ok("user" to st.userJson(u, u)) }
    put("me") {
        val u = user()
        val nickname = str("nickname")?.also { if (it.length !in 1..20) fail("昵称需为1-20个字符") }
        val gender = str("gender")?.also { if (it !in setOf("MALE", "FEMALE", "OTHER")) fail("性别不正确") }
        val age = int("age")?.also { if (it !in 18..120) fail("年龄需满18岁") }
        val avatar = str("avatar")?.also { if (!it.startsWith("http")) fail("头像地址不正确") }
        nickname?.let { u.nickname = it }
        gender?.let { u.gender = it }
        age?.let { u.age = it }
        avatar?.let { u.avatar = it }
        str("birthday")?.let { u.birthday = it }
        regionKeys.forEach { k -> str(k)?.let { u.region[k] = it } }
        ok("user" to st.userJson(u, u), "message" to "保存成功")
    }
    delete("me") {
        val u = user()
        if (u.password == null || u.password != secret("password")) fail("密码错误")
        u.deleted = true
        st.sessions.values.removeIf { it.userId == u.id }
        st.members.removeIf { it.userId == u.id }
        st.follows.removeIf { it.from == u.id || it.to == u.id }
        st.contents.values.filter { it.authorId == u.id }.forEach { it.status = "DELETED" }
        ok("message" to "账号已注销")
    }
    get("me/stats") {
        val u = user()
        ok("postsCount" to st.postsCount(u.id), "followingCount" to st.followingCount(u.id),
            "followersCount" to st.followersCount(u.id), "likesCount" to st.likesCount(u.id))
    }
    get("users/search") {
        val u = user()
        val q = q("q")?.trim().orEmpty()
        val found = if (q.isEmpty()) emptyList()
        else st.users.values.filter { !it.deleted && (it.nickname.orEmpty().contains(q, true) || it.displayId.contains(q)) }
        val size = qInt("pageSize", 20).coerceIn(1, 100)
        ok("users" to slice(found).map { st.userJson(it, u) }, "total" to found.size, "hasMore" to (qInt("page", 1) * size < found.size))
    }
}
