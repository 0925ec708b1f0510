/*
 * Re-invokes one of two composables that take a Content item, passing the stored item and changed
 * mask. A `kind` of 0 draws EditContentScreenKt.StatusSection, and any other value draws
 * MediaPreview.
 */
package app.ui.creator;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.quavaro.fjx.data.model.Content;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentComposableWrapper implements Function2 {
    public final int kind;
    public final Content content;
    public final int changed;

    /**
     * `i` becomes the changed mask and `i2` the kind, so swapping the two integers silently swaps
     * the target and the flags.
     */
    public ContentComposableWrapper(Content content, int i, int i2) {
        this.kind = i2;
        this.content = content;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                // Both branches set the lowest bit of the stored mask before updateChangedFlags.
                // The composer's own Integer argument is unboxed above and otherwise discarded.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1 | this.changed);
                EditContentScreenKt.StatusSection(this.content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(1 | this.changed);
                EditContentScreenKt.MediaPreview(this.content, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
