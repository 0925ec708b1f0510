/*
 * Renders the publish screen's top app bar as a Compose content lambda. The title comes from a
 * shared content object, the navigation icon from a remembered lambda bound to the stored
 * navigator, and the colors use white as the container color.
 */
package app.publish;

import app.compose.bridge.AppBarKt;
import app.compose.bridge.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.compose.bridge.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import navigation.AppNavigator;
import app.ui.screens.IconButtonLambda;

public final class TopAppBarContent implements Function2 {
    public final AppNavigator state;

    public TopAppBarContent(AppNavigator appNavigator) {
        this.state = appNavigator;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips the whole body only when the low two bits of the changed value equal 2 and the
        // composer reports it may skip.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace start and end are both guarded by the same check, so events are only recorded
            // while tracing is active.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1600097961, intValue, -1, "com.sampleuser.fjx.ui.screens.publish.PublishScreen.<anonymous> (PublishScreen.kt:96)");
            }
            // The remembered lambda keeps the same icon button instance across recompositions
            // instead of rebuilding it on each call.
            AppBarKt.TopAppBar_GHTll3U(TopBarContent.content, null, ComposableLambdaKt.rememberComposableLambda(-173186141, true, new IconButtonLambda(this.state, 2), composer, 54), null, 0.0f, null, TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(Color.Companion.getWhite_0d7_KjU(), 0L, 0L, 0L, 0L, composer, TopAppBarDefaults.$stable << 15 | 6, 30), null, composer, 390, 186);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
