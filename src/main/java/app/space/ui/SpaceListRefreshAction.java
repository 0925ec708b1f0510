/*
 * Callback bound to a SpaceListViewModel. Kinds 0 and 1 both call refresh, and any other kind
 * switches the list to SpaceTab.ALL.
 */
package app.space.ui;

import com.quavaro.fjx.ui.screens.space.SpaceListViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SpaceListRefreshAction implements Function0 {
    public final int kind;
    public final SpaceListViewModel viewModel;

    public SpaceListRefreshAction(SpaceListViewModel spaceListViewModel, int i) {
        this.kind = i;
        this.viewModel = spaceListViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.refresh();
                break;
            case 1:
                this.viewModel.refresh();
                break;
            default:
                // Every kind other than 0 and 1 takes this branch.
                this.viewModel.switchTab(SpaceTab.ALL);
                break;
        }
        return Unit.INSTANCE;
    }
}
