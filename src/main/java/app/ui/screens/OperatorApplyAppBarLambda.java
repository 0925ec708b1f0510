/*
 * Draws a top app bar from a fixed title, a navigation icon built from IconButtonLambda with the
 * stored navigator, and a color set whose first color is white. It runs as a composable body that
 * takes a Composer and change flags. When those flags and the composer show there is nothing to
 * redraw, it skips its group.
 */
package app.ui.screens;

import app.compose.bridge.AppBarKt;
import app.compose.bridge.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.compose.bridge.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import navigation.AppNavigator;

/* compiled from: OperatorApplyScreen.kt */
public final class OperatorApplyAppBarLambda implements Function2 {
    /**
     * Only used to build the icon lambda. It is not read anywhere else in this class.
     */
    public final AppNavigator navigator;

    public OperatorApplyAppBarLambda(AppNavigator appNavigator) {
        this.navigator = appNavigator;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Only the low two bits are tested. Flags 6 give 6 & 3 = 2 and allow a skip while the
        // composer is skipping. Flags 7 give 3 and always draw.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The start and end of the trace are guarded by the same check, so trace events stay
            // paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1307817195, intValue, -1, "com.quavaro.fjx.ui.screens.operator.OperatorApplyScreen.<anonymous> (OperatorApplyScreen.kt:50)");
            }
            // The icon lambda is remembered through the composer, so recompositions reuse one
            // wrapper instead of creating a new one each time.
            AppBarKt.TopAppBar_GHTll3U((Function2) PasswordFieldHandler.title, null, (Function2) ComposableLambdaKt.rememberComposableLambda(271667163, true, new IconButtonLambda(this.navigator, 0), composer, 54), null, 0.0f, null, TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(Color.Companion.getWhite_0d7_KjU(), 0L, 0L, 0L, 0L, composer, TopAppBarDefaults.$stable << 15 | 6, 30), null, composer, 390, 186);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
