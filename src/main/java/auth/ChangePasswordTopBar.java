/*
 * Builds the change-password top app bar from the shared title singleton, a remembered back button
 * and white container colors. The navigator is the only state: it is captured at construction and
 * handed to the icon button lambda each time the body runs. Tracing is bracketed only while a
 * trace is in progress, so each traceEventStart has a matching traceEventEnd.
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

public final class ChangePasswordTopBar implements Function2 {
  public final AppNavigator navigator;

  public ChangePasswordTopBar(final AppNavigator appNavigator) {
    this.navigator = appNavigator;
  }

  @Override
  public final Object invoke(final Object composerArg, final Object changedArg) {
    final Composer composer = (Composer) composerArg;
    int intValue = ((Number) changedArg).intValue();
    // Skips the whole bar when the low two changed bits are 2 and the composer is skipping.
    // Otherwise it rebuilds the bar.
    if ((intValue & 3) != 2 || !composer.getSkipping()) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(1294199302, intValue, -1,
            "com.sampledev.fjx.ui.screens.auth.ChangePasswordScreen.<anonymous> (ChangePasswordScreen.kt:68)");
      }
      Function2 title = ChangePasswordTitleLambda.INSTANCE;
      // rememberComposableLambda keeps one lambda under this key across recompositions, so the
      // navigation icon is not rebuilt as a new function on every pass.
      Function2 navigationIcon = (Function2) ComposableLambdaKt.rememberComposableLambda(-1148701568, true, new IconButtonLambda(this.navigator, 15), composer, 54);
      // Only the container color is set, to white. The four other color slots are passed as 0L.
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
