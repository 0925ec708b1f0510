package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Small layout helpers the screens share: gaps given in dp and rounded backgrounds. */
object ComposeHelpers {

    /** A vertical gap of [height] dp. */
    @Composable
    fun spacer(height: Float, modifier: Modifier) {
        Spacer(modifier.height(height.dp))
    }

    @Composable
    fun verticalGap(height: Float, modifier: Modifier) {
        Spacer(modifier.height(height.dp))
    }

    @Composable
    fun VerticalSpacer(height: Int, modifier: Modifier) {
        Spacer(modifier.height(height.dp))
    }

    /** [modifier] with a [color] background of [radius] dp corners. */
    fun cardBackground(radius: Float, modifier: Modifier, color: Color): Modifier =
        modifier.background(color, RoundedCornerShape(radius.dp))

    fun roundedBackground(radius: Float, modifier: Modifier, color: Color): Modifier =
        modifier.background(color, RoundedCornerShape(radius.dp))

    /** [modifier] clipped to [radius] dp corners. */
    fun rounded(modifier: Modifier, radius: Int): Modifier =
        modifier.clip(RoundedCornerShape(radius.dp))
}
