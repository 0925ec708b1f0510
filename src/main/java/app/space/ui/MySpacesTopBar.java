/*
 * Builds the top app bar for the my-spaces list screen. One captured AppNavigator feeds both a
 * remembered IconButtonLambda with mode 9 and a remembered ActionIconLambda with mode 1, which
 * fill the bar's Function2 and Function3 slots. The title is ComposableLambdaHolder.firstLambda,
 * and the colors start from white.
 */
package app.space.ui;

import app.compose.bridge.AppBarKt;
import app.compose.bridge.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.compose.bridge.Color;

import app.publish.ActionIconLambda;
import app.ui.screens.IconButtonLambda;
import navigation.AppNavigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class MySpacesTopBar implements Function2 {
    /**
     * Shared by both remembered lambdas built in invoke, so the icon button and the action icon
     * act on the same navigator.
     */
    public final AppNavigator controller;

    public MySpacesTopBar(AppNavigator controller) {
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer $composer = (Composer) composerArg;
        int $changed = ((Number) changedArg).intValue();
        // A skippable call with the low two change bits equal to 2 skips the bar, and the
        // remembered lambdas from the last composition stay in place.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-99402374, $changed, -1, "com.quavaro.fjx.ui.screens.space.MySpacesScreen.<anonymous> (MySpacesScreen.kt:48)");
            }
            TopAppBarDefaults topAppBarDefaults = TopAppBarDefaults.INSTANCE;
            // Keys 763365312 and -2135779543 with tracking true keep the same icon and action
            // wrappers across recompositions. The argument layout and the trailing flags 3462 and
            // 178 match those of the space detail top bar, so the two bars differ only in title,
            // modes and action content.
            AppBarKt.TopAppBar_GHTll3U((Function2) ComposableLambdaHolder.firstLambda, null, (Function2) ComposableLambdaKt.rememberComposableLambda(763365312, true, new IconButtonLambda(controller, 9), $composer, 54), (Function3) ComposableLambdaKt.rememberComposableLambda(-2135779543, true, new ActionIconLambda(controller, 1), $composer, 54), 0.0f, null, topAppBarDefaults.topAppBarColors_zjMxDiM(Color.Companion.getWhite_0d7_KjU(), 0, 0, 0, 0, $composer, TopAppBarDefaults.$stable << 15 | 6, 30), null, $composer, 3462, 178);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
