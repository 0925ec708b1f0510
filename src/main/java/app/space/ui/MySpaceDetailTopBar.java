/*
 * Builds the top app bar for the space detail screen. It captures a State and an AppNavigator: the
 * navigator goes to a remembered IconButtonLambda with mode 8, and both go to a remembered
 * ScreenSlotContent of kind 0 passed as the bar's Function3 content. The title is the shared
 * SpaceComposables.lambda$3, and the colors start from white.
 */
package app.space.ui;

import app.compose.bridge.AppBarKt;
import app.compose.bridge.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.compose.bridge.Color;

import app.ui.screens.IconButtonLambda;
import navigation.AppNavigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class MySpaceDetailTopBar implements Function2 {
    public final AppNavigator controller;
    /**
     * Read only by the ScreenSlotContent built in invoke; this class itself never reads its value.
     */
    public final State state;

    public MySpaceDetailTopBar(State state, AppNavigator controller) {
        this.controller = controller;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer $composer = (Composer) composerArg;
        int $changed = ((Number) changedArg).intValue();
        // A skippable call with the low two change bits equal to 2 skips the whole bar, so neither
        // remembered lambda is rebuilt.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-67025668, $changed, -1, "com.quavaro.fjx.ui.screens.space.MySpaceDetailScreen.<anonymous> (MySpaceDetailScreen.kt:170)");
            }
            TopAppBarDefaults topAppBarDefaults = TopAppBarDefaults.INSTANCE;
            // Keys -905320970 and 1817933677 with tracking true let the composer keep the same
            // icon button and slot wrappers across recompositions, so a new IconButtonLambda or
            // ScreenSlotContent does not replace the remembered one each time. The trailing flags
            // 3462 and 178 match the ones used by the my-spaces top bar.
            AppBarKt.TopAppBar_GHTll3U((Function2) SpaceComposables.lambda$3, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-905320970, true, new IconButtonLambda(controller, 8), $composer, 54), (Function3) ComposableLambdaKt.rememberComposableLambda(1817933677, true, new ScreenSlotContent(0, state, controller), $composer, 54), 0.0f, null, topAppBarDefaults.topAppBarColors_zjMxDiM(Color.Companion.getWhite_0d7_KjU(), 0, 0, 0, 0, $composer, TopAppBarDefaults.$stable << 15 | 6, 30), null, $composer, 3462, 178);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
