/*
 * Draws one cell of an image grid for editing a space: a square, rounded, light-grey box showing
 * the image at the given index, cropped to fill, with a small remove button in the top-right
 * corner unless isReadOnly is set. The grid calls invoke once per cell with its index, which
 * selects the URL from imageUrls. The button's click is a PromoRemoveAction built from the view
 * model, that index and 1.
 */
package app.space.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.publish.PromoRemoveAction
import coil.compose.AsyncImage
import com.quavaro.fjx.ui.screens.space.EditSpaceViewModel
import app.image.ImageUrls
import app.ui.components.ComposeHelpers

/**
 * Item content per una griglia di immagini (EditSpaceViewModel).
 * Signature: invoke(LazyGridItemScope, int index)
 */
class SpaceImageGridItemLambda(
    @JvmField val imageUrls: List<String>,
    @JvmField val isReadOnly: Boolean,
    @JvmField val viewModel: EditSpaceViewModel
) : @Composable (LazyGridItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        // index must lie in 0 until imageUrls.size, or the list access throws, so the grid's item
        // count must match the list.
        val url = imageUrls[index]
        // aspectRatio(1f) keeps each cell square at the width the grid gives it, and the grey
        // background shows wherever no image is drawn.
        Box(
            modifier = ComposeHelpers.rounded(Modifier.aspectRatio(1.0f), 10)
                .background(Color(0xFFF3F4F6)),
            contentAlignment = Alignment.TopStart
        ) {
            // The stored url goes through ImageUrls.resolve before loading, and the null
            // contentDescription gives the image no text label.
            AsyncImage(
                model = ImageUrls.resolve(url),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            if (!isReadOnly) {
                // pulsante di rimozione dell'immagine
                IconButton(
                    onClick = PromoRemoveAction(viewModel, index, 1),
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(22.dp)
                        .padding(4.dp),
                    content = ChangePasswordButtonContent.removeImageIcon
                )
            }
        }
    }
}
