/*
 * A restart body shared by three list composables. It saves one call's items, onSelect callback
 * and changed mask. kind chooses which composable is called again with those same values when
 * Compose recomposes.
 */
package app.space.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import home.coroutines.HomeScreenKt;

public final class ListRecomposeWrapper implements Function2 {

    public final int kind;
    public final List items;
    public final Function1 onSelect;
    public final int changedFlags;

    /**
     * changedFlags comes first in the constructor even though it is declared last. Callers must
     * keep this order.
     */
    public ListRecomposeWrapper(int changedFlags, int kind, List items, Function1 onSelect) {
        this.kind = kind;
        this.items = items;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        int k = kind;
        Composer composer = (Composer) o;
        ((Number) o2).intValue();
        // kind 0 goes to ImageGrid and kind 1 to spaceTabContent. Any other value, including
        // negative ones, goes to HomeScreenKt.UserSearchResults. All three get the same items
        // list, onSelect and updated mask.
        switch (k) {
            case 0: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                SpaceContentScreenKt.ImageGrid(items, onSelect, composer, updatedFlags);
                break;
            }
            case 1: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                SpacePromoScreenKt.spaceTabContent(items, onSelect, composer, updatedFlags);
                break;
            }
            default: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                HomeScreenKt.UserSearchResults(items, onSelect, composer, updatedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
