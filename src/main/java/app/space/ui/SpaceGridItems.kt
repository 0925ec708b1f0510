/*
 * Turns a list of spaces into a lazy grid builder: invoking it with a LazyGridScope registers one
 * item per space and hands each item's rendering to SpaceGridItemContent, along with the tags and
 * column count.
 */
package app.space.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope

import com.quavaro.fjx.data.model.Space

class SpaceGridItems(
    private val spaces: List<Space>,
    private val itemContent: (Space) -> Unit,
    private val tags: List<String>,
    private val columns: Int
) : Function1<LazyGridScope, Unit> {
    override fun invoke(scope: LazyGridScope) {
        scope.items(
            count = this.spaces.size,
            itemContent = SpaceGridItemContent(this.spaces, this.itemContent, this.tags, this.columns)
        )
    }
}
