package com.quavaro.fjx.settings

import androidx.compose.ui.test.onAllNodesWithText
import com.quavaro.fjx.mine.Compose
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * Polls with both clocks stepped, Compose's frame clock and the main looper's: a network reply's
 * continuation, posted to the main looper, can wait there behind a frame that only the looper's
 * clock brings.
 */
fun Compose.poll(ms: Long = 10_000, cond: () -> Boolean) {
    mainClock.autoAdvance = false
    waitUntil(ms) {
        mainClock.advanceTimeBy(50)
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        cond()
    }
}

fun Compose.see(text: String, substring: Boolean = false) =
    poll { onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

fun Compose.toast(text: String) = poll { ShadowToast.showedToast(text) }
