/*
 * Runs one of two composables that take only a Modifier again, with a new Composer: index 0 gives
 * PendingView and any other value gives PendingStatusView. Both branches rebuild the change flags
 * the same way from the stored int.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui.creator.CreatorApplyViews;

public final class ModifierComposableLambda implements Function2 {
    public final int index;
    public final Modifier modifier;
    public final int changed;

    /**
     * The index is the last parameter, after the flags, even though the constructor stores it
     * first.
     */
    public ModifierComposableLambda(Modifier modifier, int i, int i2) {
        this.index = i2;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Setting the low bit means a stored 0 is passed on as updateChangedFlags(1).
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                OperatorApplyScreenKt.PendingView(this.modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CreatorApplyViews.PendingStatusView(this.modifier, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
