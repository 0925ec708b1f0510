/*
 * Both functions call triggerSearchIfNeeded, the first at once with true and the second with false
 * after waiting debounceMs.
 */
package home.coroutines

import com.quavaro.fjx.ui.screens.home.HomeViewModel
import kotlinx.coroutines.delay

/**
 * 立即触发搜索
 */
internal suspend fun HomeViewModel.triggerSearchIfNeededNow() {
    triggerSearchIfNeeded(true)
}

/**
 * 防抖后触发搜索
 */
internal suspend fun HomeViewModel.triggerSearchAfterDebounce() {
    // Cancelling the caller during this delay skips the search.
    delay(debounceMs)
    triggerSearchIfNeeded(false)
}
