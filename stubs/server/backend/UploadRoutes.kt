// Stand-in for the app's backend, for tests and the app's start only: OSS-style form uploads, stored files and avatar upload.
package backend

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.util.Base64
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

private const val ACCESS_KEY_ID = "stub-access-key"
private const val MAX_FILE = 200L * 1024 * 1024
private val ossSecret = UUID.randomUUID().toString()
private val uploadTypes = setOf("image", "cover", "video", "verification")

private fun sign(policy: String): String = Mac.getInstance("HmacSHA1").run {
    init(SecretKeySpec(ossSecret.toByteArray(), "HmacSHA1"))
    Base64.getEncoder().encodeToString(doFinal(policy.toByteArray()))
}

/** Name → bytes of each part of a multipart/form-data body (minimal: no nested parts). */
private fun multipart(contentType: String, body: ByteArray): Map<String, ByteArray> {
    val boundary = contentType.substringAfter("boundary=", "").substringBefore(';').trim('"')
    if (boundary.isEmpty()) fail("需要 multipart/form-data", status = 400)
    return String(body, Charsets.ISO_8859_1).split("--$boundary").mapNotNull { part ->
        val head = part.substringBefore("\r\n\r\n", "")
        val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
        name to part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
    }.toMap()
}

private fun mimeOf(key: String) = when (key.substringAfterLast('.').lowercase()) {
    "jpg", "jpeg" -> "image/jpeg"
    "png" -> "image/png"
    "webp" -> "image/webp"
    "gif" -> "image/gif"
    "mp4" -> "video/mp4"
    else -> "application/octet-stream"
}

private fun State.fileUrl(key: String) = "${rootUrl}oss/$key"

internal fun Routes.uploadRoutes() {
    get("oss/signature") {
        user()
        val type = q("type") ?: "image"
        if (type !in uploadTypes) fail("不支持的上传类型")
        val policy = Base64.getEncoder().encodeToString(obj("expiration" to iso(st.now() + 3_600_000),
            "conditions" to listOf(listOf("starts-with", "\$key", "$type/"), listOf("content-length-range", 0, MAX_FILE))).toString().toByteArray())
        ok("data" to obj("accessKeyId" to ACCESS_KEY_ID, "policy" to policy, "signature" to sign(policy), "host" to "${st.rootUrl}oss", "dir" to "$type/"))
    }
    on("POST", "oss") {
        val parts = multipart(contentType, raw)
        fun part(name: String) = parts[name]?.toString(Charsets.UTF_8) ?: fail("缺少字段 $name", status = 400)
        val key = part("key")
        val policy = part("policy")
        val file = parts["file"] ?: fail("缺少文件", status = 400)
        if (part("OSSAccessKeyId") != ACCESS_KEY_ID || part("signature") != sign(policy)) fail("签名无效", "SIGNATURE_DOES_NOT_MATCH", 403)
        val p = Json.parseToJsonElement(String(Base64.getDecoder().decode(policy))) as JsonObject
        if (iso(st.now())!! > p.getValue("expiration").jsonPrimitive.content) fail("上传凭证已过期", "POLICY_EXPIRED", 403)
        // Only the first starts-with condition is read here, and the lower content-length bound is
        // never checked, whereas OSS enforces every condition in the signed policy.
        val dir = (p.getValue("conditions") as JsonArray).map { it as JsonArray }.first { it[0].jsonPrimitive.content == "starts-with" }[2].jsonPrimitive.content
        if (!key.startsWith(dir) || key.length == dir.length || ".." in key) fail("文件路径无效", "INVALID_KEY", 403)
        if (file.size > MAX_FILE) fail("文件过大", "ENTITY_TOO_LARGE", 400)
        st.files[key] = file
        // When success_action_status is missing or not 200, 201 or 204, this stub answers 200,
        // unlike OSS PostObject, which answers 204; for 201 it also sends an empty body, where OSS
        // sends an XML result.
        val status = parts["success_action_status"]?.toString(Charsets.UTF_8)?.toIntOrNull()?.takeIf { it in setOf(200, 201, 204) } ?: 200
        Reply(status, "text/plain", ByteArray(0))
    }
    on("GET", "oss/{*key}") {
        val bytes = st.files[p("key")] ?: fail("文件不存在", "NOT_FOUND", 404)
        Reply(200, mimeOf(p("key")), bytes)
    }
    post("oss/uploaded") {
        user()
        if (need("fileKey", "缺少 fileKey") !in st.files) fail("文件不存在")
        ok()
    }
    post("oss/confirm") {
        user()
        val missing = strList("fileUrls").orEmpty().filter { it.removePrefix(st.fileUrl("")) !in st.files }
        if (missing.isNotEmpty()) fail("文件不存在：${missing.joinToString()}")
        ok()
    }
    post("upload/avatar") {
        val u = user()
        val image = need("image", "请选择图片")
        val mime = image.removePrefix("data:").substringBefore(";base64,", "")
        if (!image.startsWith("data:image/") || mime.isEmpty()) fail("图片格式不正确")
        val bytes = runCatching { Base64.getMimeDecoder().decode(image.substringAfter(";base64,")) }.getOrElse { fail("图片格式不正确") }
        if (bytes.size > 5 * 1024 * 1024) fail("图片不能超过5MB")
        val key = "avatar/${u.id}_${st.now()}." + mime.substringAfter('/').replace("jpeg", "jpg")
        st.files[key] = bytes
        ok("url" to st.fileUrl(key))
    }
}
