// Stand-in for the app's REST backend, for tests and the app's start only (never shipped).
// HTTP plumbing: JDK HttpServer on 127.0.0.1, routing with path params, JSON helpers, auth, test hooks.
package backend

import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Thrown by a handler to answer at once; business errors use HTTP 200. */
class Fail(val status: Int, val body: JsonObject) : RuntimeException(body.toString(), null, false, false)

fun fail(message: String, code: String? = null, status: Int = 200): Nothing =
    throw Fail(status, obj("ok" to false, "code" to code, "message" to message))

class Reply(val status: Int, val type: String, val bytes: ByteArray)

/** A JSON object from pairs; null values are left out. */
fun obj(vararg kv: Pair<String, Any?>): JsonObject = JsonObject(kv.filter { it.second != null }.associate { it.first to el(it.second) })

fun ok(vararg kv: Pair<String, Any?>): JsonObject = obj("ok" to true, *kv)

fun el(v: Any?): JsonElement = when (v) {
    null -> JsonNull
    is JsonElement -> v
    is String -> JsonPrimitive(v)
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is Map<*, *> -> JsonObject(v.entries.filter { it.value != null }.associate { it.key.toString() to el(it.value) })
    is Iterable<*> -> JsonArray(v.map { el(it) })
    else -> error("not JSON: $v")
}

class Call(val st: State, val path: String, private val params: Map<String, String>, private val query: Map<String, String>,
           private val headers: Headers, val raw: ByteArray) {
    val contentType: String get() = headers.getFirst("Content-Type") ?: ""
    val body: JsonObject by lazy {
        if (raw.isEmpty()) JsonObject(emptyMap())
        else runCatching { Json.parseToJsonElement(raw.decodeToString()) as JsonObject }.getOrElse { fail("请求格式错误", "BAD_REQUEST", 400) }
    }

    fun p(name: String) = params.getValue(name)
    fun q(name: String): String? = query[name]
    fun qInt(name: String, def: Int) = query[name]?.toIntOrNull() ?: def
    fun str(name: String): String? = (body[name] as? JsonPrimitive)?.contentOrNull?.trim()
    fun secret(name: String): String? = (body[name] as? JsonPrimitive)?.contentOrNull
    fun need(name: String, message: String): String = str(name)?.takeIf { it.isNotEmpty() } ?: fail(message)
    fun int(name: String): Int? = (body[name] as? JsonPrimitive)?.intOrNull
    fun bool(name: String): Boolean? = (body[name] as? JsonPrimitive)?.booleanOrNull
    fun strList(name: String): List<String>? = (body[name] as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.contentOrNull }

    fun session(): Session? {
        val token = headers.getFirst("Authorization")?.removePrefix("Bearer ")?.trim() ?: return null
        return st.sessions[token]
    }

    /** The caller, or null when no valid token came along (public endpoints). */
    fun optUser(): UserRec? = session()?.takeIf { !it.conflict && it.accessUntil > st.now() }?.let { st.user(it.userId) }

    /** The caller; 401 UNAUTHORIZED without a valid token, 403 USER_BANNED for a banned user. */
    fun user(): UserRec {
        val s = session()
        if (s != null && s.conflict && path in conflictPaths) fail("您的账号已在其他设备登录", "ACCOUNT_CONFLICT_LOGIN")
        val u = optUser() ?: fail("登录已失效，请重新登录", "UNAUTHORIZED", 401)
        u.bannedReason?.let { fail(it, "USER_BANNED", 403) }
        return u
    }

    fun <T> slice(list: List<T>, defSize: Int = 20): List<T> {
        val page = qInt("page", 1).coerceAtLeast(1)
        val size = qInt("pageSize", defSize).coerceIn(1, 100)
        return list.drop((page - 1) * size).take(size)
    }

    /** {ok, items, contents, total, page, pageSize, hasMore} for one page of [list]. */
    fun <T> paged(list: List<T>, defSize: Int = 20, f: (T) -> Any?): JsonObject {
        val page = qInt("page", 1).coerceAtLeast(1)
        val size = qInt("pageSize", defSize).coerceIn(1, 100)
        val items = slice(list, defSize).map(f)
        return ok("items" to items, "contents" to items, "total" to list.size, "page" to page, "pageSize" to size,
            "hasMore" to (page * size < list.size))
    }

    companion object {
        val conflictPaths = setOf("api/me", "api/me/stats", "api/users/search")
    }
}

