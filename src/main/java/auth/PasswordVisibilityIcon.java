/*
 * Draws the eye icon for a password field by reading a shared mutable state to choose the open or
 * crossed-out eye. The state is read inside the body, so writing a new value to it recomposes only
 * this icon, and no explicit refresh call is needed.
 */
package auth;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.VisibilityKt;
import androidx.compose.material.icons.filled.VisibilityOffKt;
import app.compose.bridge.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PasswordVisibilityIcon implements Function2 {
  /**
   * Expected to hold a Boolean, because the body casts and unboxes it on every draw.
   */
  public final MutableState visible;

  public PasswordVisibilityIcon(final MutableState mutableState) {
    this.visible = mutableState;
  }

  @Override
  public final Object invoke(final Object composerArg, final Object changedArg) {
    final Composer composer = (Composer) composerArg;
    int intValue = ((Number) changedArg).intValue();
    if ((intValue & 3) != 2 || !composer.getSkipping()) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-106679130, intValue, -1,
            "com.sampledev.fjx.ui.screens.auth.PasswordField.<anonymous>.<anonymous>.<anonymous> (ForgotPasswordScreen.kt:325)");
      }
      // true picks Visibility and false picks VisibilityOff. A null value fails the unboxing at
      // this point.
      ImageVector icon = ((Boolean) this.visible.getValue()).booleanValue() ? VisibilityKt.getVisibility(Icons.INSTANCE.getDefault()) : VisibilityOffKt.getVisibilityOff(Icons.INSTANCE.getDefault());
      long tint = ColorKt.Color(4288455599L);
      // Passes a null content description, so this icon has no accessibility label.
      IconKt.Icon_ww6aTOc(icon, (String) null, (Modifier) null, tint, composer, 3120, 4);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }
}
