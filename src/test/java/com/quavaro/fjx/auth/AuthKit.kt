/*
 * Compose test helpers for MainActivity that find nodes by visible text or placeholder, plus a
 * full SMS login flow. The flow reads the sent code back from the backend server. passwordWorks
 * checks credentials with a direct HTTP call, apart from the app's own networking.
 */
package com.quavaro.fjx.auth

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.rules.ActivityScenarioRule
import backend.BackendServer
import com.quavaro.fjx.MainActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The rule type that createAndroidComposeRule<MainActivity>() returns, so the extensions below
 * apply to it.
 */
typealias AppRule = AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>

fun AppRule.has(text: String) = onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
/**
 * Polls for up to 10 seconds and throws a timeout if the text never appears.
 */
fun AppRule.waitText(text: String) = waitUntil(10_000) { has(text) }
/**
 * Matches a text field whose text equals the placeholder, so it only finds a field while the field
 * is still empty.
 */
fun AppRule.type(placeholder: String, text: String) = onNode(hasSetTextAction() and hasText(placeholder)).performTextInput(text)
/**
 * Clicks the first clickable node with the text. The scroll is allowed to fail for nodes outside
 * any scrollable container.
 */
fun AppRule.click(text: String) = onAllNodes(hasText(text) and hasClickAction()).onFirst().run { runCatching { performScrollTo() }; performClick() }
/**
 * Clicks the last node that is clickable, not a text field and has no Text property, which is the
 * agreement checkbox on the login screen.
 */
fun AppRule.tickAgreement() =
    onAllNodes(hasClickAction() and !hasSetTextAction() and SemanticsMatcher("no text") { SemanticsProperties.Text !in it.config })
        .onLast().run { performScrollTo(); performClick() }

/** On the login screen: sends the SMS code to [phone], types it in, ticks the agreement and logs in. */
fun AppRule.smsLogin(server: BackendServer, phone: String, invite: String? = null) {
    waitText("获取验证码")
    type("请输入手机号", phone)
    click("获取验证码")
    // The code is read from the server only after it records one, so the !! below cannot see null.
    waitUntil(10_000) { server.smsCode(phone, "login") != null }
    // The invite code is typed only when given, and before the SMS code.
    invite?.let { type("邀请码（新用户必填）", it) }
    type("请输入验证码", server.smsCode(phone, "login")!!)
    tickAgreement()
    click("立即登录")
}

/** Whether the stand-in accepts [password] for [phone] (a plain request, apart from the app). */
fun passwordWorks(server: BackendServer, phone: String, password: String): Boolean {
    val body = """{"phone":"$phone","password":"$password"}""".toRequestBody("application/json".toMediaType())
    val reply = OkHttpClient().newCall(Request.Builder().url(server.baseUrl + "auth/login/password").post(body).build()).execute()
    // Success means the raw reply body contains "ok":true; the body is not parsed further.
    return reply.body!!.string().contains("\"ok\":true")
}
