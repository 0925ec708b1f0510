/*
 * Draws the white top app bar for the space members screen. It holds the navigator so that the
 * navigation icon can act on it. The title comes from SpaceComposableSingletons.buttonLambda, and
 * the navigation icon comes from an IconButtonLambda built with variant 11. Drawing is skipped
 * when the mask's low two bits equal 2 and the composer is skipping.
 */
package app.space.ui;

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

public final class SpaceMembersScaffold implements Function2 {
    public final AppNavigator navigator;

    public SpaceMembersScaffold(AppNavigator appNavigator) {
        this.navigator = appNavigator;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1652585152, intValue, -1, "com.sampledev.fjx.ui.screens.space.SpaceMembersScreen.<anonymous> (SpaceMembersScreen.kt:40)");
            }
            // rememberComposableLambda keeps one lambda across recompositions under its key and
            // updates its captured body, so the current navigator is used without rebuilding the
            // icon lambda.
            AppBarKt.TopAppBar_GHTll3U((Function2) SpaceComposableSingletons.buttonLambda, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1444864378, true, new IconButtonLambda(navigator, 11), composer, 54), null, 0.0f, null, TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(Color.Companion.getWhite_0d7_KjU(), 0L, 0L, 0L, 0L, composer, (TopAppBarDefaults.$stable << 15) | 6, 30), null, composer, 390, 186);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
