/*
 * Renders the change-password title as bold text in a fixed color, through one shared singleton
 * that needs no state.
 */
package auth;

import app.compose.bridge.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChangePasswordTitleLambda implements Function2 {
  /**
   * Stateless, so the same instance is reused by every top bar that takes this title.
   */
  public static final ChangePasswordTitleLambda INSTANCE = new ChangePasswordTitleLambda();

  @Override
  public final Object invoke(final Object composerArg, final Object changedArg) {
    final Composer composer = (Composer) composerArg;
    int intValue = ((Number) changedArg).intValue();
    // Same skip rule as the other bodies: low two bits equal to 2 plus a skipping composer means
    // nothing is drawn.
    if ((intValue & 3) != 2 || !composer.getSkipping()) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(846601154, intValue, -1,
            "com.sampledev.fjx.ui.screens.auth.ComposableSingletons$ChangePasswordScreenKt.lambda-1.<anonymous> (ChangePasswordScreen.kt:69)");
      }
      long color = ColorKt.Color(4280166715L);
      FontWeight bold = FontWeight.Companion.getBold();
      // Sets only the text, the color and the bold weight. Every other argument is passed as zero,
      // false or null.
      TextKt.Text__4IGK_g("\u4fee\u6539\u5bc6\u7801", null, color, 0L, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196998, 0, 131034);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }
}
