package app.publish;

import com.quavaro.fjx.ui.screens.publish.PublishViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Maps a mode number to one fixed update on the publish view model. Modes 0 and 1 set the publish
 * type, modes 2 and 3 set the media type, and any other value clears the error.
 */
public final class PublishTypeAction implements Function0 {
    // Selects which view model update this action performs.
    public final int mode;
    public final PublishViewModel viewModel;

    public PublishTypeAction(PublishViewModel publishViewModel, int i) {
        this.mode = i;
        this.viewModel = publishViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Example: mode 3 calls updateMediaType("VIDEO"); mode 7 falls to default and calls
        // clearError().
        switch (this.mode) {
            case 0:
                this.viewModel.updatePublishType("HOME_SHORT_VIDEO");
                return Unit.INSTANCE;
            case 1:
                this.viewModel.updatePublishType("SPACE_POST");
                return Unit.INSTANCE;
            case 2:
                this.viewModel.updateMediaType("IMAGES");
                return Unit.INSTANCE;
            case 3:
                this.viewModel.updateMediaType("VIDEO");
                return Unit.INSTANCE;
            default:
                this.viewModel.clearError();
                return Unit.INSTANCE;
        }
    }
}
