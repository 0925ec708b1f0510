/*
 * Adds a blank 32dp vertical gap as a lazy grid item, with no content and no width of its own.
 */
package app.ui.creator

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyGridItemScope.GridSpacerItem() {
    Spacer(Modifier.height(32.dp))
}
