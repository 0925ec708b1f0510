/*
 * Adapts CreateSpaceViewModel calls to a no-argument callback, chosen by `kind`. Kinds 0 and 1
 * both clear the error, and any other value calls createSpace.
 */
package app.ui.creator;

import com.quavaro.fjx.ui.screens.creator.CreateSpaceViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CreateSpaceErrorAction implements Function0<Unit> {
    public final int kind;
    public final CreateSpaceViewModel viewModel;

    public CreateSpaceErrorAction(CreateSpaceViewModel createSpaceViewModel, int i) {
        this.kind = i;
        this.viewModel = createSpaceViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // Kinds 0 and 1 run the same call. Every value other than 0 or 1 starts space creation, so
        // a wrong kind starts creation rather than failing.
        switch (this.kind) {
            case 0:
                this.viewModel.clearError();
                return Unit.INSTANCE;
            case 1:
                this.viewModel.clearError();
                return Unit.INSTANCE;
            default:
                this.viewModel.createSpace();
                return Unit.INSTANCE;
        }
    }
}
