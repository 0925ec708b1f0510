/*
 * Turns one navigator and an index into a callback with no arguments that either steps back or
 * opens a fixed route. The index is read on every call, so this one class serves many handlers.
 * The navigator is held by reference and shared with whoever built this object.
 */
package app.ui.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import navigation.AppNavigator;

public final class NavigationCallback implements Function0 {
    /**
     * Of the explicit values 0 to 28, twenty-one call navigateUp. Values 1, 9 to 12, 16, 17 and 26
     * open routes, and any value above 28 or below 0 opens forgot-password.
     */
    public final int index;
    public final AppNavigator navigator;

    public NavigationCallback(AppNavigator appNavigator, int i) {
        this.index = i;
        this.navigator = appNavigator;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every branch returns Unit, so the caller learns nothing about whether navigation took
        // place.
        switch (this.index) {
            case 0:
                this.navigator.navigateUp();
                return Unit.INSTANCE;
            case 1:
                AppNavigator appNavigator = this.navigator;
                // Unlike the other route cases, this one calls navigate on the instance directly
                // and passes a SwitchLambda built with index 0 as its second argument.
                SwitchLambda switchLambda = new SwitchLambda(0);
                appNavigator.navigate("referral-center", switchLambda);
                return Unit.INSTANCE;
            case 2:
                this.navigator.navigateUp();
                return Unit.INSTANCE;
            case 3:
                this.navigator.navigateUp();
                return Unit.INSTANCE;
            case 4:
                this.navigator.navigateUp();
                return Unit.INSTANCE;
            case 5:
                this.navigator.navigateUp();
                return Unit.INSTANCE;
            case 6:
                this.navigator.navigateUp();
                return Unit.INSTANCE;
            case 7:
                this.navigator.navigateUp();
                return Unit.INSTANCE;
            case 8:
                this.navigator.navigateUp();
                return Unit.INSTANCE;
            case 9:
                // The static helper takes the navigator as its first argument. Every route case
                // here passes null and 6 as the remaining two.
                AppNavigator.navigateTo(this.navigator, "policy/user-agreement", null, 6);
                return Unit.INSTANCE;
            case 10:
                AppNavigator.navigateTo(this.navigator, "policy/privacy", null, 6);
                return Unit.INSTANCE;
            case 11:
                AppNavigator.navigateTo(this.navigator, "policy/disclaimer", null, 6);
                return Unit.INSTANCE;
            case 12:
                AppNavigator.navigateTo(this.navigator, "about", null, 6);
                return Unit.INSTANCE;
            case 13:
                this.navigator.navigateUp();
                return Unit.INSTANCE;
            case 14:
                this.navigator.navigateUp();
                return Unit.INSTANCE;
            case 15:
                this.navigator.navigateUp();
                return Unit.INSTANCE;
            case 16:
                // Cases 16 and 17 behave the same and open the same route.
                AppNavigator.navigateTo(this.navigator, "space/create", null, 6);
                return Unit.INSTANCE;
            case 17:
                AppNavigator.navigateTo(this.navigator, "space/create", null, 6);
                return Unit.INSTANCE;
            case 18:
                this.navigator.navigateUp();
                return Unit.INSTANCE;
            case 19:
                this.navigator.navigateUp();
                return Unit.INSTANCE;
            case 20:
                this.navigator.navigateUp();
                return Unit.INSTANCE;
            case 21:
                this.navigator.navigateUp();
                return Unit.INSTANCE;
            case 22:
                this.navigator.navigateUp();
                return Unit.INSTANCE;
            case 23:
                this.navigator.navigateUp();
                return Unit.INSTANCE;
            case 24:
                this.navigator.navigateUp();
                return Unit.INSTANCE;
            case 25:
                this.navigator.navigateUp();
                return Unit.INSTANCE;
            case 26:
                // Case 26 is the only index that leads to withdraw.
                AppNavigator.navigateTo(this.navigator, "withdraw", null, 6);
                return Unit.INSTANCE;
            case 27:
                this.navigator.navigateUp();
                return Unit.INSTANCE;
            case 28:
                this.navigator.navigateUp();
                return Unit.INSTANCE;
            // Reached by 29 and by every index outside 0 to 28, so a wrong index opens this route
            // instead of failing.
            default:
                AppNavigator.navigateTo(this.navigator, "forgot-password", null, 6);
                return Unit.INSTANCE;
        }
    }
}
