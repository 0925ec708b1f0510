/*
 * Composable body that builds the top app bar of the space content screen from three remembered
 * child lambdas. The title reads the shared title state, the navigation button is built from the
 * navigator, and the actions use the title and menu states. The whole bar is skipped when Compose
 * reports unchanged input and the composer is skipping.
 */
package app.space.ui;

import app.compose.bridge.AppBarKt;
import app.compose.bridge.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.compose.bridge.Color;

import navigation.AppNavigator;
import app.ui.screens.IconButtonLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SpaceTopBarContent implements Function2 {
    public final State titleState;
    /**
     * Holds the navigator that is passed to IconButtonLambda with kind 10 to build the navigation
     * button.
     */
    public final AppNavigator viewModelState;
    public final MutableState menuState;

    public SpaceTopBarContent(State state, AppNavigator appNavigator, MutableState mutableState) {
        this.titleState = state;
        this.viewModelState = appNavigator;
        this.menuState = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(721213821, changed, -1, "com.quavaro.fjx.ui.screens.space.SpaceContentScreen.<anonymous> (SpaceContentScreen.kt:128)");
            }
            // With tracking on, rememberComposableLambda keeps each child lambda across
            // recompositions under its fixed key, so it is updated with the current states rather
            // than recreated. The container colour is white, and the other bar colours keep their
            // defaults.
            AppBarKt.TopAppBar_GHTll3U((Function2) ComposableLambdaKt.rememberComposableLambda(76123193, true, new SpaceTopBarTitle(this.titleState), composer, 54), null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1854378633, true, new IconButtonLambda(this.viewModelState, 10), composer, 54), (Function3) ComposableLambdaKt.rememberComposableLambda(-1524208786, true, new SpaceScreenLambda(this.titleState, this.menuState, 1), composer, 54), 0.0f, null, TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(Color.Companion.getWhite_0d7_KjU(), 0L, 0L, 0L, 0L, composer, (TopAppBarDefaults.$stable << 15) | 6, 30), null, composer, 3462, 178);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
