/*
 * Draws the footer shown at the end of a lazy list: one centred line of fixed-colour 13 sp text in
 * a full-width box padded by 16 dp.
 */
package app.ui.mine

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A stateless object, so one shared instance serves every list; Content extends LazyItemScope and
 * is called from an item block.
 */
object NoMoreItemContent {
    @Composable
    fun LazyItemScope.Content() {
        Box(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = "没有更多了",
                fontSize = 13.sp,
                color = Color(0xFF9CA3AF),
            )
        }
    }
}
