/*
 * Runs as a pointer-input block that flips controlsVisible on each tap. detectTapGestures keeps
 * suspending and handling taps until the input scope is cancelled.
 */
package app.detail.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Toggles the controls' visibility on every tap.
 */
class TapToggleHandler(private val controlsVisible: MutableState<Boolean>) : suspend (PointerInputScope) -> Unit {

    override suspend fun invoke(scope: PointerInputScope) {
        scope.detectTapGestures {
            controlsVisible.value = !controlsVisible.value
        }
    }
}
