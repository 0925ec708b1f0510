/*
 * Draws a flat light-gray placeholder for a failed async image load; the scope and error arguments
 * are never read, so every error looks the same.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

// 显示错误占位块
@Composable
fun ErrorPlaceholder(
    scope: SubcomposeAsyncImageScope,
    error: AsyncImagePainter.State.Error
) {
    // fillMaxSize makes the gray block cover the whole image slot.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background( Color(0xFFF3F4F6))
    )
}
