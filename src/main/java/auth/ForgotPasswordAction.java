/*
 * Wraps one of three forgot-password view model calls as a no-argument callback, picked by an
 * integer fixed at construction.
 */
package auth;

import com.quavaro.fjx.ui.screens.auth.ForgotPasswordViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ForgotPasswordAction implements Function0<Unit> {
  public final int action;
  public final ForgotPasswordViewModel viewModel;

  public ForgotPasswordAction(final ForgotPasswordViewModel forgotPasswordViewModel, final int action) {
    this.action = action;
    this.viewModel = forgotPasswordViewModel;
  }

  @Override
  public final Unit invoke() {
    int selected = this.action;
    ForgotPasswordViewModel forgotPasswordViewModel = this.viewModel;
    // 0 sends the SMS code and 1 submits. Any other value calls updatePhone with the empty string.
    switch (selected) {
      case 0:
        forgotPasswordViewModel.sendSmsCode();
        return Unit.INSTANCE;
      case 1:
        forgotPasswordViewModel.submit();
        return Unit.INSTANCE;
      default:
        forgotPasswordViewModel.updatePhone("");
        return Unit.INSTANCE;
    }
  }
}
