/*
 * Draws the cover slot for CreateSpaceUiState as a 160dp rounded box, and every tap on it goes to
 * clickHandler.onClick(). On each recomposition it reads uiState and shows the cover image when
 * coverUrl is non-null, or a camera icon with an upload prompt when it is null. While isUploading
 * is true, a half-transparent black layer with a spinner sits on top of whichever branch is
 * showing. The class keeps no state of its own and only renders what the shared State holds.
 */
package app.ui.creator

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import app.ui.ClickHandler

/**
 * Takes the State object rather than a copied CreateSpaceUiState, so reading uiState.value inside
 * invoke makes the composition redraw whenever coverUrl or isUploading changes.
 */
internal class CoverPickerContent(
    private val clickHandler: ClickHandler,
    private val uiState: State<CreateSpaceUiState>
) {

    /**
     * Lets callers render the slot as coverPickerContent() from any composable scope.
     */
    @Composable
    operator fun invoke() {
                                    // clip comes before background, so the fill and the cropped
                                    // image both get the 12dp corners. clickable is on the outer
                                    // box, so a tap anywhere, including on the image or the upload
                                    // layer, reaches onClick.
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .height(160.dp)
                                            .clip(RoundedCornerShape(12.dp))
                                            .background(Color(0xFFF9FAFB))
                                            .clickable(
                                                onClick = { clickHandler.onClick() }
                                            ),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        // Only null selects the placeholder, and any other
                                        // coverUrl value is handed to AsyncImage unchanged as its
                                        // model.
                                        if (uiState.value.coverUrl != null) {

                                            // Crop scales the image to cover the whole box and
                                            // trims what overflows. For example, a square image in
                                            // a wider-than-tall box is scaled to full width, and
                                            // its top and bottom are cut at the 160dp height.
                                            AsyncImage(
                                                model = uiState.value.coverUrl,
                                                contentDescription = "封面",
                                                modifier = Modifier.fillMaxSize(),
                                                contentScale = ContentScale.Crop
                                            )
                                        } else {

                                            // The 32dp icon and the prompt text stack 8dp apart,
                                            // and the outer box's contentAlignment centres the
                                            // stack.
                                            Column(
                                                verticalArrangement = Arrangement.spacedBy(8.dp),
                                                horizontalAlignment = Alignment.CenterHorizontally,
                                                content = {

                                                    Icon(
                                                        imageVector = Icons.Default.CameraAlt,
                                                        contentDescription = null,
                                                        modifier = Modifier.size(32.dp),
                                                        tint = Color(0xFF9CA3AF)
                                                    )

                                                    Text(
                                                        text = "点击上传封面",
                                                        color = Color(0xFF9CA3AF),
                                                        fontSize = 13.sp
                                                    )
                                                })
                                        }
                                        // This check is independent of the coverUrl branch, so the
                                        // layer can cover either the image or the placeholder;
                                        // later Box children draw on top.
                                        if (uiState.value.isUploading) {

                                            // fillMaxSize matches the outer box, so the 0.5-alpha
                                            // black dims the whole slot.
                                            Box(
                                                modifier = Modifier
                                                    .fillMaxSize()
                                                    .background(Color.Black.copy(alpha = 0.5F)),
                                                contentAlignment = Alignment.Center
                                            ) {

                                                // No progress value is given, so the spinner is
                                                // indeterminate for as long as isUploading stays
                                                // true.
                                                CircularProgressIndicator(
                                                    color = Color.White
                                                )
                                            }
                                        }
                                    }
    }
}
