/*
 * Re-invokes a composable that takes a boolean, passing a stored flag and changed mask. `kind`
 * picks the target: 0 calls EditContentScreenKt.TypeHint, and any other value calls
 * HomeScreenKt.EmptyState.
 */
package app.ui.creator;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import home.coroutines.HomeScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BooleanComposableWrapper implements Function2 {
    /**
     * Chooses the target composable: 0 selects TypeHint, and every other value, negative ones
     * included, selects EmptyState.
     */
    public final int kind;
    public final boolean value;
    public final int changed;

    public BooleanComposableWrapper(int i, int i2, boolean z) {
        this.kind = i2;
        this.value = z;
        // The first constructor argument is the changed mask and the second is the kind, so the
        // parameter order differs from the field order.
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Integer integer = (Integer) obj2;
        switch (this.kind) {
            case 0:
                integer.intValue();
                // Sets the lowest bit of the stored mask and normalises it with updateChangedFlags
                // before the call. The Integer from the composer is unboxed but its value is
                // ignored.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                EditContentScreenKt.TypeHint(this.value, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                integer.intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                HomeScreenKt.EmptyState(this.value, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
