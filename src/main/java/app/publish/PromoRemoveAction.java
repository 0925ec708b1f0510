/*
 * Runs one index-based action when invoked. The target is cast according to the mode, so its
 * runtime type must match the mode or invoke throws.
 */
package app.publish;

import com.quavaro.fjx.ui.screens.space.EditSpaceViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PromoRemoveAction implements Function0 {
    // 0: pass the index to a callback; otherwise remove the promo image at the index.
    public final int mode;
    public final Object target;
    public final int index;

    /**
     * Arguments are target, index, then mode, so the second parameter is the index and the third
     * the mode.
     */
    public PromoRemoveAction(Object obj, int i, int i2) {
        this.mode = i2;
        this.target = obj;
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                ((Function1) this.target).invoke(Integer.valueOf(this.index));
                return Unit.INSTANCE;
            default:
                ((EditSpaceViewModel) this.target).removePromoImage(this.index);
                return Unit.INSTANCE;
        }
    }
}
