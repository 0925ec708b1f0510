/*
 * Returns the card body as a lambda with a ColumnScope receiver instead of drawing it directly, so
 * the caller decides which column-scoped container runs it. Inside, one padded row has three parts
 * in order: a 44dp circular avatar slot, a text column that takes the leftover width, and a
 * right-aligned column with the badge and the footer. The brush only paints the circle behind the
 * avatar. The footer string is shown unchanged under the badge.
 */
package app.ui.mine

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quavaro.fjx.ui.screens.mine.UnlockedContact
import theme.AppColors
import app.ui.components.AvatarImage

// Card content of one unlocked contact: avatar, name and space title, and an "added" badge above the footer text.
fun ContactItemContent(
    brush: Brush,
    contact: UnlockedContact,
    footer: String,
): @Composable ColumnScope.() -> Unit = {
    Row(
        modifier = Modifier.padding(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The circle clip comes before the background, so the brush fills only the circle.
        // Centered alignment puts the fallback letter in the middle of the circle.
        Box(
            modifier = Modifier
                .size(44.dp)
                .clip(CircleShape)
                .background(brush),
            contentAlignment = Alignment.Center,
        ) {
            // Copying the property into a local lets the null check smart-cast it for the
            // AvatarImage call.
            val avatar = contact.creatorAvatar
            if (avatar != null) {
                // The image fills the clipped circle with crop scaling. The 44.dp passed here
                // equals the Box size, so change both together.
                AvatarImage(
                    avatar,
                    null,
                    Modifier.fillMaxSize(),
                    ContentScale.Crop,
                    44.dp,
                )
            } else {
                // No avatar: show the first character of the nickname instead
                Text(
                    text = (contact.creatorNickname ?: "达人").take(1),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }
        // This gap separates the avatar from the name column.
        Spacer(Modifier.width(12.dp))
        // With weight 1f, this column gets all width the avatar and badge column leave, so a long
        // name gets an ellipsis instead of pushing the badge off the card.
        Column(
            modifier = Modifier.weight(1f),
        ) {
            // A null nickname falls back to a fixed placeholder. One line with an ellipsis keeps
            // the card height steady.
            Text(
                text = contact.creatorNickname ?: "未知达人",
                color = AppColors.TextPrimary,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Spacer(Modifier.height(2.dp))
            // A null space title becomes an empty string, so the line stays in the layout instead
            // of being removed.
            Text(
                text = contact.spaceTitle ?: "",
                color = Color(4288455599L),
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        // End alignment keeps the badge and the footer right-aligned, even when one is wider than
        // the other.
        Column(
            horizontalAlignment = Alignment.End,
        ) {
            // The background is applied before the padding, so the rounded pill colour also covers
            // the padded area around the icon and text.
            Row(
                modifier = Modifier
                    .background(Color(4291951333L), RoundedCornerShape(10.dp))
                    .padding(horizontal = 8.dp, vertical = 3.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The check mark uses the same tint as the badge text.
                Icon(
                    imageVector = Icons.Default.Check,
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    tint = Color(4278556265L),
                )
                Spacer(Modifier.width(4.dp))
                Text(
                    text = "已添加",
                    color = Color(4278556265L),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
            Spacer(Modifier.height(4.dp))
            // The footer is drawn in the same secondary colour as the space title.
            Text(
                text = footer,
                color = Color(4288455599L),
                fontSize = 11.sp,
            )
        }
    }
}
