/*
 * Draws a full-width row over the fullscreen player with one round back button, and passes taps
 * straight to the caller's onBackClick. The caller supplies the brush painted behind the row.
 * Because it is an extension on AnimatedVisibilityScope, it can only be called inside an
 * AnimatedVisibility content block.
 */
package app.detail.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Top bar with a back button, shown inside the fullscreen video player.
 */
@Composable
fun AnimatedVisibilityScope.FullscreenTopBar(
    brush: Brush,
    onBackClick: () -> Unit
) {
    // The brush is applied before both paddings, so it fills the whole row, including the 16 dp
    // inset and the status bar space added last.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(brush)
            .padding(16.dp)
            .statusBarsPadding(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The 30% black circle behind the 40 dp button gives the white arrow contrast over any
        // video frame beneath it.
        IconButton(
            onClick = onBackClick,
            modifier = Modifier
                .size(40.dp)
                .background(Color.Black.copy(alpha = 0.3f), CircleShape)
        ) {
            // The auto-mirrored arrow flips to point right in right-to-left layouts.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "返回",
                tint = Color.White
            )
        }
    }
}
