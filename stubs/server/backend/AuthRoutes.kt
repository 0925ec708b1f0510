// Stand-in for the app's backend, for tests and the app's start only: SMS codes, login, tokens, passwords.
package backend

import java.util.UUID

private val phoneRule = Regex("1\\d{10}")
private const val INVITE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"

internal fun State.newUser(phone: String): UserRec {
    val id = nextId("u")
    var code: String
    do code = (1..6).map { INVITE_CHARS.random() }.joinToString("") while (users.values.any { it.inviteCode == code })
    val u = UserRec(id, (10000000 + id.drop(1).toInt()).toString(), phone, code, now())
    u.nickname = "用户" + phone.takeLast(4)
    users[id] = u
    return u
}

internal fun State.newSession(userId: String): Session {
    fun token() = UUID.randomUUID().toString().replace("-", "")
    val s = Session(token(), token(), userId, now() + ACCESS_TTL * 1000L, now() + 30L * 86_400_000)
    sessions[s.access] = s
    return s
}

/** Uses up the newest unexpired code sent to [phone] for one of [scenes] (any scene when empty); false if [code] isn't it. */
internal fun State.useCode(phone: String, code: String?, vararg scenes: String): Boolean {
    val s = sms.values.filter { it.phone == phone && (scenes.isEmpty() || it.scene in scenes) && !it.used && now() - it.at < CODE_TTL }
        .maxByOrNull { it.at } ?: return false
    if (s.code != code?.trim()) return false
    s.used = true
    return true
}

internal fun checkPassword(p: String) {
    if (p.length !in 6..20) fail("密码长度需为6-20位")
}

private fun Call.loginReply(u: UserRec) = st.newSession(u.id).let {
    ok("accessToken" to it.access, "refreshToken" to it.refresh, "expiresIn" to ACCESS_TTL, "user" to st.userJson(u, u),
        "needSetPassword" to (u.password == null))
}

private fun UserRec.notBanned() = apply { bannedReason?.let { fail("账号已被封禁：$it", "USER_BANNED") } }

internal fun Routes.authRoutes() {
    post("auth/sms/send") {
        val phone = need("phone", "请输入手机号")
        val scene = str("scene") ?: "login"
        if (!phoneRule.matches(phone)) fail("手机号格式不正确")
        if (scene == "reset" && st.userByPhone(phone) == null) fail("该手机号未注册")
        val last = st.sms["$phone|$scene"]
        val wait = last?.let { 60 - ((st.now() - it.at) / 1000).toInt() } ?: 0
        if (wait > 0) return@post obj("ok" to false, "cooldown" to wait, "message" to "发送太频繁，请${wait}秒后再试")
        val code = (1000..9999).random().toString()
        st.sms["$phone|$scene"] = SmsCode(phone, scene, code, st.now())
        ok("cooldown" to 60, "debugCode" to code, "message" to "验证码已发送")
    }
    post("auth/login/sms") {
        val phone = need("phone", "请输入手机号")
        val invite = str("inviteCode")?.uppercase()?.takeIf { it.isNotEmpty() }
        val existing = st.userByPhone(phone)
        val referrer = if (existing == null && invite != null) st.users.values.firstOrNull { it.inviteCode == invite && !it.deleted } ?: fail("邀请码无效") else null
        if (!st.useCode(phone, str("code"), str("scene") ?: "login")) fail("验证码错误")
        val u = existing ?: st.newUser(phone).also { u -> referrer?.let { st.bindReferrer(u, it) } }
        loginReply(u.notBanned())
    }
    post("auth/login/password") {
        val u = st.userByPhone(str("phone").orEmpty())
        if (u == null || u.password == null || u.password != secret("password")) fail("手机号或密码错误")
        loginReply(u.notBanned())
    }
    post("auth/refresh") {
        val token = str("refreshToken")
        val s = st.sessions.values.firstOrNull { it.refresh == token && it.refreshUntil > st.now() && st.user(it.userId) != null }
            ?: fail("登录已失效，请重新登录", "UNAUTHORIZED", 401)
        if (s.conflict) fail("您的账号已在其他设备登录", "ACCOUNT_CONFLICT_LOGIN", 401)
        st.sessions.remove(s.access)
        loginReply(st.users.getValue(s.userId).notBanned())
    }
    post("auth/logout") {
        session()?.let { st.sessions.remove(it.access) }
        ok()
    }
    post("auth/password/init") {
        val u = user()
        if (u.password != null) fail("已设置过密码")
        val p = (secret("password") ?: "").also { checkPassword(it) }
        u.password = p
        ok("message" to "密码设置成功")
    }
    get("auth/password/check") { ok("hasPassword" to (user().password != null)) }
    post("auth/password/set") {
        val u = user()
        val p = (secret("password") ?: "").also { checkPassword(it) }
        if (!st.useCode(u.phone, str("code"))) fail("验证码错误")
        u.password = p
        ok("message" to "密码设置成功")
    }
    post("auth/password/change") {
        val u = user()
        if (u.password == null || u.password != secret("oldPassword")) fail("原密码错误")
        val p = (secret("newPassword") ?: "").also { checkPassword(it) }
        u.password = p
        ok("message" to "密码修改成功")
    }
    post("auth/password/reset") {
        val phone = need("phone", "请输入手机号")
        val p = (secret("newPassword") ?: "").also { checkPassword(it) }
        val u = st.userByPhone(phone) ?: fail("该手机号未注册")
        if (!st.useCode(phone, str("code"), "reset")) fail("验证码错误")
        u.password = p
        ok("message" to "密码重置成功")
    }
}
