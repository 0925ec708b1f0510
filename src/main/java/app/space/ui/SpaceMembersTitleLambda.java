/*
 * Composable body that draws the members-screen title as fixed semi-bold text. It skips when
 * nothing changed and emits trace events only while tracing runs.
 */
package app.space.ui;

import app.compose.bridge.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SpaceMembersTitleLambda implements Function2 {
    public static final SpaceMembersTitleLambda INSTANCE = new SpaceMembersTitleLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Low two bits equal to 2 mean unchanged parameters and no forced recomposition. Together
        // with a skipping composer, that lets the whole group be skipped.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The start and end calls sit inside the same branch, so every trace event started
            // here is also closed.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(340538884, changed, -1, "com.quavaro.fjx.ui.screens.space.ComposableSingletons$SpaceMembersScreenKt.lambda-1.<anonymous> (SpaceMembersScreen.kt:41)");
            }
            TextKt.Text__4IGK_g("鲸域成员", null, 0L, 0L, null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131038);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
