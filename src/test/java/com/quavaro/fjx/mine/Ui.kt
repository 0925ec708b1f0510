package com.quavaro.fjx.mine

import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import navigation.AppNavigator
import org.robolectric.shadows.ShadowToast

typealias Compose = AndroidComposeTestRule<*, *>

/**
 * The home screen animates for ever, so Compose never idles on its own: the clock is driven by hand,
 * a frame step per poll, while network calls finish on their IO threads.
 */
fun Compose.until(ms: Long = 10_000, cond: () -> Boolean) {
    mainClock.autoAdvance = false
    waitUntil(ms) { mainClock.advanceTimeBy(50); cond() }
}

fun Compose.waitText(text: String, substring: Boolean = false) =
    until { onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

fun Compose.tap(text: String, substring: Boolean = false) {
    waitText(text, substring)
    onAllNodesWithText(text, substring)[0].performSemanticsAction(androidx.compose.ui.semantics.SemanticsActions.OnClick)
    mainClock.advanceTimeBy(400)
}

fun Compose.go(route: String) {
    mainClock.autoAdvance = false
    runOnUiThread { AppNavigator.currentNavigator!!.navigate(route) }
    mainClock.advanceTimeBy(400)
}

fun Compose.route(): String? = AppNavigator.currentNavigator!!.currentDestination?.route

fun Compose.waitToast(text: String) = until { ShadowToast.getTextOfLatestToast() == text }

/** Answers the GetContent picker the screen just launched with a small file of [name]. */
fun Compose.pickFile(name: String = "pic.jpg"): android.net.Uri {
    val act = activity as android.app.Activity
    val file = java.io.File(act.cacheDir, name).apply { writeBytes(ByteArray(256) { it.toByte() }) }
    val uri = android.net.Uri.fromFile(file)
    val shadow = org.robolectric.Shadows.shadowOf(act)
    until(5_000) { shadow.peekNextStartedActivityForResult() != null }
    runOnUiThread {
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(uri))
    }
    return uri
}

fun Compose.input(index: Int, text: String) {
    until { onAllNodes(androidx.compose.ui.test.hasSetTextAction()).fetchSemanticsNodes().size > index }
    val nodes = onAllNodes(androidx.compose.ui.test.hasSetTextAction())
    nodes[index].performTextClearance()
    nodes[index].performTextInput(text)
    mainClock.advanceTimeBy(100)
}

/** A plain HTTP call to the stand-in as another device would make it; the app's session stays. */
fun httpPost(backend: com.quavaro.fjx.BackendRule, path: String, body: String, token: String? = null): kotlinx.serialization.json.JsonObject {
    val c = java.net.URL(backend.server.baseUrl + path).openConnection() as java.net.HttpURLConnection
    c.requestMethod = "POST"; c.doOutput = true
    c.setRequestProperty("Content-Type", "application/json")
    token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
    c.outputStream.use { it.write(body.toByteArray()) }
    return kotlinx.serialization.json.Json.parseToJsonElement(c.inputStream.readBytes().decodeToString()) as kotlinx.serialization.json.JsonObject
}

fun kotlinx.serialization.json.JsonObject.s(k: String) = (get(k) as kotlinx.serialization.json.JsonPrimitive).content

fun httpLogin(backend: com.quavaro.fjx.BackendRule, phone: String) =
    httpPost(backend, "auth/login/password", """{"phone":"$phone","password":"abc12345"}""").s("accessToken")

/** The user of [phone] (password abc12345) buys [spaceId]'s contact and submits [wechat]. */
fun buyContact(backend: com.quavaro.fjx.BackendRule, phone: String, spaceId: String, wechat: String) {
    val token = httpLogin(backend, phone)
    val orderId = httpPost(backend, "spaces/$spaceId/contact/order", """{"platform":"app"}""", token).s("orderId")
    backend.server.markOrderPaid(orderId)
    httpPost(backend, "spaces/$spaceId/contact/submit", """{"orderId":"$orderId","buyerWechatId":"$wechat"}""", token)
}
