package app.compose.bridge

import androidx.compose.ui.graphics.Color as GraphicsColor

/** Bridge for Java callers of `Color.Companion.getWhite()` (compiled name `getWhite-0d7_KjU`). */
class Color private constructor() {
    companion object {
        @get:JvmName("getWhite_0d7_KjU")
        val White: GraphicsColor get() = GraphicsColor.White
    }
}
