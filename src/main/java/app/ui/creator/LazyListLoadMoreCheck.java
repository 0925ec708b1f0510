/*
 * Answers whether a lazy list has scrolled close enough to its end to need more data. `kind`
 * chooses which UI-state type holds the item count: 0 uses ContactUnlocksUiState items, 1 uses
 * FollowListUiState users, and any other value uses UnlockedContactsUiState items. Each check
 * reads the list's current layout and the state's current value each time it is invoked.
 */
package app.ui.creator;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.State;

import follow.FollowListUiState;
import app.ui.mine.UnlockedContactsUiState;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class LazyListLoadMoreCheck implements Function0 {
    public final int kind;
    public final LazyListState listState;
    /**
     * The value in this State must match the type that `kind` casts to, or invoke throws
     * ClassCastException.
     */
    public final State uiState;

    public LazyListLoadMoreCheck(LazyListState lazyListState, State state, int i) {
        this.kind = i;
        this.listState = lazyListState;
        this.uiState = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Takes the last visible item, if any.
                LazyListItemInfo lazyListItemInfo2 = CollectionsKt.lastOrNull(this.listState.getLayoutInfo().getVisibleItemsInfo());
                // True when that item's index is at least size minus 3. For example, with 10
                // items, a last visible index of 7 gives true and 6 gives false. An empty list
                // gives -3, so any visible item counts. No visible items always gives false.
                return Boolean.valueOf(lazyListItemInfo2 != null && lazyListItemInfo2.getIndex() >= ((ContactUnlocksUiState) this.uiState.getValue()).getItems().size() - 3);
            case 1:
                LazyListItemInfo lazyListItemInfo3 = CollectionsKt.lastOrNull(this.listState.getLayoutInfo().getVisibleItemsInfo());
                // Same threshold as above, measured against the followed-user list size.
                return Boolean.valueOf(lazyListItemInfo3 != null && lazyListItemInfo3.getIndex() >= ((FollowListUiState) this.uiState.getValue()).getUsers().size() - 3);
            default:
                LazyListItemInfo lazyListItemInfo4 = CollectionsKt.lastOrNull(this.listState.getLayoutInfo().getVisibleItemsInfo());
                // Any kind other than 0 or 1 falls through to this branch. It uses the same
                // size-minus-3 rule on the unlocked-contacts items.
                return Boolean.valueOf(lazyListItemInfo4 != null && lazyListItemInfo4.getIndex() >= ((UnlockedContactsUiState) this.uiState.getValue()).getItems().size() - 3);
        }
    }
}
