/*
 * Renders a follow-state label for a creator profile inside a row, choosing its text and color
 * from `profile.isFollowed`.
 */
package app.ui.creator

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import theme.AppColors
import com.quavaro.fjx.data.model.CreatorProfile

internal class CreatorFollowLabel(private val profile: CreatorProfile) : @Composable() (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // A followed profile uses `AppColors.followedText`; an unfollowed one uses white text.
        Text(
            text = if (profile.isFollowed) "已关注" else "+ 关注",
            color = if (profile.isFollowed) AppColors.followedText else Color.White,
            fontSize = 14.sp
        )
    }
}
