/*
 * Click callbacks for the settings password dialog. Variant 0 asks the view model to hide the
 * dialog, and any other variant passes the entered password to deleteAccount. Both then clear the
 * password state and set the second state to false, so a reopened dialog starts empty.
 */
package app.settings.ui;

import androidx.compose.runtime.MutableState;

import com.quavaro.fjx.ui.screens.settings.SettingsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/* Password dialog actions: variant 0 dismisses it, any other confirms account deletion. */
public final class PasswordDialogAction implements Function0 {
    public final int variant;
    public final SettingsViewModel viewModel;
    public final MutableState passwordState;
    public final MutableState passwordVisible;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        MutableState mutableState = this.passwordVisible;
        MutableState mutableState2 = this.passwordState;
        SettingsViewModel settingsViewModel = this.viewModel;
        switch (i) {
            case 0:
                settingsViewModel.hidePasswordDialog();
                mutableState2.setValue("");
                mutableState.setValue(false);
                return Unit.INSTANCE;
            default:
                // The password is read before the state is cleared. In the reverse order
                // deleteAccount would receive an empty string.
                String password = (String) mutableState2.getValue();
                settingsViewModel.deleteAccount(password);
                mutableState2.setValue("");
                mutableState.setValue(false);
                return Unit.INSTANCE;
        }
    }

    /**
     * The password state comes before the visibility state, matching the field order.
     */
    public PasswordDialogAction(SettingsViewModel settingsViewModel, MutableState mutableState, MutableState mutableState2, int i) {
        this.variant = i;
        this.viewModel = settingsViewModel;
        this.passwordState = mutableState;
        this.passwordVisible = mutableState2;
    }
}
