/*
 * Draws a rounded button for the space detail screen whose click handler is built from the view
 * model and two mutable states. The handler is cached in the composer's slot table, so
 * recompositions reuse one instance. The button's inner content comes from the shared
 * SpaceComposables.buttonContent lambda. The composable skips itself when its change mask is 2 and
 * the composer allows skipping.
 */
package app.space.ui;

import app.compose.bridge.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import app.compose.bridge.RoundedCornerShapeKt;
import androidx.compose.material3.ButtonColors;
import app.compose.bridge.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import app.compose.bridge.Dp;

import com.quavaro.fjx.ui.screens.space.MySpaceDetailViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class MySpaceButtonContent implements Function2 {
    /**
     * Captured by the click handler together with both states; the identity of this instance
     * decides when the handler is rebuilt.
     */
    public final MySpaceDetailViewModel viewModel;
    public final MutableState firstState;
    public final MutableState secondState;

    public MySpaceButtonContent(MySpaceDetailViewModel mySpaceDetailViewModel, MutableState mutableState, MutableState mutableState2) {
        this.viewModel = mySpaceDetailViewModel;
        this.firstState = mutableState;
        this.secondState = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1937875061, intValue, -1, "com.sampledev.fjx.ui.screens.space.MySpaceDetailScreen.<anonymous> (MySpaceDetailScreen.kt:133)");
            }
            // Only the container color is set; the default mask 14 leaves the three 0L colors at
            // the button defaults.
            ButtonColors buttonColors = ButtonDefaults.INSTANCE.buttonColors_ro_MJ88(ColorKt.Color(4293870660L), 0L, 0L, 0L, composer, (ButtonDefaults.$stable << 12) | 6, 14);
            RoundedCornerShape roundedCornerShape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(12));
            // The button spans 45 percent of the available width, with the 12 dp rounded corners
            // from the shape above.
            Modifier fillMaxWidth = SizeKt.fillMaxWidth(Modifier.Companion, 0.45f);
            // startReplaceGroup and endReplaceGroup must stay paired around the remember logic, or
            // the composer's group structure breaks.
            composer.startReplaceGroup(1296902990);
            boolean changedInstance = composer.changedInstance(viewModel);
            // A first composition finds the Empty marker here, so the handler is also created
            // then.
            Object rememberedValue = composer.rememberedValue();
            // Recreate the click handler only when the view model instance changes
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                // The two states and the view model are captured here, so later writes to the
                // states are seen by the handler without rebuilding it.
                rememberedValue = new androidx.compose.runtime.changelist.b_2(firstState, viewModel, secondState, 3);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 onClick = (Function0) rememberedValue;
            composer.endReplaceGroup();
            ButtonKt.Button(onClick, fillMaxWidth, false, roundedCornerShape, buttonColors, null, null, null, null, (Function3) SpaceComposables.buttonContent, composer, 805306416, 484);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
