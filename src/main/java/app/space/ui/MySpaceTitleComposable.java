/*
 * Shows the fixed title text "我的鲸域" in semi-bold weight as a stateless composable body shared
 * through one instance.
 */
package app.space.ui;

import app.compose.bridge.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MySpaceTitleComposable implements Function2 {
    public static final MySpaceTitleComposable instance = new MySpaceTitleComposable();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Drawing is skipped only when the mask's low two bits equal 2 and the composer is
        // skipping.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-831736392, intValue, -1, "com.sampledev.fjx.ui.screens.space.ComposableSingletons$MySpaceDetailScreenKt.lambda-3.<anonymous> (MySpaceDetailScreen.kt:171)");
            }
            // Only the text and font weight are set here; the remaining arguments are placeholders
            // that the default mask marks to take their defaults.
            TextKt.Text__4IGK_g("我的鲸域", null, 0L, 0L, null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131038);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
