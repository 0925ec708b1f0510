package app.publish;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.ui.ClickHandler;

public final class PickMediaAction implements Function0<Unit> {
    // 0 picks a video; every other mode picks an image.
    public final int mode;
    /**
     * Receives the MIME pattern string on every invoke.
     */
    public final ClickHandler launcher;

    /**
     * The handler comes first, then the mode.
     */
    public PickMediaAction(ClickHandler clickHandler, int i) {
        this.mode = i;
        this.launcher = clickHandler;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.mode) {
            case 0:
                this.launcher.launch("video/*");
                return Unit.INSTANCE;
            case 1:
                this.launcher.launch("image/*");
                return Unit.INSTANCE;
            case 2:
                this.launcher.launch("image/*");
                return Unit.INSTANCE;
            case 3:
                this.launcher.launch("image/*");
                return Unit.INSTANCE;
            case 4:
                this.launcher.launch("image/*");
                return Unit.INSTANCE;
            case 5:
                this.launcher.launch("image/*");
                return Unit.INSTANCE;
            case 6:
                this.launcher.launch("image/*");
                return Unit.INSTANCE;
            case 7:
                this.launcher.launch("image/*");
                return Unit.INSTANCE;
            default:
                this.launcher.launch("image/*");
                return Unit.INSTANCE;
        }
    }
}
