/*
 * Draws the Settings screen's top app bar each time Compose invokes it. The title is
 * SettingsButtonContent.lambda1 and the navigation icon is an IconButtonLambda around the captured
 * navigator. The colors set a white container and the app's title color. The body is skipped when
 * nothing changed and the composer can skip.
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

/* Top app bar of the Settings screen. */
public final class SettingsTopAppBarLambda implements Function2 {
    /**
     * Only forwarded to the navigation-icon lambda.
     */
    public final AppNavigator navigator;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = ((Number) obj2).intValue();
        // A skippable call with the low bits at 2 keeps the previous bar; skipToGroupEnd keeps the
        // slot table aligned.
        if ((iIntValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1961977500, iIntValue, -1, "com.example.fjx.ui.screens.settings.SettingsScreen.<anonymous> (SettingsScreen.kt:92)");
            }
            // The icon lambda is remembered under its own key, so the bar gets a stable
            // navigation-icon instance across recompositions.
            AppBarKt.TopAppBar_GHTll3U((Function2) SettingsButtonContent.lambda1, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-242602658, true, new IconButtonLambda(this.navigator, 6), composer, 54), null, 0.0f, null, TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(Color.Companion.getWhite_0d7_KjU(), 0L, 0L, AppColors.getTitleColor(), 0L, composer, (TopAppBarDefaults.$stable << 15) | 3078, 22), null, composer, 390, 186);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    public SettingsTopAppBarLambda(AppNavigator appNavigator) {
        this.navigator = appNavigator;
    }
}
