/*
 * The restart body for SpacePromoScreenKt.modernSocialButton. It saves one call's arguments, its
 * changed mask and its default mask, then repeats that call with a new composer when Compose asks
 * for recomposition.
 */
package app.space.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CountRecomposeWrapper implements Function2 {
    /**
     * A boxed Integer, so it can be null; it is passed through unchanged.
     */
    public final Integer count;
    public final long id;
    public final Function0 onClick;
    public final boolean enabled;
    public final int changedFlags;
    public final int defaultFlags;

    public CountRecomposeWrapper(Integer count, long id, Function0 onClick, boolean enabled, int changedFlags, int defaultFlags) {
        this.count = count;
        this.id = id;
        this.onClick = onClick;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        ((Number) o2).intValue();
        // Only changedFlags gets the lowest bit set and goes through updateChangedFlags.
        // defaultFlags is passed as is, so arguments that used defaults the first time use them
        // again.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        SpacePromoScreenKt.modernSocialButton(count, id, onClick, enabled, composer, updatedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
