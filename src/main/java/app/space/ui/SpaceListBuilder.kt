/*
 * Fills a lazy scope for one of three screens, chosen by kind. Kind 0 builds a list of spaces with
 * a footer. Kind 1 builds a staggered grid of home contents, with optional full-width loading and
 * end rows. Any other kind builds a list of unlocked contacts with either a loading item or a
 * footer. For each kind, the receiver and state.value are cast to the matching types, so a
 * mismatched pairing throws ClassCastException. Each items call derives its key, content type and
 * item content from the same list.
 */
package app.space.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.runtime.State
import androidx.compose.ui.text.g_2
import navigation.AppNavigator
import app.orders.IndexedItemLambda
import app.publish.ItemKeyFactory
import app.ui.creator.DispatchLambda
import app.ui.mine.JsonEntryLambda
import app.ui.mine.LoadingFooterContent
import app.ui.mine.NullResultLambda
import app.ui.mine.UnlockedContactsLoadingItem
import app.ui.mine.UnlockedContactsUiState
import home.coroutines.HomeUiState
import home.coroutines.StaggeredSpanSpec

/**
 * Because it takes Any, an instance fits where a lambda with a LazyListScope or
 * LazyStaggeredGridScope receiver is expected.
 */
class SpaceListBuilder(
    private val kind: Int,
    private val state: State<*>,
    private val actions: AppNavigator,
) : (Any) -> Unit {

    override fun invoke(receiver: Any) {
        // The state is read when the list content is built, so the layout follows whatever
        // state.value holds at that moment.
        when (kind) {
            0 -> {
                val scope = receiver as LazyListScope
                val items = (state.value as SpaceListUiState).spaces
                scope.items(
                    count = items.size,
                    key = IndexedItemFactory(2, g_2(16), items),
                    contentType = IndexedItemLambda(items, 6, ItemKeyFunction.instance),
                    itemContent = ItemContentLambda(items, actions, 0),
                )
                // This footer is added unconditionally, even when the list of spaces is empty.
                scope.item(content = FooterContent.content)
            }

            1 -> {
                val scope = receiver as LazyStaggeredGridScope
                val uiState = state.value as HomeUiState
                val items = uiState.contents
                scope.items(
                    count = items.size,
                    key = IndexedItemFactory(9, DispatchLambda(19), items),
                    contentType = ItemKeyFactory(items, 2),
                    itemContent = ItemContentLambda(items, actions, 2),
                )
                // The loading row is added only when some items already exist. For example, with
                // isLoading true and zero items, nothing is added here.
                if (uiState.isLoading && items.isNotEmpty()) {
                    scope.item(
                        span = StaggeredGridItemSpan.FullLine,
                        content = StaggeredSpanSpec.loadingContent,
                    )
                }
                // This check is independent of the one above, so both full-line rows appear when
                // loading is still true and hasMore is false.
                if (!uiState.hasMore && items.isNotEmpty()) {
                    scope.item(
                        span = StaggeredGridItemSpan.FullLine,
                        content = StaggeredSpanSpec.footerContent,
                    )
                }
            }

            else -> {
                val scope = receiver as LazyListScope
                val uiState = state.value as UnlockedContactsUiState
                val items = uiState.items
                scope.items(
                    count = items.size,
                    key = IndexedItemFactory(11, JsonEntryLambda(1), items),
                    contentType = IndexedItemLambda(items, 15, NullResultLambda.instance),
                    itemContent = ItemContentLambda(items, actions, 3),
                )
                // hasMore takes precedence here. The loading item is added whenever more pages
                // exist, and the footer only when none remain and the list is non-empty. An empty
                // list with hasMore false gets neither.
                if (uiState.hasMore) {
                    scope.item(content = UnlockedContactsLoadingItem(state))
                } else if (items.isNotEmpty()) {
                    scope.item(content = LoadingFooterContent.content)
                }
            }
        }
    }
}
