/*
 * Replays the password input field with ten field values and the caller's changed flags, all
 * captured when it was first composed, so the runtime can call it again when the field's scope
 * recomposes. Every invoke forwards the same captured values, and nothing here changes between
 * calls.
 */
package auth;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PasswordFieldLambda implements Function2 {
  public final String label;
  public final String value;
  public final Function1 onValueChange;
  public final String placeholder;
  public final boolean passwordVisible;
  public final Function0 onToggleVisibility;
  public final boolean showError;
  public final Function1 onStateChange;
  public final String errorText;
  public final boolean enabled;
  /**
   * The caller's original changed flags. These are reused on replay, while the changedArg of each
   * call is read and dropped.
   */
  public final int changedFlags;

  public PasswordFieldLambda(
      final String label,
      final String value,
      final Function1 onValueChange,
      final String placeholder,
      final boolean passwordVisible,
      final Function0 onToggleVisibility,
      final boolean showError,
      final Function1 onStateChange,
      final String errorText,
      final boolean enabled,
      final int changedFlags) {
    this.label = label;
    this.value = value;
    this.onValueChange = onValueChange;
    this.placeholder = placeholder;
    this.passwordVisible = passwordVisible;
    this.onToggleVisibility = onToggleVisibility;
    this.showError = showError;
    this.onStateChange = onStateChange;
    this.errorText = errorText;
    this.enabled = enabled;
    this.changedFlags = changedFlags;
  }

  @Override
  public final Object invoke(final Object composerArg, final Object changedArg) {
    final Composer composer = (Composer) composerArg;
    ((Integer) changedArg).intValue();
    // Setting the lowest bit before updateChangedFlags forces the replayed field to recompose
    // rather than skip.
    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
    // Argument order must follow PasswordInputField's parameters exactly. Several neighbours share
    // a type, such as the four Strings, so a swap would still compile.
    PasswordFieldKt.PasswordInputField(this.label, this.value,
        this.onValueChange, this.placeholder,
        this.passwordVisible, this.onToggleVisibility,
        this.showError, this.onStateChange, this.errorText,
        this.enabled, composer, updatedFlags);
    return Unit.INSTANCE;
  }
}
