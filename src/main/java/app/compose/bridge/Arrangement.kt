package app.compose.bridge

import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.Arrangement as LayoutArrangement

/** Bridge for Java callers of foundation-layout `Arrangement.spacedBy(Dp)` (`spacedBy-0680j_4`). */
object Arrangement {
    @JvmName("spacedBy_0680j_4")
    fun spacedBy(space: Dp): LayoutArrangement.HorizontalOrVertical = LayoutArrangement.spacedBy(space)
}
