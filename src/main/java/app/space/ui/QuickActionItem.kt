/*
 * Draws one full-width, clickable row in a column. The row holds a small rounded badge filled with
 * the caller's brush, an image inside that badge, a label that fills the middle, and a trailing
 * arrow. Only the brush and the click handler come from outside; the label, image and colours are
 * fixed here. Content is an extension on ColumnScope, so it can only be called inside a Column's
 * content.
 */
package app.space.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quavaro.fjx.R

class QuickActionItem(
    private val brush: Brush,
    private val onClick: () -> Unit,
) {
    @Composable
    fun ColumnScope.Content() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(14.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The badge is 32dp, and the 28dp image inside it leaves 2dp on each side. The brush
            // therefore shows as a thin rim around the image, with 9dp rounded corners.
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .background(
                        brush = brush,
                        shape = RoundedCornerShape(9.dp),
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // With a null contentDescription, screen readers skip the image and announce only
                // the label.
                Image(
                    painter = painterResource(R.drawable.ic_wechat),
                    contentDescription = null,
                    modifier = Modifier.size(28.dp),
                    contentScale = ContentScale.Fit,
                )
            }

            // weight(1f) gives the label all width left after the badge, the arrow and the 12dp
            // gaps, which pushes the arrow to the end of the row.
            Text(
                text = "购买记录",
                modifier = Modifier.weight(1f),
                color = Color(0xFF374151),
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
            )

            // The auto-mirrored arrow flips to point left in right-to-left layouts.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null,
                tint = Color(0xFF9CA3AF),
                modifier = Modifier.size(14.dp),
            )
        }
    }
}
