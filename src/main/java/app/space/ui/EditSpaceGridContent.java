/*
 * A composable body that lays out the edit-space image grid. It reads the current EditSpaceUiState
 * from itemsState and works out how many rows of three cells are needed. It gives a three-column
 * LazyVerticalGrid a fixed height for that many rows. The cell content comes from a GridItemLambda
 * that is remembered across recompositions and rebuilt only when its inputs change.
 */
package app.space.ui;

import androidx.compose.foundation.layout.Arrangement;
import app.compose.bridge.SizeKt;
import androidx.compose.foundation.lazy.grid.GridCells;
import androidx.compose.foundation.lazy.grid.LazyGridDslKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import app.compose.bridge.Dp;

import app.ui.ClickHandler;

import com.quavaro.fjx.ui.screens.space.EditSpaceViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EditSpaceGridContent implements Function2 {
    public final EditSpaceViewModel viewModel;
    public final State<EditSpaceUiState> itemsState;
    /**
     * When true, no add cell is counted in the rows, and GridItemLambda is told the same.
     */
    public final boolean readOnly;
    public final ClickHandler onAddClick;

    public EditSpaceGridContent(boolean readOnly, State itemsState, EditSpaceViewModel viewModel, ClickHandler onAddClick) {
        this.readOnly = readOnly;
        this.itemsState = itemsState;
        this.viewModel = viewModel;
        this.onAddClick = onAddClick;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        int changed = ((Number) o2).intValue();
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1594182695, changed, -1, "com.sampleuser.fjx.ui.screens.space.EditSpaceScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (EditSpaceScreen.kt:330)");
            }
            EditSpaceUiState uiState = this.itemsState.getValue();
            int size = uiState.promoImages.size();
            boolean canAdd = !this.readOnly;
            // itemsState is read a second time here. Both reads go through State.getValue, so this
            // composition follows changes to it.
            EditSpaceUiState uiState2 = this.itemsState.getValue();
            // Rows of three cells, with one extra cell for adding while fewer than 9 images exist.
            int rows = ((size + ((uiState2.promoImages.size() >= 9 || !canAdd) ? 0 : 1)) + 2) / 3;
            GridCells.Fixed fixed = new GridCells.Fixed(3);
            // Each row is 120 dp tall, with 8 dp between rows. For example, 4 images with adding
            // allowed give (4+1+2)/3 = 2 rows and a height of 2*120 + 1*8 = 248 dp. Nine images
            // give (9+2)/3 = 3 rows and 376 dp.
            Modifier modifier = SizeKt.height_3ABfNKs(Modifier.Companion, Dp.constructor_impl(rows * 120 + ((rows - 1) * 8)));
            app.compose.bridge.Arrangement arrangement = app.compose.bridge.Arrangement.INSTANCE;
            // The 8 dp spacing between cells matches the 8 dp per gap used in the height formula
            // above, so the rows fill the fixed height exactly.
            Arrangement.HorizontalOrVertical verticalSpacing = arrangement.spacedBy_0680j_4(Dp.constructor_impl(8));
            Arrangement.HorizontalOrVertical horizontalSpacing = arrangement.spacedBy_0680j_4(Dp.constructor_impl(8));
            State<EditSpaceUiState> state = this.itemsState;
            EditSpaceViewModel editSpaceViewModel = this.viewModel;
            ClickHandler clickHandler = this.onAddClick;
            // The replace group brackets the remember logic, so its slot sits at the same position
            // on every composition.
            composer.startReplaceGroup(-851709080);
            // Bitwise | is used instead of || so every changed call runs. Each call records its
            // input in the slot table, and skipping some would shift the slots that come after.
            boolean inputsChanged = composer.changed(state) | composer.changed(this.readOnly) | composer.changedInstance(editSpaceViewModel) | composer.changedInstance(clickHandler);
            Object remembered = composer.rememberedValue();
            // A new GridItemLambda is built on the first composition, when the stored value is the
            // Empty sentinel, or when any of the four inputs changed. Otherwise the stored
            // instance is reused, so the grid receives the same content object.
            if (inputsChanged || remembered == Composer.Companion.getEmpty()) {
                remembered = new GridItemLambda(this.readOnly, state, editSpaceViewModel, clickHandler);
                composer.updateRememberedValue(remembered);
            }
            Function1 content = (Function1) remembered;
            composer.endReplaceGroup();
            // This passes the three fixed columns, the computed height, both spacings and the
            // remembered content. The two trailing ints are the changed and default bitmasks for
            // the parameters left at null or false.
            LazyGridDslKt.LazyVerticalGrid(fixed, modifier, null, null, false, verticalSpacing, horizontalSpacing, null, false, content, composer, 102432768, 156);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
