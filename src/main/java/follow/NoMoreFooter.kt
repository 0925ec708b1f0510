/*
 * Holds one shared lazy-item lambda that draws a centred grey end-of-list label. Because it is an
 * object field, the same lambda instance is reused wherever it is passed.
 */
package follow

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

internal object NoMoreFooter {
    val instance: @Composable LazyItemScope.() -> Unit = {
        Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
            // The label reads "no more" at 13sp in a fixed grey.
            Text("没有更多了", color = Color(0xFF9CA3AF), fontSize = 13.sp)
        }
    }
}
