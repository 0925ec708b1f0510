/*
 * Draws the back-arrow icon for a top bar as a stateless composable body, shared through one
 * singleton instance.
 */
package auth;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeftKt;
import app.compose.bridge.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BackIconLambda implements Function2 {
  /**
   * Holds no state, so one instance can be passed wherever this icon is needed.
   */
  public static final BackIconLambda INSTANCE = new BackIconLambda();

  @Override
  public final Object invoke(final Object composerArg, final Object changedArg) {
    final Composer composer = (Composer) composerArg;
    int intValue = ((Number) changedArg).intValue();
    // The body runs unless the low two bits of the changed flags equal 2 and the composer is
    // skipping. For example, flags 2 while skipping jumps to the group end, and flags 3 always
    // redraws.
    if ((intValue & 3) != 2 || !composer.getSkipping()) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(592153923, intValue, -1,
            "com.sampledev.fjx.ui.screens.auth.ComposableSingletons$ChangePasswordScreenKt.lambda-2.<anonymous> (ChangePasswordScreen.kt:72)");
      }
      // The auto-mirrored arrow flips in right-to-left layouts, so it keeps pointing back.
      ImageVector keyboardArrowLeft = KeyboardArrowLeftKt.getKeyboardArrowLeft(Icons.AutoMirrored.Filled.INSTANCE);
      long tint = ColorKt.Color(4280166715L);
      // A fixed content description gives the icon an accessibility label, and the null modifier
      // leaves the default modifier.
      IconKt.Icon_ww6aTOc(keyboardArrowLeft, (String) "\u8fd4\u56de", (Modifier) null, tint, composer, 3120, 4);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }
}
