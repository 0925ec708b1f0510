/*
 * Click action that opens the promo route for one space through the captured AppNavigator. The
 * route is built from the space id each time the action runs, not when the action is created.
 */
package app.space.ui;

import com.quavaro.fjx.data.model.Space;
import navigation.AppNavigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PromoNavigateAction implements Function0 {
    public final int mode;
    public final AppNavigator controller;
    public final Space space;

    public PromoNavigateAction(AppNavigator controller, Space space, int mode) {
        this.mode = mode;
        this.controller = controller;
        this.space = space;
    }

    @Override
    public final Object invoke() {
        // Mode 0 and every other mode run the same navigate call; for a space whose id is 42 the
        // route is promo/42, with null and 6 as the last two arguments.
        switch (mode) {
            case 0:
                AppNavigator.navigate(controller, "promo/" + space.getId(), null, 6);
                return Unit.INSTANCE;
            default:
                AppNavigator.navigate(controller, "promo/" + space.getId(), null, 6);
                return Unit.INSTANCE;
        }
    }
}
