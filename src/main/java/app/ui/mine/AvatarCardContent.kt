/*
 * Renders the avatar block of the profile editor as a centred, padded column with a title, a 100
 * dp circular tile and a hint line. The tile reads the avatar string from the shared
 * EditProfileUiState. It shows that image when the string is non-empty, otherwise a white person
 * icon on the gradient. Clicking the tile runs a PickMediaAction built from the ClickHandler.
 * Content extends ColumnScope, so it can only be called inside a Column's content.
 */
package app.ui.mine

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import app.ui.ClickHandler
import app.publish.PickMediaAction
import app.image.ImageUrls
import theme.AppColors

class AvatarCardContent(val controller: ClickHandler, val uiState: State<EditProfileUiState>) {
    @Composable
    fun ColumnScope.Content() {
        Column(
            modifier = Modifier.fillMaxWidth().padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(text = "个人头像", color = AppColors.TextPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            Spacer(Modifier.height(16.dp))
            // remember has no keys, so the gradient is built once and reused across recompositions
            // of this composable.
            val brush = remember { Brush.linearGradient(listOf(AppColors.GradientStart, AppColors.GradientEnd)) }
            // Circular avatar on a gradient background; clicking it runs PickMediaAction
            Box(
                modifier = Modifier.size(100.dp).clip(CircleShape).background(brush)
                    .clickable(onClick = remember(controller) {
                        // Keyed on controller, so recompositions reuse one action object as the
                        // click callback, and only a different ClickHandler builds a new one.
                        PickMediaAction(controller, 8)
                    }),
                contentAlignment = Alignment.Center,
            ) {
                // Reading value here subscribes to the state, so a new avatar string redraws the
                // tile.
                val avatar = uiState.value.avatar
                // Only an empty string falls through to the icon; any non-empty value, even one
                // made of spaces, is handed to the image loader.
                if (avatar.length > 0) {
                    // Crop scales the image to cover the whole tile, and the circle clip on the
                    // Box trims its corners.
                    AsyncImage(
                        model = ImageUrls.resolve(avatar),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                    )
                } else {
                    Icon(
                        imageVector = Icons.Default.Person,
                        contentDescription = null,
                        modifier = Modifier.size(48.dp),
                        tint = Color.White,
                    )
                }
            }
            Spacer(Modifier.height(12.dp))
            Text(text = "点击更换头像", color = Color(0xFF9CA3AF), fontSize = 13.sp)
        }
    }
}
