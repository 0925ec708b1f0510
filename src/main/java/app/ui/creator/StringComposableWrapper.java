/*
 * Re-invokes a composable that takes a string and a change callback, with the stored text,
 * callback and changed mask. A `kind` of 0 calls EditContentScreenKt.TitleInput, and any other
 * value calls TextInput.
 */
package app.ui.creator;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StringComposableWrapper implements Function2 {
    public final int kind;
    public final String text;
    public final Function1 onChange;
    public final int changed;

    /**
     * The third argument is the changed mask and the fourth the kind, so the parameter order
     * differs from the field order.
     */
    public StringComposableWrapper(String str, Function1 function1, int i, int i2) {
        this.kind = i2;
        this.text = str;
        this.onChange = function1;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Any value other than 0 routes to TextInput, so a wrong kind draws the wrong field rather
        // than failing.
        switch (this.kind) {
            case 0:
                // Sets the lowest bit of the stored mask before the call. The composer's Integer
                // argument is unboxed but its value is unused.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1 | this.changed);
                EditContentScreenKt.TitleInput(this.text, this.onChange, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(1 | this.changed);
                EditContentScreenKt.TextInput(this.text, this.onChange, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
