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
 * a frame step per poll, and the main looper is run so that network replies reach their coroutines.
 */
fun Compose.until(ms: Long = 10_000, cond: () -> Boolean) {
    mainClock.autoAdvance = false
    waitUntil(ms) { mainClock.advanceTimeBy(50); org.robolectric.shadows.ShadowLooper.idleMainLooper(); cond() }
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

fun Compose.input(index: Int, text: String) {
    until { onAllNodes(androidx.compose.ui.test.hasSetTextAction()).fetchSemanticsNodes().size > index }
    val nodes = onAllNodes(androidx.compose.ui.test.hasSetTextAction())
    nodes[index].performTextClearance()
    nodes[index].performTextInput(text)
    mainClock.advanceTimeBy(100)
}

/** Answers the GetContent picker the screen just launched with a small file of [name]. */
fun Compose.pickFile(name: String = "pic.jpg") {
    val act = activity as android.app.Activity
    val file = java.io.File(act.cacheDir, name).apply { writeBytes(ByteArray(256) { it.toByte() }) }
    val shadow = org.robolectric.Shadows.shadowOf(act)
    until(5_000) { shadow.peekNextStartedActivityForResult() != null }
    runOnUiThread {
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, android.app.Activity.RESULT_OK,
            android.content.Intent().setData(android.net.Uri.fromFile(file)))
    }
}
