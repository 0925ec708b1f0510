/*
 * Draws one square, rounded tile of an image grid, showing the image at the given index cropped to
 * fill the tile and passing that image's URL to the click callback. The tile at index 5 can add a
 * dimmed overlay with a "+N" label taken from promoCount. Content is an extension on
 * LazyGridItemScope, so it is called from inside a lazy grid's item block.
 */
package app.space.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.AvatarImage

class SpaceTabGridItem(
    private val imageUrls: List<String>,
    private val onItemClick: (String) -> Unit,
    private val items: List<String>,
    private val promoCount: Int
) {
    @Composable
    fun LazyGridItemScope.Content(index: Int) {
        // index must lie within imageUrls, or the lookup throws IndexOutOfBoundsException.
        val imgUrl = imageUrls[index]
        Box(
            modifier = Modifier
                .aspectRatio(1f)
                .clip(RoundedCornerShape(8.dp))
                .clickable { onItemClick(imgUrl) }
        ) {
            AvatarImage(
                url = imgUrl,
                name = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // The sixth tile carries an overlay with the count of further images
            if (index == 5) {
                // The overlay count is promoCount as given, not derived from the list sizes; e.g.
                // promoCount 3 shows "+3".
                val remainder = promoCount
                // Zero or negative counts draw no overlay, leaving the sixth tile a plain image.
                if (remainder > 0) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.Black.copy(alpha = 0.5f)),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "+$remainder",
                            color = Color.White,
                            fontSize = 24.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
        }
    }
}
