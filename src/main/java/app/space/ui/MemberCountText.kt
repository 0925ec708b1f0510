/*
 * Composable lazy-list item that shows the member total from the given state as a small gray
 * caption. Because it reads membersState.value during composition, the text recomposes whenever
 * the total changes.
 */
package app.space.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun LazyItemScope.MemberCountText(membersState: State<SpaceMembersUiState>) {
    Text(text = "共 ${membersState.value.total} 位成员", modifier = Modifier.padding(bottom = 4.dp), color = Color(0xFF6B7280), fontSize = 14.sp)
}
