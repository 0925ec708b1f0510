/*
 * Draws one member row of a space: a circular avatar or placeholder, a column with the name and
 * ID, and the join date at the end. The member is fixed at construction, and every text value is
 * derived from it when the instance is invoked inside a Compose column.
 */
package app.space.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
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
import com.quavaro.fjx.data.api.SpaceMember

/** 渲染成员信息 */
internal class MemberItemContent(private val member: SpaceMember) {
    
    /**
     * Declared as an operator so an instance can be called directly, as content(scope), from
     * composable code.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(14.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val user = member.user
            // A non-null avatar URL goes to AvatarImage at 48dp, clipped to a circle; otherwise a
            // grey circle of the same size with a person icon keeps the row layout identical.
            if (user.avatar != null) {
                AvatarImage(
                    url = user.avatar,
                    name = user.nickname,
                    modifier = Modifier
                        .size(48.dp)
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop,
                    size = 48.dp
                )
            } else {
                Box(
                    modifier = Modifier
                        .size(48.dp)
                        .clip(CircleShape)
                        .background(Color(0xFFF3F4F6)),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = Icons.Default.Person,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = Color(0xFF9CA3AF)
                    )
                }
            }
            // Weight 1 gives this column all the width left after the avatar and the date, so the
            // date stays at the end and a long name is ellipsized rather than pushing it out.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Falls back to 用户 plus displayId, or the raw id when displayId is null; for
                // example, no nickname, no displayId and id abc gives 用户abc.
                Text(
                    text = user.nickname ?: "用户${user.displayId ?: user.id}",
                    color = Color(0xFF111827),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // Shows displayId, or else the first eight characters of id; take returns a
                // shorter id whole.
                Text(
                    text = "ID: ${user.displayId ?: user.id.take(8)}",
                    color = Color(0xFF9CA3AF),
                    fontSize = 12.sp
                )
            }
            val dateStr = try {
                // Splitting on both - and T separates year, month, day and time; toInt drops
                // leading zeros, so 03 prints as 3, and take(2) keeps only the day digits. Fewer
                // than three parts, or a non-numeric month or day, yields an empty string, leaving
                // only the 加入 label.
                val parts = member.joinedAt.split("-", "T")
                if (parts.size >= 3) "${parts[0]}/${parts[1].toInt()}/${parts[2].take(2).toInt()}" else ""
            } catch (e: Exception) {
                ""
            }
            Text(
                text = "$dateStr 加入",
                color = Color(0xFF9CA3AF),
                fontSize = 12.sp
            )
        }
    }
}
