/*
 * Draws the loading slot for a Coil subcomposed image with the same look as ImageErrorPlaceholder:
 * a full-slot box with a fixed background and a centered tinted person icon.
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

internal object ImageLoadingPlaceholder {
  @Composable
  operator fun SubcomposeAsyncImageScope.invoke(loading: AsyncImagePainter.State.Loading) {
    Box(
      modifier = Modifier
        .fillMaxSize()
        .background(Color(0xFFF3F4F6)),
      contentAlignment = Alignment.Center
    ) {
      // A null contentDescription marks the icon as decorative, so accessibility services skip it.
      Icon(
        imageVector = Icons.Default.Person,
        contentDescription = null,
        tint = Color(0xFFD1D5DB)
      )
    }
  }
}
