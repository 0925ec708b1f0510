package app.ui.mine

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.snapshots.e_2

@Composable
fun AgePickerLazyColumn(
    selectedAge: Int,
    onAgeSelected: (Int) -> Unit
) {
    // List content is rebuilt only when the selection or the callback changes
    val content = remember(selectedAge, onAgeSelected) {
        // The cast is unchecked, so a lambda of another type fails only when LazyColumn invokes
        // it.
        @Suppress("UNCHECKED_CAST")
        (e_2(selectedAge, 1, onAgeSelected) as LazyListScope.() -> Unit)
    }
    // The fixed 300.dp height bounds the list, since a LazyColumn measured with unbounded height
    // throws.
    androidx.compose.foundation.lazy.LazyColumn(
        modifier = androidx.compose.ui.Modifier
            .fillMaxWidth()
            .height(300.dp),
        content = content
    )
}
