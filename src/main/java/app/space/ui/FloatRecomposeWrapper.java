/*
 * The restart body for TabHeaderKt.TabHeader. It saves the tab state, the change callback, the
 * float value and the changed mask from one call. It repeats that call with a new composer when
 * Compose recomposes just this scope.
 */
package app.space.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FloatRecomposeWrapper implements Function2 {
    public final SpaceTab state;
    public final Function1 onValueChange;
    public final float value;
    public final int changedFlags;

    public FloatRecomposeWrapper(SpaceTab state, Function1 onValueChange, float value, int changedFlags) {
        this.state = state;
        this.onValueChange = onValueChange;
        this.value = value;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        ((Number) o2).intValue();
        // Sets the lowest bit of the saved mask before updateChangedFlags. The second invoke
        // argument is only cast, and its value is not used.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        TabHeaderKt.TabHeader(state, onValueChange, value, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
