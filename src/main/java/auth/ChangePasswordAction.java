/*
 * Wraps one of two change-password view model calls as a no-argument callback, picked by an
 * integer fixed at construction.
 */
package auth;

import com.quavaro.fjx.ui.screens.auth.ChangePasswordViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChangePasswordAction implements Function0<Unit> {
  public final int action;
  public final ChangePasswordViewModel viewModel;

  public ChangePasswordAction(final ChangePasswordViewModel changePasswordViewModel, final int action) {
    this.action = action;
    this.viewModel = changePasswordViewModel;
  }

  @Override
  public final Unit invoke() {
    int selected = this.action;
    ChangePasswordViewModel changePasswordViewModel = this.viewModel;
    // Code 0 sends the SMS code. Every other value submits, not only 1.
    switch (selected) {
      case 0:
        changePasswordViewModel.sendSmsCode();
        return Unit.INSTANCE;
      default:
        changePasswordViewModel.submit();
        return Unit.INSTANCE;
    }
  }
}
