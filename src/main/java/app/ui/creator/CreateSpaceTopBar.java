/*
 * Renders the create-space top app bar. The title is CreateSpaceComposables.lambda3, and the
 * navigation icon is a remembered composable lambda built from IconButtonLambda with the stored
 * navigator and selector 19. Colors come from TopAppBarDefaults, with white as the first color
 * argument. Like the icon lambdas, it skips when the changed mask allows and traces only while
 * tracing is active.
 */
package app.ui.creator;

import app.compose.bridge.AppBarKt;
import app.compose.bridge.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.compose.bridge.Color;

import app.ui.screens.IconButtonLambda;
import navigation.AppNavigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CreateSpaceTopBar implements Function2 {
    /**
     * Captured so the navigation-icon lambda can act on navigation. It is passed through unchanged
     * on every composition.
     */
    public final AppNavigator navigator;

    public CreateSpaceTopBar(AppNavigator appNavigator) {
        this.navigator = appNavigator;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Low bits equal to 2 plus a skipping composer means the bar is left as it was and no new
        // lambda is remembered.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-473689151, intValue, -1, "com.quavaro.fjx.ui.screens.creator.CreateSpaceScreen.<anonymous> (CreateSpaceScreen.kt:101)");
            // rememberComposableLambda keeps the navigation-icon lambda across recompositions
            // under its key, rather than creating a new one each time. The 19 selects which
            // IconButtonLambda behaviour runs.
            AppBarKt.TopAppBar_GHTll3U(CreateSpaceComposables.lambda3, null, ComposableLambdaKt.rememberComposableLambda(-605535813, true, new IconButtonLambda(this.navigator, 19), composer, 54), null, 0.0f, null, TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(Color.Companion.getWhite_0d7_KjU(), 0L, 0L, 0L, 0L, composer, TopAppBarDefaults.$stable << 15 | 6, 30), null, composer, 390, 186);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Untraced duplicate of the call above. Any change to title, icon, or colors must be
            // made in both branches.
            AppBarKt.TopAppBar_GHTll3U(CreateSpaceComposables.lambda3, null, ComposableLambdaKt.rememberComposableLambda(-605535813, true, new IconButtonLambda(this.navigator, 19), composer, 54), null, 0.0f, null, TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(Color.Companion.getWhite_0d7_KjU(), 0L, 0L, 0L, 0L, composer, TopAppBarDefaults.$stable << 15 | 6, 30), null, composer, 390, 186);
        }
        return Unit.INSTANCE;
    }
}