class Route(val method: String, val parts: List<String>, val handler: Call.() -> Any)

class Routes {
    val all = mutableListOf<Route>()
    fun on(method: String, path: String, h: Call.() -> Any) { all += Route(method, path.split('/'), h) }
    fun get(path: String, h: Call.() -> Any) = on("GET", "api/$path", h)
    fun post(path: String, h: Call.() -> Any) = on("POST", "api/$path", h)
    fun put(path: String, h: Call.() -> Any) = on("PUT", "api/$path", h)
    fun delete(path: String, h: Call.() -> Any) = on("DELETE", "api/$path", h)

    /** The route with the most literal segments that fits; `{*name}` at the end takes the rest. */
    fun match(method: String, segs: List<String>): Pair<Route, Map<String, String>>? = all.filter { it.method == method }.mapNotNull { r ->
        val rest = r.parts.last().startsWith("{*")
        if (if (rest) segs.size < r.parts.size else segs.size != r.parts.size) return@mapNotNull null
        val params = HashMap<String, String>()
        r.parts.forEachIndexed { i, part ->
            when {
                part.startsWith("{*") -> params[part.drop(2).dropLast(1)] = segs.drop(i).joinToString("/") { decode(it) }
                part.startsWith("{") -> params[part.drop(1).dropLast(1)] = decode(segs[i])
                part != segs[i] -> return@mapNotNull null
            }
        }
        r to params
    }.maxByOrNull { (r, _) -> r.parts.count { !it.startsWith("{") } }
}

private fun decode(s: String): String = URLDecoder.decode(s.replace("+", "%2B"), Charsets.UTF_8)

class BackendServer {
    private val state = State()
    private val routes = Routes().apply {
        authRoutes(); userRoutes(); contentRoutes(); spaceRoutes(); contactRoutes(); orderRoutes()
        walletRoutes(); creatorRoutes(); socialRoutes(); uploadRoutes(); appRoutes()
    }
    private var http: HttpServer? = null
    private var pool: ExecutorService? = null
    private val holds = ConcurrentHashMap<String, CountDownLatch>()

    val rootUrl: String get() = state.rootUrl.ifEmpty { error("BackendServer not started") }
    val baseUrl: String get() = rootUrl + "api/"

    fun start(port: Int = 0): BackendServer {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
        pool = Executors.newFixedThreadPool(8).also { server.executor = it }
        server.createContext("/") { handle(it) }
        server.start()
        http = server
        state.rootUrl = "http://127.0.0.1:${server.address.port}/"
        return this
    }

    fun stop() {
        http?.stop(0)
        pool?.shutdownNow()
        http = null
    }

