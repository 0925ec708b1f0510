/*
 * Draws two tab labels in a row and holds no state of its own. The caller owns currentTab and gets
 * taps back through onTabChange. The highlight moves only after the caller passes the new tab back
 * in.
 */
package app.space.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.background
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** 鲸域列表顶部的 全部 / 已加入 标签 */
@Composable
@JvmName("TabHeader")
fun TabHeader(currentTab: SpaceTab, onTabChange: (SpaceTab) -> Unit, statusBarTopPadding: Dp) {
    // The top padding adds the status bar height to 8dp so the labels sit below the bar; for
    // example, a 24dp bar gives 32dp of top padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = statusBarTopPadding + 8.dp, start = 16.dp, end = 16.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        // Each label works out its selected flag by comparing with currentTab. Tapping the tab
        // that is already selected still calls onTabChange with the same value.
        TabLabel("全部", currentTab == SpaceTab.ALL) { onTabChange(SpaceTab.ALL) }
        TabLabel("已加入", currentTab == SpaceTab.JOINED) { onTabChange(SpaceTab.JOINED) }
    }
}

@Composable
private fun TabLabel(text: String, selected: Boolean, onClick: () -> Unit) {
    // The click target is the whole column, so the text, the gap and the underline all respond to
    // a tap.
    Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.clickable(onClick = onClick)) {
        // A selected label is 18sp, bold and onSurface-coloured; an unselected one is 16sp, normal
        // weight and gray.
        Text(
            text = text,
            fontSize = if (selected) 18.sp else 16.sp,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
            color = if (selected) MaterialTheme.colorScheme.onSurface else Color.Gray
        )
        Spacer(modifier = Modifier.height(4.dp))
        // The underline bar is always laid out at 20 by 3dp and is only made transparent when not
        // selected. Both labels therefore keep the same height, and nothing shifts when the
        // selection changes.
        Spacer(
            modifier = Modifier
                .width(20.dp)
                .height(3.dp)
                .background(if (selected) MaterialTheme.colorScheme.primary else Color.Transparent)
        )
    }
}
