/*
 * Zero-argument handler that forwards a preset value to a one-argument callback, so a single class
 * can back many tab and option clicks.
 */
package app.space.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Passes a fixed selection value to the callback, chosen by variant
public final class SelectionCallbackAction implements Function0 {

    public final int variant;

    /**
     * Because this is a raw Function1, the value's type is unchecked here. The callback must
     * accept an Integer, a SpaceTab or a String, depending on the variant.
     */
    public final Function1 callback;

    public SelectionCallbackAction(Function1 function1, int i) {
        this.variant = i;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        // Integer 0 is sent for variants 0, 4, 5 and 7, and Integer 1 for variants 1, 6 and 8.
        // Variants 2 and 3 send SpaceTab values, and 9 to 12 send fixed strings. Every other
        // variant, including negative ones, sends "followers".
        switch (this.variant) {
            case 0:
                // The int literal is boxed to an Integer before the callback receives it.
                this.callback.invoke(0);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(1);
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(SpaceTab.ALL);
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke(SpaceTab.JOINED);
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke(0);
                return Unit.INSTANCE;
            case 5:
                this.callback.invoke(0);
                return Unit.INSTANCE;
            case 6:
                this.callback.invoke(1);
                return Unit.INSTANCE;
            case 7:
                this.callback.invoke(0);
                return Unit.INSTANCE;
            case 8:
                this.callback.invoke(1);
                return Unit.INSTANCE;
            case 9:
                this.callback.invoke("WECHAT");
                return Unit.INSTANCE;
            case 10:
                this.callback.invoke("ALIPAY");
                return Unit.INSTANCE;
            case 11:
                this.callback.invoke("posts");
                return Unit.INSTANCE;
            case 12:
                this.callback.invoke("following");
                return Unit.INSTANCE;
            default:
                this.callback.invoke("followers");
                return Unit.INSTANCE;
        }
    }
}
