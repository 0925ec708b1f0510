/*
 * Renders the body of a membership card: a header row with an icon glyph and a bold title, then
 * one bulleted row for each entry in a fixed list of four benefit strings. It takes no parameters
 * and holds no state, so every recomposition draws the same layout, with colors taken from
 * AppColors. Because it is a ColumnScope extension, it can only be called inside a Column or
 * another ColumnScope, which stacks these rows vertically.
 */
package app.space.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import theme.AppColors

internal object MembershipInfo {
    @Composable
    fun ColumnScope.MembershipInfoCardContent() {
        // The 12dp bottom padding separates the header from the first benefit row.
        Row(Modifier.padding(bottom = 12.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
            Text(text = "\uD83D\uDC51", fontSize = 20.sp)
            Spacer(Modifier.width(8.dp))
            Text("会员权益", color = AppColors.TitleText, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        }
        // Adding or removing a string here adds or removes a bulleted row, since the loop below
        // draws one row for each entry.
        val benefits = listOf(
            "永久访问鲸域内所有内容",
            "参与鲸域互动讨论",
            "获取达人专属内容更新",
            "查看达人联系方式"
        )
        benefits.forEach { benefit ->
            Row(Modifier.padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                // A 6dp box with a circular accent background serves as the bullet, followed by a
                // 12dp gap before the text.
                Box(Modifier.size(6.dp).background(AppColors.Accent, CircleShape))
                Spacer(Modifier.width(12.dp))
                Text(text = benefit, color = AppColors.BodyText, fontSize = 14.sp, lineHeight = 20.sp)
            }
        }
    }
}
