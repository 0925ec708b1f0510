/*
 * Serves as a pointer input handler that waits for taps and long presses, calling onLongPress
 * directly while taps go through PressCallbacks together with the enabled flag.
 */
package app.space.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import app.ui.PressCallbacks

class TapGestureHandler(
    private val onTap: () -> Unit,
    private val onLongPress: () -> Unit,
    private val enabled: Boolean
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onLongPress = { onLongPress() },
            onTap = PressCallbacks(enabled, onTap)
        )
    }
}
