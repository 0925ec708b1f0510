/*
 * A stateless composable body, kept as one shared instance, that draws a fixed label in semi-bold
 * text. It follows the usual skip check and emits trace events when a trace is running.
 */
package app.space.ui;

import app.compose.bridge.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LeaveSpaceTextLambda implements Function2 {
    public static final LeaveSpaceTextLambda INSTANCE = new LeaveSpaceTextLambda();
    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        int changed = ((Number) o2).intValue();
        // The body runs unless the low two bits of changed equal 2 and the composer may skip. In
        // that case skipToGroupEnd passes over the group.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1493178376, changed, -1, "com.sampleuser.fjx.ui.screens.space.ComposableSingletons$SpaceContentScreenKt.lambda-3.<anonymous> (SpaceContentScreen.kt:90)");
            }
            // Only the text and font weight are given; every other Text parameter is null, 0 or
            // false. The trailing ints are the changed mask and two default masks that tell Text
            // to use its defaults for those.
            TextKt.Text__4IGK_g("退出鲸域", null, 0L, 0L, null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131038);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
