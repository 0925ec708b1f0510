/*
 * Draws the About screen's top app bar each time Compose invokes it with a composer and a changed
 * mask. The title is AboutComposableSingletons.lambda1. The navigation icon is an IconButtonLambda
 * built around the captured navigator and remembered under its own key. The colors give a white
 * container and the app's title color. When nothing changed and the composer can skip, the whole
 * body is bypassed.
 */
package app.settings.ui;

import app.compose.bridge.AppBarKt;
import app.compose.bridge.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.compose.bridge.Color;

import app.ui.screens.IconButtonLambda;

import theme.AppColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import navigation.AppNavigator;

/* Top app bar of the About screen. */
public final class AboutTopAppBarLambda implements Function2 {
    /**
     * Only handed to the navigation-icon lambda; the bar itself does not read it.
     */
    public final AppNavigator navigator;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = ((Number) obj2).intValue();
        // When the low two mask bits equal 2 and the composer can skip, the previous output is
        // kept, and skipToGroupEnd moves past this group so the slot table stays aligned.
        if ((iIntValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Both trace calls are guarded by the same check, so start and end pair up and tracing
            // adds no work when it is off.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(657039892, iIntValue, -1, "com.example.fjx.ui.screens.settings.AboutScreen.<anonymous> (AboutScreen.kt:30)");
            }
            // rememberComposableLambda keeps a stable lambda instance for this slot across
            // recompositions, so the bar does not see a new navigation-icon argument on every
            // pass.
            AppBarKt.TopAppBar_GHTll3U((Function2) AboutComposableSingletons.lambda1, null, (Function2) ComposableLambdaKt.rememberComposableLambda(1379153934, true, new IconButtonLambda(this.navigator, 4), composer, 54), null, 0.0f, null, TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(Color.Companion.getWhite_0d7_KjU(), 0L, 0L, AppColors.getTitleColor(), 0L, composer, (TopAppBarDefaults.$stable << 15) | 3078, 22), null, composer, 390, 186);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    public AboutTopAppBarLambda(AppNavigator appNavigator) {
        this.navigator = appNavigator;
    }
}
