/*
 * Re-invokes EditContentScreenKt.BottomSaveBar with two stored flags, a stored callback and a
 * changed mask. The lowest bit of the mask is set before it is normalised.
 */
package app.ui.creator;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FlagsComposableWrapper implements Function2 {
    public final boolean primaryFlag;
    public final boolean secondaryFlag;
    public final Function0 onAction;
    public final int changed;

    /**
     * Arguments are stored in the same order BottomSaveBar receives them, with the changed mask
     * last.
     */
    public FlagsComposableWrapper(boolean z, boolean z2, Function0 function0, int i) {
        this.primaryFlag = z;
        this.secondaryFlag = z2;
        this.onAction = function0;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The composer's Integer argument is unboxed and ignored. Only the stored mask, with its
        // lowest bit set, reaches the call.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1 | this.changed);
        EditContentScreenKt.BottomSaveBar(this.primaryFlag, this.secondaryFlag, this.onAction, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
