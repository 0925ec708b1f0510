@file:JvmName("SizeKt")

package app.compose.bridge

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.fillMaxWidth as layoutFillMaxWidth
import androidx.compose.foundation.layout.height as layoutHeight
import androidx.compose.foundation.layout.size as layoutSize

/** Bridges for Java callers of foundation-layout `Modifier.size/height(Dp)` (`…-3ABfNKs`). */
@JvmName("size_3ABfNKs")
fun Modifier.size(size: Dp): Modifier = layoutSize(size)

@JvmName("height_3ABfNKs")
fun Modifier.height(height: Dp): Modifier = layoutHeight(height)

/** Same as foundation-layout's, so Java files that import this facade keep their other calls. */
fun Modifier.fillMaxWidth(fraction: Float = 1f): Modifier = layoutFillMaxWidth(fraction)
