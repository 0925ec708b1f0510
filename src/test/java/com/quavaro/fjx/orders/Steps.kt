package com.quavaro.fjx.orders

import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import com.quavaro.fjx.awaitHome
import java.util.concurrent.TimeUnit
import navigation.AppNavigator
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

typealias AppRule = AndroidComposeTestRule<*, *>

fun AppRule.has(m: SemanticsMatcher) = onAllNodes(m).fetchSemanticsNodes().isNotEmpty()
fun AppRule.has(text: String) = has(hasText(text))

/** Waits, stepping the main looper [stepMs] a poll: the app's coroutines resume, and its delays run, there. */
fun AppRule.until(stepMs: Long = 200, cond: () -> Boolean) =
    waitUntil(15_000) { ShadowLooper.idleMainLooper(stepMs, TimeUnit.MILLISECONDS); cond() }

fun AppRule.untilToast(text: String) = until { ShadowToast.getTextOfLatestToast() == text }

/** Clicks the first (or, in a dialog over the screen, the last) clickable node that fits. */
fun AppRule.tap(m: SemanticsMatcher, last: Boolean = false) =
    onAllNodes(m and hasClickAction()).run { if (last) onLast() else onFirst() }.run { runCatching { performScrollTo() }; performClick() }

fun AppRule.tap(text: String, last: Boolean = false) = tap(hasText(text), last)

fun AppRule.type(placeholder: String, text: String) = onAllNodes(hasSetTextAction() and hasText(placeholder)).onLast().performTextInput(text)

fun AppRule.route() = AppNavigator.currentNavigator!!.currentDestination?.route
fun AppRule.arg(name: String) = AppNavigator.currentNavigator!!.currentBackStackEntry!!.arguments!!.get(name)

/** A logged-in start, then [route] opened as the app's own links do. */
fun AppRule.open(route: String) {
    awaitHome()
    runOnUiThread { AppNavigator.currentNavigator!!.navigate(route) }
    waitForIdle()
}
