/*
 * Draws the eye icon inside a password field by reading a shared mutable state to choose the open
 * or crossed-out eye. The state is read during the body, so a change to it makes this body
 * recompose and swap the icon without any other call.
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

public final class ChangePasswordVisibilityIcon implements Function2 {
  /**
   * Must hold a Boolean, because the body casts and unboxes it when drawing.
   */
  public final MutableState visible;

  public ChangePasswordVisibilityIcon(final MutableState mutableState) {
    this.visible = mutableState;
  }

  @Override
  public final Object invoke(final Object composerArg, final Object changedArg) {
    final Composer composer = (Composer) composerArg;
    int intValue = ((Number) changedArg).intValue();
    if ((intValue & 3) != 2 || !composer.getSkipping()) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-87257159, intValue, -1,
            "com.sampledev.fjx.ui.screens.auth.PasswordField.<anonymous>.<anonymous>.<anonymous> (ChangePasswordScreen.kt:244)");
      }
      // True shows Visibility and false shows VisibilityOff. A null or non-Boolean value fails the
      // cast or the unboxing here.
      ImageVector icon = ((Boolean) this.visible.getValue()).booleanValue() ? VisibilityKt.getVisibility(Icons.INSTANCE.getDefault()) : VisibilityOffKt.getVisibilityOff(Icons.INSTANCE.getDefault());
      long tint = ColorKt.Color(4288455599L);
      // No content description is passed, so this icon carries no accessibility label of its own.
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
