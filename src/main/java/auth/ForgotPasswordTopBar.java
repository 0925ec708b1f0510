/*
 * Builds the forgot-password top app bar. It takes its title content from
 * BackIconContents.navigationIcon, adds a remembered icon button tied to the captured navigator,
 * and sets a white container. The navigator, fixed at construction, is the only state shared with
 * the button.
 */
package auth;

import app.compose.bridge.AppBarKt;
import androidx.compose.material3.TopAppBarColors;
import app.compose.bridge.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.compose.bridge.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import navigation.AppNavigator;
import app.ui.screens.IconButtonLambda;

public final class ForgotPasswordTopBar implements Function2 {
  public final AppNavigator navigator;

  public ForgotPasswordTopBar(final AppNavigator appNavigator) {
    this.navigator = appNavigator;
  }

  @Override
  public final Object invoke(final Object composerArg, final Object changedArg) {
    final Composer composer = (Composer) composerArg;
    int intValue = ((Number) changedArg).intValue();
    // Skips the bar when the low two changed bits are 2 and the composer is skipping. For example,
    // flags 2 while skipping jumps to the group end.
    if ((intValue & 3) != 2 || !composer.getSkipping()) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(95457811, intValue, -1,
            "com.sampledev.fjx.ui.screens.auth.ForgotPasswordScreen.<anonymous> (ForgotPasswordScreen.kt:50)");
      }
      Function2 title = BackIconContents.navigationIcon;
      // The remembered lambda keeps one instance under this key across recompositions, and the
      // icon button inside it uses this bar's navigator.
      Function2 navigationIcon = (Function2) ComposableLambdaKt.rememberComposableLambda(1947524237, true, new IconButtonLambda(this.navigator, 16), composer, 54);
      // Sets only the container color, to white, and leaves the other four color slots as 0L.
      TopAppBarColors colors = TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(Color.Companion.getWhite_0d7_KjU(), 0L, 0L, 0L, 0L, composer, TopAppBarDefaults.$stable << 15 | 6, 30);
      AppBarKt.TopAppBar_GHTll3U(title, null, navigationIcon, null, 0.0F,
          null, colors, null, composer, 390, 186);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }
}
