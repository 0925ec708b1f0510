/*
 * Draws the eye icon for a password field from a boolean fixed at construction. A different fixed
 * content description is chosen for each state.
 */
package auth;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.VisibilityKt;
import androidx.compose.material.icons.filled.VisibilityOffKt;
import app.compose.bridge.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PasswordVisibilityIconLambda implements Function2 {
  /**
   * Read once per draw. Because it is final, a new instance is needed to show the other state.
   */
  public final boolean visible;

  public PasswordVisibilityIconLambda(final boolean visible) {
    this.visible = visible;
  }

  @Override
  public final Object invoke(final Object composerArg, final Object changedArg) {
    final Composer composer = (Composer) composerArg;
    int intValue = ((Number) changedArg).intValue();
    // Skips drawing when the low two changed bits equal 2 and the composer is skipping. For
    // example, flags 2 while skipping skips, and flags 0 redraws.
    if ((intValue & 3) != 2 || !composer.getSkipping()) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-2049511224, intValue, -1,
            "com.sampledev.fjx.ui.screens.auth.PasswordInputField.<anonymous>.<anonymous>.<anonymous> (SetPasswordScreen.kt:302)");
      }
      boolean shown = this.visible;
      ImageVector icon = shown ? VisibilityKt.getVisibility(Icons.INSTANCE.getDefault()) : VisibilityOffKt.getVisibilityOff(Icons.INSTANCE.getDefault());
      // Each state has its own fixed description, so the announced label changes together with the
      // icon.
      String description = shown ? "\u9690\u85cf\u5bc6\u7801" : "\u663e\u793a\u5bc6\u7801";
      long tint = ColorKt.Color(4288455599L);
      // The tint is the same fixed color that the other eye icons use.
      IconKt.Icon_ww6aTOc(icon, description, (Modifier) null, tint, composer, 3072, 4);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }
}
