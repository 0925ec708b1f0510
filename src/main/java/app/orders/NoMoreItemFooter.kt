/*
 * Defines a composable lambda with a LazyItemScope receiver, so it can be passed as item content
 * to a lazy list; it draws a full-width, 20dp-padded box that centers a short end-of-list message.
 */
package app.orders

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors

/**
 * “没有更多了”列表尾部提示。
 */
internal val NoMoreItemFooter: @Composable LazyItemScope.() -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(20.dp),
        contentAlignment = Alignment.Center
    ) {
        // Muted color comes from the shared AppColors palette, paired with a fixed 13sp size.
        Text(
            text = "没有更多了",
            color = AppColors.textMuted,
            fontSize = 13.sp
        )
    }
}
