/*
 * A restart body for two stat-item composables and a referral tab row, chosen by kind. It saves
 * one call's value, an extra int and the changed mask. When recomposed, it calls the chosen
 * composable again with them.
 */
package app.space.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.quavaro.fjx.ui.screens.referral.ReferralCenterViewModel;

import app.referral.ui.ReferralCenterScreenKt;
import app.ui.creator.CreatorProfileScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MultiRecomposeWrapper implements Function2 {

    public final int kind;
    public final int flags;
    public final Object value;
    public final int changedFlags;

    /**
     * The order is (flags, changedFlags, kind, value). Swapping the first two ints would send the
     * wrong mask to updateChangedFlags.
     */
    public MultiRecomposeWrapper(int flags, int changedFlags, int kind, Object value) {
        this.kind = kind;
        this.flags = flags;
        this.value = value;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        // Kinds 0 and 1 cast value to String and call a statItem. Any other kind casts value to
        // ReferralCenterViewModel. flags goes after the composer for statItem, but is the first
        // argument to TabRow.
        switch (kind) {
            case 0: {
                String str = (String) value;
                Composer composer = (Composer) o;
                ((Number) o2).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                SpacePromoScreenKt.statItem(str, composer, flags, updatedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                String str = (String) value;
                Composer composer = (Composer) o;
                ((Number) o2).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                CreatorProfileScreenKt.statItem(str, composer, flags, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                ReferralCenterViewModel vm = (ReferralCenterViewModel) value;
                Composer composer = (Composer) o;
                ((Number) o2).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ReferralCenterScreenKt.TabRow(flags, vm, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
