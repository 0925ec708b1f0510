@file:JvmName("IconKt")

package app.compose.bridge

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.material3.Icon as M3Icon

/** Bridge for Java callers of material3 `Icon(ImageVector, …)` (compiled name `Icon-ww6aTOc`). */
@JvmName("Icon_ww6aTOc")
@Composable
fun Icon(
    imageVector: ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current,
) = M3Icon(imageVector = imageVector, contentDescription = contentDescription, modifier = modifier, tint = tint)
