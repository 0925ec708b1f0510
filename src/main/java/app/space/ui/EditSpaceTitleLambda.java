/*
 * Composable body that draws the edit-space title as fixed semi-bold text and skips its work when
 * Compose reports that nothing changed.
 */
package app.space.ui;

import app.compose.bridge.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EditSpaceTitleLambda implements Function2 {
    public static final EditSpaceTitleLambda INSTANCE = new EditSpaceTitleLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // (changed & 3) == 2 means no parameter changed and recomposition is not forced. Only in
        // that case, and only while the composer is skipping, is the group skipped.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace events open and close only while tracing is active, under the same id that
            // EditSpaceLambdas registers for this lambda.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1768600183, changed, -1, "com.quavaro.fjx.ui.screens.space.ComposableSingletons$EditSpaceScreenKt.lambda-1.<anonymous> (EditSpaceScreen.kt:79)");
            }
            TextKt.Text__4IGK_g("编辑鲸域", null, 0L, 0L, null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131038);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
