/*
 * Draws an FAQ section whose items act as an accordion driven by one shared MutableIntState. Each
 * item is expanded only when its index equals the state's value, and toggling writes that index
 * back. As a result, the caller's state decides which item is open, and at most one item is open
 * at a time.
 */
package app.support

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quavaro.fjx.R
import theme.AppColors

/**
 * 常见问题列表内容 Composable
 *
 * 功能：
 * - 展示常见问题标题（帮助图标 + "常见问题"）
 * - 遍历 FAQ 列表，调用 [FaqItemView] 逐项渲染
 */
@Composable
fun ColumnScope.FaqListContent(
    items: List<FaqItem>,
    selectedIndex: MutableIntState
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 标题区：帮助图标 + 常见问题文字
        Row(
            modifier = Modifier.padding(bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_help),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = AppColors.iconTint
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = "常见问题",
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                color = AppColors.textPrimary
            )
        }

        // 遍历渲染每条 FAQ 项
        items.forEachIndexed { index, item ->
            val isExpanded = selectedIndex.value == index

            // Each lambda captures its own index. Calling onToggle on the open item writes the
            // same index again, so that item stays expanded. A value outside 0..lastIndex, such as
            // -1, leaves every item collapsed.
            FaqItemView(
                item = item,
                isExpanded = isExpanded,
                onToggle = { selectedIndex.value = index }
            )

            // 最后一项不显示底部分割线
            if (index < items.lastIndex) {
                // With three items, lastIndex is 2, so dividers follow only items 0 and 1. An
                // empty list has lastIndex -1 and draws just the heading.
                HorizontalDivider(
                    color = Color(0xFFF3F4F6)
                )
            }
        }
    }
}
