/*
 * Click action that triggers one of two loading calls on the captured MySpaceDetailViewModel,
 * chosen by mode.
 */
package app.space.ui;

import com.quavaro.fjx.ui.screens.space.MySpaceDetailViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewModelAction implements Function0 {
    public final int mode;
    public final MySpaceDetailViewModel viewModel;

    public ViewModelAction(MySpaceDetailViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Mode 0 calls refresh; every other mode, including negative values, calls loadData.
        switch (mode) {
            case 0:
                viewModel.refresh();
                return Unit.INSTANCE;
            default:
                viewModel.loadData();
                return Unit.INSTANCE;
        }
    }
}
