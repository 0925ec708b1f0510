@file:JvmName("RoundedCornerShapeKt")

package app.compose.bridge

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

/** Bridge for Java callers of foundation `RoundedCornerShape(Dp)` (`RoundedCornerShape-0680j_4`). */
@JvmName("RoundedCornerShape_0680j_4")
fun RoundedCornerShape(size: Dp): RoundedCornerShape = androidx.compose.foundation.shape.RoundedCornerShape(size)
