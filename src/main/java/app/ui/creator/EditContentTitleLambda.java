/*
 * Draws the edit-content screen title as fixed semibold text. This is the lambda registered as
 * lambda1 in EditContentComposables. When the changed mask allows it, the group is skipped.
 * Otherwise the text is emitted, with trace events only while tracing is on.
 */
package app.ui.creator;

import app.compose.bridge.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EditContentTitleLambda implements Function2 {
    /**
     * Holds no state, so the single INSTANCE is reused.
     */
    public static final EditContentTitleLambda INSTANCE = new EditContentTitleLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips when the low two bits equal 2 and the composer can skip. A mask of 0, 1 or 3
        // always draws.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else if (ComposerKt.isTraceInProgress()) {
            // Key shared with the lambda1 registration in EditContentComposables.
            ComposerKt.traceEventStart(1181106583, intValue, -1, "com.quavaro.fjx.ui.screens.creator.ComposableSingletons$EditContentScreenKt.lambda-1.<anonymous> (EditContentScreen.kt:69)");
            // Only the text and a semibold weight are set. The remaining arguments are null or
            // zero, and the trailing masks mark them as defaulted.
            TextKt.Text__4IGK_g("编辑内容", null, 0L, 0L, null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131038);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Untraced copy of the text call above, to be kept identical.
            TextKt.Text__4IGK_g("编辑内容", null, 0L, 0L, null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131038);
        }
        return Unit.INSTANCE;
    }
}
