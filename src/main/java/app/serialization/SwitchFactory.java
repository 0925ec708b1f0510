/*
 * When invoked, returns one of two singletons, chosen by the variant fixed at construction.
 */
package app.serialization;

import kotlin.jvm.functions.Function0;

public final class SwitchFactory implements Function0 {
    public final int variant;

    public SwitchFactory(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        // Variant 0 yields ChangePasswordActionHandler.INSTANCE, and any other value, negatives
        // included, yields ScreenRoutesKt.INSTANCE.
        switch (this.variant) {
            case 0:
                return ChangePasswordActionHandler.INSTANCE;
            default:
                return ScreenRoutesKt.INSTANCE;
        }
    }
}
