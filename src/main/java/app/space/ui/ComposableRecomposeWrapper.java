/*
 * The restart body for SpacePromoScreenKt.bottomActionBar. It saves the six arguments of one call
 * plus that call's changed flags. When Compose invokes it with a composer, it calls
 * bottomActionBar again with exactly those values, so only that call is recomposed.
 */
package app.space.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableRecomposeWrapper implements Function2 {
    public final boolean isEnabled;
    public final boolean isSelected;
    public final boolean isLoading;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Modifier modifier;
    /**
     * Holds the changed mask from the original call. It is reused on every restart and is never
     * updated in place.
     */
    public final int changedFlags;

    public ComposableRecomposeWrapper(boolean isEnabled, boolean isSelected, boolean isLoading, Function0 onClick, Function0 onLongClick, Modifier modifier, int changedFlags) {
        this.isEnabled = isEnabled;
        this.isSelected = isSelected;
        this.isLoading = isLoading;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        ((Number) o2).intValue();
        // Sets the lowest bit before updateChangedFlags adjusts the mask, the usual step when a
        // restart lambda re-enters a composable. The second invoke argument must be a Number for
        // the cast, but its value is not used.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        SpacePromoScreenKt.bottomActionBar(isEnabled, isSelected, isLoading, onClick, onLongClick, modifier, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
