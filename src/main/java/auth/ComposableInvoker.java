/*
 * Replays one of two composable calls with arguments captured at construction, so the runtime can
 * call it again when its scope recomposes. The constructor chosen fixes kind: the first builds an
 * SMS code field and the second a form item from the space creator screen. Both shapes share the
 * same fields, so value, callback, count and flags change meaning with kind.
 */
package auth;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui.creator.CreateSpaceScreenKt;

public final class ComposableInvoker implements Function2 {
  /**
   * 0 for the SMS code field shape and 1 for the form item shape. Only the constructors set it.
   */
  public final int kind;
  public final boolean enabled;
  public final Object value;
  public final Function callback;
  public final int count;
  public final int flags;
  public final String label;

  public ComposableInvoker(final String label, final Function1 value, final int count,
      final boolean enabled, final Function0 callback, final int flags) {
    this.kind = 0;
    this.label = label;
    this.value = value;
    this.count = count;
    this.enabled = enabled;
    this.callback = callback;
    this.flags = flags;
  }

  @Override
  public final Object invoke(final Object composerArg, final Object changedArg) {
    switch (this.kind) {
      case 0:
        final Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        Function1 function1 = (Function1) this.value;
        Function0 function0 = (Function0) this.callback;
        // Setting the lowest bit before updateChangedFlags forces the replayed field to recompose
        // instead of skipping.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ChangePasswordComponents.SmsCodeField(this.label, function1,
            this.count, this.enabled, function0, composer, updatedFlags);
        break;
      default:
        final Composer composer2 = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        final String text = (String) this.value;
        final Function2 function2 = (Function2) this.callback;
        // In this shape count supplies the changed flags and flags is passed as the final
        // argument. This swaps their roles compared with kind 0.
        int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.count | 1);
        CreateSpaceScreenKt.FormItem(this.label, this.enabled, text,
            function2, composer2, updatedFlags2, this.flags);
        break;
    }
    return Unit.INSTANCE;
  }

  /**
   * Builds the form item shape. value must be a String and callback a two-argument function,
   * because the replay casts them to those types.
   */
  public ComposableInvoker(final String label, final boolean enabled,
      final String value, final Function2 callback, final int count,
      final int flags) {
    this.kind = 1;
    this.label = label;
    this.enabled = enabled;
    this.value = value;
    this.callback = callback;
    this.count = count;
    this.flags = flags;
  }
}
