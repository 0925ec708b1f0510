/*
 * Restarts a tab-row composable with the same selected tab, selection callback and change mask it
 * was first composed with. The variant picks one of three tab rows. Each call forwards the
 * composer it receives together with the stored mask, with bit 0 set as the forced flag.
 */
package app.space.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.wallet.WalletScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recomposition entry point for tab rows taking a selected tab and a selection callback
public final class ComposableWrapper implements Function2 {

    /**
     * 0 selects MySpacesScreenKt.tabSelector, 1 selects SpacePromoScreenKt.tabRow, and any other
     * value selects WalletScreenKt.TabRow.
     */
    public final int variant;

    public final Function1 onSelect;

    public final int selectedTab;

    public final int changedFlags;

    /**
     * The parameter order is tab, callback, mask, variant, which differs from the field order.
     */
    public ComposableWrapper(int i, Function1 function1, int i2, int i3) {
        this.variant = i3;
        this.selectedTab = i;
        this.onSelect = function1;
        this.changedFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MySpacesScreenKt.tabSelector(this.selectedTab, this.onSelect, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SpacePromoScreenKt.tabRow(this.selectedTab, this.onSelect, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                WalletScreenKt.TabRow(this.selectedTab, this.onSelect, composer3, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
