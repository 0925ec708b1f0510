/*
 * Builds the top app bar for the edit-space screen. It captures one AppNavigator and passes it
 * into a remembered IconButtonLambda with mode 7, while the title comes from the shared
 * EditSpaceLambdas.titleLambda. The bar's colors start from white.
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

public final class EditSpaceTopBar implements Function2 {
    /**
     * Handed to the remembered icon button lambda; it is captured when this instance is built and
     * is not read anywhere else.
     */
    public final AppNavigator controller;

    public EditSpaceTopBar(AppNavigator controller) {
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer $composer = (Composer) composerArg;
        int $changed = ((Number) changedArg).intValue();
        // A skippable call with the low two change bits equal to 2 is skipped entirely, so the app
        // bar and its remembered icon lambda are left as they were.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-449600819, $changed, -1, "com.quavaro.fjx.ui.screens.space.EditSpaceScreen.<anonymous> (EditSpaceScreen.kt:78)");
            }
            TopAppBarDefaults topAppBarDefaults = TopAppBarDefaults.INSTANCE;
            // Key 1178233543 with tracking true keeps the icon button wrapper across
            // recompositions. The fourth argument is null, so unlike the other space top bars this
            // one gets no Function3 content, and the trailing flags are 390 and 186 instead of
            // 3462 and 178.
            AppBarKt.TopAppBar_GHTll3U((Function2) EditSpaceLambdas.titleLambda, null, (Function2) ComposableLambdaKt.rememberComposableLambda(1178233543, true, new IconButtonLambda(this.controller, 7), $composer, 54), null, 0.0f, null, topAppBarDefaults.topAppBarColors_zjMxDiM(Color.Companion.getWhite_0d7_KjU(), 0, 0, 0, 0, $composer, TopAppBarDefaults.$stable << 15 | 6, 30), null, $composer, 390, 186);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
