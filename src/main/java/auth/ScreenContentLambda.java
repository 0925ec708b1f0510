/*
 * Replays the PasswordField composable from ChangePasswordComponents with five captured values and
 * the caller's flags, so the runtime can call it again when that scope recomposes. Nothing changes
 * between replays.
 */
package auth;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
  public final String label;
  public final String value;
  public final Function1 onValueChange;
  public final String placeholder;
  public final String supportingText;
  /**
   * The caller's changed flags, reused on every replay instead of the changedArg passed in.
   */
  public final int changedFlags;
  /**
   * Passed unchanged as PasswordField's last argument on every replay.
   */
  public final int defaultFlags;

  public ScreenContentLambda(
      final String label,
      final String value,
      final Function1 onValueChange,
      final String placeholder,
      final String supportingText,
      final int changedFlags,
      final int defaultFlags) {
    this.label = label;
    this.value = value;
    this.onValueChange = onValueChange;
    this.placeholder = placeholder;
    this.supportingText = supportingText;
    this.changedFlags = changedFlags;
    this.defaultFlags = defaultFlags;
  }

  @Override
  public final Object invoke(final Object composerArg, final Object changedArg) {
    final Composer composer = (Composer) composerArg;
    ((Integer) changedArg).intValue();
    Function1 function1 = this.onValueChange;
    String placeholderText = this.placeholder;
    String supporting = this.supportingText;
    // Setting the lowest bit before updateChangedFlags forces the replayed field to recompose.
    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
    ChangePasswordComponents.PasswordField(this.label,
        this.value, function1, placeholderText, supporting, composer, updatedFlags, this.defaultFlags);
    return Unit.INSTANCE;
  }
}
