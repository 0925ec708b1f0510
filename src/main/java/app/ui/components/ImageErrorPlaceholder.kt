/*
 * Draws the error slot for a Coil subcomposed image: a box filling the slot with a fixed
 * background color and a tinted person icon centered in it.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

internal object ImageErrorPlaceholder {
  /**
   * As an extension on SubcomposeAsyncImageScope, invoke can be called only with that scope as its
   * receiver.
   */
  @Composable
  operator fun SubcomposeAsyncImageScope.invoke(error: AsyncImagePainter.State.Error) {
    Box(
      modifier = Modifier
        .fillMaxSize()
        .background(Color(0xFFF3F4F6)),
      contentAlignment = Alignment.Center
    ) {
      Icon(
        imageVector = Icons.Default.Person,
        contentDescription = null,
        tint = Color(0xFFD1D5DB)
      )
    }
  }
}
