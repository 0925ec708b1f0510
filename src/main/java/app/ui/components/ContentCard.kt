/*
 * Draws one clickable card for a Content item: a 140dp cropped cover on top, then a row with a
 * 20dp round avatar, the nickname and the daysAgo text, then a one-line title. A width computed
 * from the screen width goes to the cover loader, while the card's own width comes from
 * fillMaxWidth and the caller's modifier. Null fields fall back to placeholders: a gradient circle
 * with an initial, "用户", an empty date and "无标题". Taps anywhere on the card go to onClick.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quavaro.fjx.data.model.Content

import theme.AppColors

/**
 * 内容卡片组件：封面、作者信息和标题
 */
@Composable
fun ContentCard(
    content: Content,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val shape = RoundedCornerShape(16.dp)
    // Because this reads a CompositionLocal, the card recomposes when the configuration changes,
    // for example on rotation, and halfWidth is then recomputed.
    val config = LocalConfiguration.current
    val sw = config.screenWidthDp.dp
    // This is the screen width minus two 16dp margins and a 12dp gap, halved. For a 360dp screen
    // it gives (360 − 32 − 12) / 2 = 158dp. It is only passed to CoverImage as its width argument.
    val halfWidth = (sw - 16.dp * 2 - 12.dp) / 2

    // The modifier order matters here. The shadow and white background both use the rounded shape,
    // and clip comes before clickable. This keeps the cover corners and the ripple inside the 16dp
    // corners.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .shadow(
                elevation = 8.dp,
                shape = shape,
                ambientColor = Color.Black.copy(alpha = 0.06f),
                spotColor = Color.Black.copy(alpha = 0.06f)
            )
            .background(Color.White, shape)
            .clip(shape)
            .clickable(onClick = onClick)
    ) {
        Column {
            // 封面图片
            Box(modifier = Modifier.fillMaxWidth().height(140.dp)) {
                // matchParentSize fills the 140dp box, and the grey background shows wherever the
                // image draws nothing.
                CoverImage(
                    url = content.coverUrl,
                    title = content.title,
                    modifier = Modifier.matchParentSize().background(Color(0xFFF3F4F6)),
                    contentScale = ContentScale.Crop,
                    width = halfWidth,
                    height = 140.dp
                )
            }

            // 标题和作者信息
            Column(
                modifier = Modifier
                    .padding(horizontal = 12.dp, vertical = 10.dp)
            ) {
                // 作者信息
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier = Modifier
                            .size(20.dp)
                            .clip(CircleShape)
                    ) {
                        // A non-null avatarUrl picks the image branch, and a null one picks the
                        // gradient circle with an initial.
                        if (content.author.avatarUrl != null) {
                            AvatarImage(
                                url = content.author.avatarUrl,
                                name = content.author.nickname,
                                modifier = Modifier.matchParentSize(),
                                contentScale = ContentScale.Crop,
                                size = 20.dp
                            )
                        } else {
                            // remember has no keys, so the brush is built once while this branch
                            // stays in composition. Later changes to the AppColors gradient values
                            // would not show until this branch leaves composition and comes back.
                            val gradientBrush = remember {
                                Brush.linearGradient(
                                    listOf(
                                        AppColors.gradientStart,
                                        AppColors.gradientEnd
                                    )
                                )
                            }
                            Box(
                                modifier = Modifier.matchParentSize().background(gradientBrush),
                                contentAlignment = Alignment.Center
                            ) {
                                // This shows the nickname's first character, so "Lin" gives "L". A
                                // null or empty nickname gives '?'.
                                Text(
                                    text = (content.author.nickname?.firstOrNull() ?: '?').toString(),
                                    color = Color.White,
                                    fontSize = 10.sp,
                                    fontWeight = FontWeight.SemiBold
                                )
                            }
                        }
                    }
                    Spacer(modifier = Modifier.width(6.dp))
                    // weight(1f) gives the nickname all the width left over, so the date stays at
                    // the end of the row and a long nickname is cut with an ellipsis. Only a null
                    // nickname becomes "用户"; an empty string shows blank.
                    Text(
                        text = content.author.nickname ?: "用户",
                        modifier = Modifier.weight(1f),
                        color = AppColors.nicknameColor,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    // A null daysAgo gives an empty Text, so the row keeps the same children and
                    // layout.
                    Text(
                        text = content.daysAgo ?: "",
                        color = AppColors.daysAgoColor,
                        fontSize = 11.sp
                    )
                }

                // The title below is limited to one line and is cut with an ellipsis, and a null
                // title shows "无标题".
                Spacer(modifier = Modifier.height(8.dp))

                // 标题
                Text(
                    text = content.title ?: "无标题",
                    color = AppColors.titleColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 20.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}
