/*
 * Applies a finished result to shared UI state and is meant to run as a coroutine block, because
 * it implements the suspend CoroutineScope receiver type that launch accepts.
 */
package app.ui.components

import androidx.compose.runtime.MutableState
import app.model.ImageUrls
import kotlinx.coroutines.CoroutineScope

private class StateUpdateCoroutine(
  private val shouldApply: Boolean,
  private val result: Boolean,
  private val timestamp: Int,
  private val resultState: MutableState<Boolean?>,
  private val textState: MutableState<String?>,
  private val loadingState: MutableState<Boolean>,
  private val errorState: MutableState<String?>
) : suspend CoroutineScope.() -> Unit {

  override suspend operator fun invoke(scope: CoroutineScope) {
    // When shouldApply is false nothing is written, so the existing state stays as it was.
    if (shouldApply) {
      resultState.value = result
      textState.value = ImageUrls.withTimestamp(timestamp)
      loadingState.value = false
      errorState.value = null
    }
  }
}
