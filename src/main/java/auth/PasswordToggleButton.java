/*
 * Draws a clickable eye button that calls the captured toggle callback. Its icon is a remembered
 * PasswordVisibilityIconLambda built from the visible flag. The flag is a plain boolean fixed at
 * construction, so showing a changed state needs a new instance of this class.
 */
package auth;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PasswordToggleButton implements Function2 {
  public final Function0 onToggle;
  public final boolean visible;

  public PasswordToggleButton(final Function0 onToggle, final boolean visible) {
    this.onToggle = onToggle;
    this.visible = visible;
  }

  @Override
  public final Object invoke(final Object composerArg, final Object changedArg) {
    final Composer composer = (Composer) composerArg;
    int intValue = ((Number) changedArg).intValue();
    // Skips when the low two changed bits are 2 and the composer is skipping. Any other flags
    // redraw the button.
    if ((intValue & 3) != 2 || !composer.getSkipping()) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-1750160341, intValue, -1,
            "com.sampledev.fjx.ui.screens.auth.PasswordInputField.<anonymous>.<anonymous> (SetPasswordScreen.kt:301)");
      }
      // IconButton takes the toggle as its onClick. The remembered icon lambda uses the same key
      // that PasswordVisibilityIconLambda traces under.
      IconButtonKt.IconButton((Function0<Unit>) this.onToggle, (Modifier) null, false, (IconButtonColors) null, (MutableInteractionSource) null, (Function2) ComposableLambdaKt.rememberComposableLambda(-2049511224, true, new PasswordVisibilityIconLambda(this.visible), composer, 54), composer, 196608, 30);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }
}
