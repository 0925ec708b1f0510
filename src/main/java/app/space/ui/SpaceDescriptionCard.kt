/*
 * Shows a space's description cut to two lines, with an expand or collapse toggle for long text.
 * Expansion is kept in expandedState, which the caller owns, so one tap changes both the line
 * limit and the toggle label. Because invoke extends ColumnScope, it must be called inside a
 * Column.
 */
package app.space.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quavaro.fjx.data.model.Space
import theme.AppColors

internal class SpaceDescriptionCard(
    private val space: Space,
    private val expandedState: MutableState<Boolean>,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // A missing description falls back to a fixed placeholder string. That string is short
        // enough that it never gets the toggle.
        val description = space.description ?: "暂无简介"
        // The check counts characters, not rendered lines. A 61-character text gets the toggle,
        // and a 60-character text does not.
        val isDescriptionLong = description.length > 60

        Text(
            text = description,
            color = AppColors.textSecondary,
            fontSize = 14.sp,
            lineHeight = 22.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = if (expandedState.value) Int.MAX_VALUE else 2,
        )

        if (isDescriptionLong) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { expandedState.value = !expandedState.value }
                    .padding(top = 8.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = if (expandedState.value) "收起" else "展开",
                    color = AppColors.primary,
                    fontSize = 13.sp,
                )

                Text(
                    text = if (expandedState.value) " ‹" else " ›",
                    color = AppColors.primary,
                    fontSize = 16.sp,
                )
            }
        }
    }
}
