/*
 * Maps a `kind` number to one CreatorApplyViewModel action so that UI callbacks need no arguments.
 * Kind 0 closes the region picker, kinds 1 to 3 each set a different fixed main-platform string,
 * and any other value opens the region picker.
 */
package app.ui.creator;

import com.quavaro.fjx.ui.screens.creator.CreatorApplyViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CreatorApplyActions implements Function0<Unit> {
    public final int kind;
    public final CreatorApplyViewModel viewModel;

    public CreatorApplyActions(CreatorApplyViewModel creatorApplyViewModel, int i) {
        this.kind = i;
        this.viewModel = creatorApplyViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // The default branch catches every value outside 0 to 3, so an out-of-range kind opens the
        // region picker.
        switch (this.kind) {
            case 0:
                this.viewModel.dismissRegionPicker();
                return Unit.INSTANCE;
            case 1:
                // The three platform cases differ only in the string passed. These strings must
                // match whatever values updateMainPlatform recognises.
                this.viewModel.updateMainPlatform("DOUYIN");
                return Unit.INSTANCE;
            case 2:
                this.viewModel.updateMainPlatform("KUAISHOU");
                return Unit.INSTANCE;
            case 3:
                this.viewModel.updateMainPlatform("OTHER");
                return Unit.INSTANCE;
            default:
                this.viewModel.showRegionPicker();
                return Unit.INSTANCE;
        }
    }
}
