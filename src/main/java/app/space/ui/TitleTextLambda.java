/*
 * Draws a fixed title string in semibold weight as a composable body that captures no state. One
 * shared INSTANCE is used, with 1579412542 as its trace key.
 */
package app.space.ui;

import app.compose.bridge.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TitleTextLambda implements Function2 {
    public static final TitleTextLambda INSTANCE = new TitleTextLambda();

    public TitleTextLambda() {
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer $composer = (Composer) composerArg;
        int $changed = ((Number) changedArg).intValue();
        // When the low two change bits equal 2 and the composer can skip, the text is not redrawn;
        // otherwise it is drawn between trace calls made only while tracing is active.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1579412542, $changed, -1, "com.quavaro.fjx.ui.screens.space.ComposableSingletons$MySpacesScreenKt.lambda-1.<anonymous> (MySpacesScreen.kt:49)");
            }
            // Only the text and FontWeight SemiBold are set; other arguments are null or 0, and
            // the fixed flag values 196614, 0 and 131038 go with that argument layout.
            TextKt.Text__4IGK_g("我的鲸域", null, 0L, 0L, null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 196614, 0, 131038);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
