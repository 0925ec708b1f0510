/*
 * Draws a 160dp rounded cover slot with a pink diagonal gradient and reads the cover URL from
 * uiState on each recomposition. When a URL is present, it is resolved through ImageUrls and
 * loaded with Coil. When the URL is null, a centered plus icon and upload prompt are shown
 * instead. Tapping the slot runs a PickMediaAction built from the navigator. Clicks are enabled
 * only while editable is false, which is the same condition that shows the change badge over an
 * existing image.
 */
package app.space.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.image.ImageUrls
import app.publish.PickMediaAction
import app.ui.ClickHandler
import coil.compose.AsyncImage

@Composable
fun CoverImageEditor(
    editable: Boolean,
    navigator: ClickHandler,
    uiState: State<EditSpaceUiState>,
) {
    // remember makes sure the Brush is only calculated once during the first composition
    val gradient = remember {
        // linearGradient with no start or end runs from the top-left corner to the bottom-right,
        // so the two pinks blend diagonally.
        Brush.linearGradient(
            colors = listOf(Color(0xFFFDF2F8), Color(0xFFFCE7F3))
        )
    }
    // clip comes before background so the gradient is cut to the rounded corners, and the border
    // reuses the 12dp radius so its outline follows the same curve.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(160.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(brush = gradient)
            .border(
                width = 2.dp,
                color = Color(0xFFFBCFE8),
                shape = RoundedCornerShape(12.dp)
            )
            .clickable(
                enabled = !editable,
                onClick = remember(navigator) {
                    // Keying remember on navigator keeps one callback instance across
                    // recompositions and rebuilds it only when the navigator changes.
                    PickMediaAction(
                        navigator,
                        3
                    )
                }
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Reading uiState.value inside the Box content means only this content recomposes when
        // coverUrl changes.
        val coverImg = uiState.value.coverUrl

        if (coverImg != null) {
            // Crop scales the image to cover the whole box, and the parent's clip rounds its
            // corners.
            AsyncImage(
                model = ImageUrls.resolve(coverImg),
                contentDescription = "封面",
                modifier = Modifier
                    .fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            if (!editable) {
                // Padding before background leaves an 8dp margin from the corner, and padding
                // after it spaces the label inside the dark pill.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(8.dp)
                        .background(
                            color = Color.Black.copy(alpha = 0.5f),
                            shape = RoundedCornerShape(12.dp)
                        )
                        .padding(horizontal = 12.dp, vertical = 4.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        "更换",
                        color = Color.White,
                        fontSize = 12.sp
                    )
                }
            }
        } else {
            // This branch is used only when coverUrl is null.
            Column(
                verticalArrangement = Arrangement.Center,
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(
                    Icons.Default.Add,
                    contentDescription = null,
                    tint = Color(0xFFD1D5DB),
                    modifier = Modifier.size(28.dp)
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    "点击上传封面图",
                    color = Color(0xFFD1D5DB),
                    fontSize = 13.sp
                )
            }
        }
    }
}