    private fun handle(ex: HttpExchange) {
        val reply = try {
            val raw = ex.requestBody.readBytes()
            val rawPath = ex.requestURI.rawPath.trim('/')
            holds[rawPath]?.await()
            val (route, params) = routes.match(ex.requestMethod, rawPath.split('/')) ?: fail("接口不存在", "NOT_FOUND", 404)
            val query = ex.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }
                .associate { decode(it.substringBefore('=')) to decode(it.substringAfter('=', "")) }
            val call = Call(state, route.parts.joinToString("/"), params, query, ex.requestHeaders, raw)
            when (val out = synchronized(state) { state.tick(); route.handler(call) }) {
                is Reply -> out
                is JsonObject -> jsonReply(200, out)
                else -> error("bad handler result")
            }
        } catch (f: Fail) {
            jsonReply(f.status, f.body)
        } catch (e: Exception) {
            jsonReply(500, obj("ok" to false, "code" to "INTERNAL", "message" to "服务器错误：$e"))
        }
        ex.responseHeaders.add("Content-Type", reply.type)
        ex.sendResponseHeaders(reply.status, if (reply.bytes.isEmpty()) -1 else reply.bytes.size.toLong())
        ex.responseBody.use { it.write(reply.bytes) }
    }

    private fun jsonReply(status: Int, body: JsonObject) = Reply(status, "application/json; charset=utf-8", body.toString().encodeToByteArray())

    private fun <T> locked(f: State.() -> T): T = synchronized(state) { state.tick(); state.f() }

    // ---- test hooks: only tests call these ----

    /** The phone's SMS inbox: the last code sent to [phone] for [scene], as the user would read it. */
    fun smsCode(phone: String, scene: String): String? = locked { sms["$phone|$scene"]?.code }

    /** Creates a user as SMS login would; returns its id. */
    fun seedUser(phone: String, password: String? = null, nickname: String? = null, creatorStatus: String = "NONE",
                 operatorStatus: String = "NONE", balanceYuan: String = "0.00"): String = locked {
        val u = newUser(phone)
        u.password = password
        nickname?.let { u.nickname = it }
        u.creatorStatus = creatorStatus
        u.operatorStatus = operatorStatus
        u.available = cents(balanceYuan)
        u.id
    }

    fun setCreatorStatus(userId: String, status: String, rejectReason: String? = null) = locked { setReview(userId, "CREATOR", status, rejectReason) }
    fun setOperatorStatus(userId: String, status: String, rejectReason: String? = null) = locked { setReview(userId, "OPERATOR", status, rejectReason) }

    /** Approves a content, or rejects it when [rejectReason] is given. */
    fun approveContent(contentId: String, rejectReason: String? = null) = locked {
        val c = contents.getValue(contentId)
        c.status = if (rejectReason == null) "APPROVED" else "REJECTED"
        c.rejectReason = rejectReason
    }

    /** A space owned by [creatorId]; [wechatPriceCents] > 0 turns the contact purchase on. Returns the id. */
    fun seedSpace(creatorId: String, title: String, priceCents: Int, description: String? = null, wechatPriceCents: Int = 0): String = locked {
        val s = newSpace(users.getValue(creatorId), title, priceCents)
        s.description = description
        s.wechatEnabled = wechatPriceCents > 0
        s.wechatPriceCents = wechatPriceCents
        s.id
    }

    /** An APPROVED content: a home video, or a space post when [spaceId] is given. Returns the id. */
    fun seedContent(authorId: String, title: String, text: String? = null, spaceId: String? = null, status: String = "APPROVED"): String = locked {
        val c = ContentRec(nextId("c"), authorId, if (spaceId == null) "HOME_SHORT_VIDEO" else "SPACE_POST", spaceId, now())
        c.title = title
        c.text = text
        c.status = status
        if (spaceId == null) c.videoUrl = "${rootUrl}oss/video/${c.id}.mp4" else c.mediaType = "IMAGES"
        contents[c.id] = c
        c.id
    }

    fun markOrderPaid(orderId: String) = locked { markPaid(orderId) }

    fun setLatestVersion(versionName: String, versionCode: Int, forceUpdate: Boolean, updateLog: String) =
        locked { latest = Version(versionName, versionCode, forceUpdate, updateLog) }

    fun addNotification(userId: String, type: String, title: String, content: String, data: Map<String, String> = emptyMap()): String =
        locked { notify(userId, type, title, content, data) }

    /** The user's current tokens stop working (ACCOUNT_CONFLICT_LOGIN on me, me/stats, users/search; 401 elsewhere). */
    fun conflictLogin(userId: String) = locked { sessions.values.filter { it.userId == userId }.forEach { it.conflict = true } }

    /** The region codes and names the user's profile was last given. */
    fun userRegion(userId: String): Map<String, String?> = locked { users.getValue(userId).region.toMap() }

    fun banUser(userId: String, reason: String) = locked { users.getValue(userId).bannedReason = reason }

    /** Moves a withdrawal on: APPROVED, PAID, REJECTED or FAILED (the last two give the money back). */
    fun setWithdrawStatus(withdrawId: String, status: String, reason: String? = null) = locked { reviewWithdraw(withdrawId, status, reason) }

    /** Requests to [path] (e.g. "api/spaces/me/created") wait until the returned latch is counted down, as on a slow network. */
    fun hold(path: String): CountDownLatch = CountDownLatch(1).also { holds[path] = it }

    /** Moves the server's clock forward (codes, tokens, orders and refunds expire by it). */
    fun advanceClock(millis: Long) = locked { clockOffset += millis }
}

/** Runs the stand-in alone (for starting the app against it): `[port]`, default 8080. */
fun main(args: Array<String>) {
    val server = BackendServer().start(args.firstOrNull()?.toInt() ?: 8080)
    println("backend stand-in at ${server.baseUrl}")
    Thread.currentThread().join()
}
