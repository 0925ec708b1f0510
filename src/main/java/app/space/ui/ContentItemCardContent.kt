/*
 * Renders one content entry as a horizontal card: a fixed-size cover thumbnail on the left, and on
 * the right the title, a type tag, a short month/day date and a status pill.
 * ContentItemCardContent wraps a single Content and exposes its UI through an invoke operator on
 * ColumnScope, so it can only be drawn from inside a Column's content. All display values are
 * derived from the Content at the start of each composition, and the layout below only reads those
 * locals. Nothing is remembered between recompositions.
 */
package app.space.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.AvatarImage
import com.quavaro.fjx.data.model.Content

/**
 * Holds only the item to render and no mutable state, so the same Content always produces the same
 * card.
 */
internal class ContentItemCardContent(
    private val content: Content
) {

    /**
     * Operator extension with a ColumnScope receiver: a caller needs both this instance and a
     * ColumnScope in scope, such as inside a Column's lambda.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        // A blank cover URL is treated like a missing one and falls through to the first image's
        // URL, which itself may still be blank or null.
        val coverUrl = content.coverUrl?.takeIf { it.isNotBlank() }
            ?: content.images?.firstOrNull()?.url
        // The title field comes first, then the body text, then a fixed placeholder; only null
        // triggers a fallback, so an empty title is shown as empty.
        val title = content.title
            ?: content.text
            ?: "无文案"
        // Any type other than HOME_SHORT_VIDEO, including null, gets the second tag.
        val typeTag = if (content.type == "HOME_SHORT_VIDEO") "首页" else "鲸域"
        // A missing or malformed timestamp yields an empty string instead of failing the
        // composition.
        val dateStr = content.createdAt?.let { dateStr ->
            try {
                // Splitting on both '-' and 'T' separates the date fields from the time. For
                // example, a value starting "yyyy-03-07T" gives parts[1] = "03" and parts[2] =
                // "07", which is shown as "3/7" because toInt drops leading zeros.
                val parts = dateStr.split("-", "T")
                if (parts.size >= 3) {
                    val month = parts[1].toInt()
                    // take(2) keeps only the day digits when other characters follow them. A
                    // non-numeric part throws NumberFormatException, which the catch below turns
                    // into "".
                    val day = parts[2].take(2).toInt()
                    "$month/$day"
                } else ""
            } catch (e: Exception) { "" }
        } ?: ""

        // PENDING and OFFLINE share the same pill colors, while DRAFT and unknown statuses use the
        // else colors.
        val statusBorderColor = when (content.status) {
            "PENDING" -> Color(0xFFFEF3C7)
            "APPROVED" -> Color(0xFFD1FAE5)
            "REJECTED" -> Color(0xFFFEE2E2)
            "OFFLINE" -> Color(0xFFFEF3C7)
            else -> Color(0xFFF3F4F6)
        }
        val statusTagColor = when (content.status) {
            "PENDING" -> Color(0xFF92400E)
            "APPROVED" -> Color(0xFF065F46)
            "REJECTED" -> Color(0xFF991B1B)
            "OFFLINE" -> Color(0xFF92400E)
            else -> Color(0xFF6B7280)
        }
        // DRAFT has its own label but no dedicated colors. An unknown status shows its raw value,
        // and null shows nothing.
        val statusText = when (content.status) {
            "PENDING" -> "审核中"
            "APPROVED" -> "已发布"
            "REJECTED" -> "已拒绝"
            "OFFLINE" -> "已下架"
            "DRAFT" -> "草稿"
            else -> content.status ?: ""
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // 左侧封面区域
            Box(
                modifier = Modifier.size(80.dp).clip(RoundedCornerShape(8.dp))
                    .background(Color(0xFFF3F4F6)),
                contentAlignment = Alignment.TopStart
            ) {
                // This is checked again because the image fallback in coverUrl can still be blank.
                // Without an image, only the box background shows.
                if (coverUrl?.isNotBlank() == true) {
                    AvatarImage(
                        coverUrl,
                        null,
                        Modifier.fillMaxSize(),
                        ContentScale.Crop,
                        80.dp,
                        80.dp
                    )
                }
                // The play badge is layered over the bottom-end corner of the cover, so it is
                // drawn whether or not an image is present.
                if (content.mediaType == "VIDEO") {
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(4.dp)
                            .size(24.dp)
                            .background(Color.Black.copy(alpha = 0.6f), CircleShape),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            Icons.Default.PlayArrow,
                            null,
                            modifier = Modifier.size(12.dp),
                            tint = Color.White
                        )
                    }
                }
            }

            // 右侧信息
            Column(
                modifier = Modifier.weight(1f).height(80.dp),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                // The title takes the leftover width through weight, so the tag keeps its natural
                // size while the title ellipsizes after two lines.
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Text(
                        text = title,
                        color = Color(0xFF374151),
                        fontSize = 14.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        modifier = Modifier.weight(1f)
                    )

                    // This uses the same HOME_SHORT_VIDEO check as typeTag, so changing one
                    // without the other pairs a label with the other type's colors.
                    Box(
                        modifier = Modifier
                            .background(
                                if (content.type == "HOME_SHORT_VIDEO") Color(0xFFFEF3C7) else Color(0xFFF3E8FF),
                                RoundedCornerShape(8.dp)
                            )
                            .padding(horizontal = 6.dp, vertical = 2.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(
                            text = typeTag,
                            color = if (content.type == "HOME_SHORT_VIDEO") Color(0xFF92400E) else Color(0xFF7C3AED),
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }

                // SpaceBetween in the 80dp column pushes this row to the bottom, level with the
                // cover's lower edge.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = dateStr,
                        color = Color(0xFF9CA3AF),
                        fontSize = 12.sp
                    )

                    // The pill's colors and text come from the three status lookups above, so a
                    // new status needs an entry in each of them.
                    Box(
                        modifier = Modifier
                            .background(statusBorderColor, RoundedCornerShape(10.dp))
                            .padding(horizontal = 8.dp, vertical = 2.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(
                            text = statusText,
                            color = statusTagColor,
                            fontSize = 11.sp
                        )
                    }
                }
            }
        }
    }
}
