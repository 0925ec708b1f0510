/*
 * Draws the loading slot for a Coil subcomposed image as a plain box filling the slot, using the
 * same fixed background color as the placeholders but no icon.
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

internal object ImageLoadingBackground {
  @Composable
  operator fun SubcomposeAsyncImageScope.invoke(loading: AsyncImagePainter.State.Loading) {
    Box(
      modifier = Modifier
        .fillMaxSize()
        .background(Color(0xFFF3F4F6))
    )
  }
}
