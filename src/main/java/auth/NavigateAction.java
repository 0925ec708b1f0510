/*
 * Turns an integer chosen at construction into one navigation step on the held navigator. The step
 * is going back, going back with a home fallback, or opening a named route. Many codes share the
 * same step, and the default branch also goes back, so any code outside 0 to 25 behaves like code
 * 0.
 */
package auth;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.ui.creator.DispatchLambda;
import navigation.AppNavigator;
import navigation.NavArgumentLambda;

public final class NavigateAction implements Function0 {
  public final int action;
  public final AppNavigator navigator;

  public NavigateAction(AppNavigator appNavigator, int action) {
    this.action = action;
    this.navigator = appNavigator;
  }

  @Override
  public final Object invoke() {
    switch (this.action) {
      case 0:
        this.navigator.navigateUp();
        return Unit.INSTANCE;
      case 1:
        AppNavigator appNavigator = this.navigator;
        // Code 1 opens home only when navigateUp returns false, with route options from
        // NavArgumentLambda(26).
        if (!appNavigator.navigateUp()) {
          appNavigator.navigate("home", (kotlin.jvm.functions.Function1) new NavArgumentLambda(26));
        }
        return Unit.INSTANCE;
      case 2:
        // Code 2 opens home directly without trying to go back first, using NavArgumentLambda(28)
        // for the route options.
        NavArgumentLambda navArgumentLambda = new NavArgumentLambda(28);
        this.navigator.navigate("home", (kotlin.jvm.functions.Function1) navArgumentLambda);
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
        // Code 7 opens the space creation route with options built by DispatchLambda(4).
        DispatchLambda dispatchLambda = new DispatchLambda(4);
        this.navigator.navigate("space/create", (kotlin.jvm.functions.Function1) dispatchLambda);
        return Unit.INSTANCE;
      case 8:
        this.navigator.navigateUp();
        return Unit.INSTANCE;
      case 9:
        this.navigator.navigateUp();
        return Unit.INSTANCE;
      case 10:
        this.navigator.navigateUp();
        return Unit.INSTANCE;
      case 11:
        this.navigator.navigateUp();
        return Unit.INSTANCE;
      case 12:
        this.navigator.navigateUp();
        return Unit.INSTANCE;
      case 13:
        this.navigator.navigateUp();
        return Unit.INSTANCE;
      case 14:
        // Every named route below uses navigateWithDefaults with null and 6. Only the route string
        // differs, so adding a route here means copying this pattern.
        AppNavigator.navigateWithDefaults(this.navigator, "publish", null, 6);
        return Unit.INSTANCE;
      case 15:
        AppNavigator.navigateWithDefaults(this.navigator, "policy/user-agreement", null, 6);
        return Unit.INSTANCE;
      case 16:
        AppNavigator.navigateWithDefaults(this.navigator, "policy/privacy", null, 6);
        return Unit.INSTANCE;
      case 17:
        AppNavigator.navigateWithDefaults(this.navigator, "forgot-password", null, 6);
        return Unit.INSTANCE;
      case 18:
        this.navigator.navigateUp();
        return Unit.INSTANCE;
      case 19:
        AppNavigator.navigateWithDefaults(this.navigator, "profile/edit", null, 6);
        return Unit.INSTANCE;
      case 20:
        AppNavigator.navigateWithDefaults(this.navigator, "notifications", null, 6);
        return Unit.INSTANCE;
      case 21:
        AppNavigator.navigateWithDefaults(this.navigator, "settings", null, 6);
        return Unit.INSTANCE;
      case 22:
        // Codes 22, 23 and 24 all open the login route in the same way.
        AppNavigator.navigateWithDefaults(this.navigator, "login", null, 6);
        return Unit.INSTANCE;
      case 23:
        AppNavigator.navigateWithDefaults(this.navigator, "login", null, 6);
        return Unit.INSTANCE;
      case 24:
        AppNavigator.navigateWithDefaults(this.navigator, "login", null, 6);
        return Unit.INSTANCE;
      case 25:
        this.navigator.navigateUp();
        return Unit.INSTANCE;
      // Any unmatched code goes back. For example, 26 or -1 behaves like code 0.
      default:
        this.navigator.navigateUp();
        return Unit.INSTANCE;
    }
  }
}
