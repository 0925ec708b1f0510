// Stand-in for the app's backend, for tests and the app's start only: contents, likes, feeds and publishing.
package backend

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull

internal fun State.isMember(spaceId: String?, userId: String?): Boolean =
    userId != null && (spaces[spaceId]?.creatorId == userId || members.any { it.spaceId == spaceId && it.userId == userId })

internal fun State.canSee(c: ContentRec, viewer: UserRec?): Boolean = when {
    c.status == "DELETED" -> false
    viewer?.id == c.authorId -> true
    c.status != "APPROVED" -> false
    else -> c.type == "HOME_SHORT_VIDEO" || isMember(c.spaceId, viewer?.id)
}

/** One item that fits both Content and SpaceContent. */
internal fun State.contentJson(c: ContentRec, viewer: UserRec?): JsonObject {
    val a = users.getValue(c.authorId)
    val days = (now() - c.createdAt) / 86_400_000
    return obj("id" to c.id, "type" to c.type, "spaceId" to c.spaceId, "authorId" to c.authorId, "videoUrl" to c.videoUrl,
        "coverUrl" to c.coverUrl, "coverPosition" to "center", "title" to c.title, "text" to c.text, "viewCount" to c.views,
        "displayViewCount" to c.views, "likeCount" to c.likes.size, "commentCount" to 0, "createdAt" to iso(c.createdAt),
        "author" to obj("id" to a.id, "nickname" to a.nickname, "avatarUrl" to a.avatar, "avatar" to a.avatar,
            "spaceId" to spaces.values.firstOrNull { it.creatorId == a.id }?.id),
        "daysAgo" to if (days == 0L) "今天" else "${days}天前", "isLiked" to (viewer?.id in c.likes), "mediaType" to c.mediaType,
        "isPrivate" to (c.type == "SPACE_POST"), "images" to c.images, "status" to c.status, "rejectReason" to c.rejectReason)
}

internal fun State.newest(f: (ContentRec) -> Boolean) = contents.values.filter(f).reversed()

private fun Call.visible(id: String, u: UserRec?): ContentRec {
    val c = st.contents[id]?.takeIf { it.status != "DELETED" } ?: fail("内容不存在或已删除", "NOT_FOUND")
    if (!st.canSee(c, u)) if (c.status == "APPROVED") fail("加入空间后才能查看", "NOT_MEMBER") else fail("内容不存在或已删除", "NOT_FOUND")
    return c
}

private fun Call.own(id: String): Pair<UserRec, ContentRec> {
    val u = user()
    val c = st.contents[id]?.takeIf { it.status != "DELETED" } ?: fail("内容不存在或已删除", "NOT_FOUND")
    if (c.authorId != u.id) fail("无权操作该内容", "FORBIDDEN")
    return u to c
}

private fun Call.publish(type: String): JsonObject {
    val u = user()
    if (u.creatorStatus != "APPROVED") fail("请先完成创作者认证", "CREATOR_NOT_APPROVED")
    val spaceId = if (type == "SPACE_POST") str("spaceId")?.takeIf { st.spaces[it]?.creatorId == u.id } ?: fail("空间不存在或无权发布") else null
    val mediaType = str("mediaType") ?: if (type == "SPACE_POST") "IMAGES" else "VIDEO"
    val images = (body["images"] as? List<*>).orEmpty().mapNotNull { im ->
        val o = (im as? JsonObject) ?: return@mapNotNull null
        val url = (o["url"] as? JsonPrimitive)?.contentOrNull ?: return@mapNotNull null
        mapOf("url" to url, "width" to (o["width"] as? JsonPrimitive)?.intOrNull, "height" to (o["height"] as? JsonPrimitive)?.intOrNull)
    }
    when (mediaType) {
        "VIDEO" -> if (str("videoUrl").isNullOrEmpty()) fail("请上传视频")
        "IMAGES" -> if (images.isEmpty() && str("text").isNullOrEmpty()) fail("请添加图片或文字")
        else -> fail("不支持的媒体类型")
    }
    val c = ContentRec(st.nextId("c"), u.id, type, spaceId, st.now())
    c.mediaType = mediaType
    c.videoUrl = str("videoUrl")
    c.coverUrl = str("coverUrl") ?: images.firstOrNull()?.get("url") as String?
    c.images = images
    c.title = str("title")
    c.text = str("text")
    st.contents[c.id] = c
    return ok("data" to obj("id" to c.id, "status" to c.status), "message" to "已提交，等待审核")
}

internal fun Routes.contentRoutes() {
    get("home/feed") {
        val u = optUser()
        val q = q("query")?.trim().orEmpty()
        val list = st.newest {
            it.type == "HOME_SHORT_VIDEO" && it.status == "APPROVED" && (q.isEmpty() || listOf(it.title, it.text, st.users[it.authorId]?.nickname)
                .any { s -> s.orEmpty().contains(q, true) })
        }
        paged(list) { st.contentJson(it, u) }
    }
    get("space/{spaceId}/contents") {
        val u = user()
        val s = st.spaces[p("spaceId")] ?: fail("空间不存在", "NOT_FOUND")
        if (!st.isMember(s.id, u.id)) fail("加入空间后才能查看", "NOT_MEMBER")
        paged(st.newest { it.spaceId == s.id && st.canSee(it, u) }) { st.contentJson(it, u) }
    }
    get("creator/space/{spaceId}/contents") {
        val u = user()
        val s = st.spaces[p("spaceId")]?.takeIf { it.creatorId == u.id } ?: fail("空间不存在或无权查看")
        paged(st.newest { it.spaceId == s.id && it.status != "DELETED" }, 100) { st.contentJson(it, u) }
    }
    get("content/mine") {
        val u = user()
        paged(st.newest { it.authorId == u.id && it.status != "DELETED" }, 100) { st.contentJson(it, u) }
    }
    get("content/{id}/detail") {
        val u = optUser()
        ok("content" to st.contentJson(visible(p("id"), u), u))
    }
    post("content/{id}/view") {
        val c = visible(p("id"), optUser())
        c.views++
        ok("viewCount" to c.views)
    }
    put("content/{id}") {
        val (u, c) = own(p("id"))
        str("title")?.let { c.title = it }
        str("text")?.let { c.text = it }
        ok("content" to st.contentJson(c, u), "message" to "保存成功")
    }
    delete("content/{id}") {
        own(p("id")).second.status = "DELETED"
        ok("message" to "已删除")
    }
    post("content/{contentId}/like") {
        val u = user()
        val c = visible(p("contentId"), u)
        c.likes += u.id
        ok("liked" to true, "likeCount" to c.likes.size)
    }
    delete("content/{contentId}/like") {
        val u = user()
        val c = visible(p("contentId"), u)
        c.likes -= u.id
        ok("liked" to false, "likeCount" to c.likes.size)
    }
    get("content/{contentId}/like/status") {
        val u = user()
        ok("liked" to (u.id in visible(p("contentId"), u).likes))
    }
    get("content/like/batch") {
        val u = user()
        val ids = q("ids").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
        ok("likedStatus" to ids.associateWith { u.id in (st.contents[it]?.likes ?: emptySet()) })
    }
    post("content/home/submit") { publish("HOME_SHORT_VIDEO") }
    post("content/space/submit") { publish("SPACE_POST") }
}
