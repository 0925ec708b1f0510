/*
 * Draws a left-pointing keyboard-arrow icon with a fixed content description for the edit-content
 * screen. This is the lambda registered as lambda2 in EditContentComposables. It skips when the
 * low two bits of the changed mask equal 2 and the composer is skipping. Otherwise it emits the
 * icon, with trace events only while tracing is active.
 */
package app.ui.creator;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeftKt;
import app.compose.bridge.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EditContentBackIcon implements Function2 {
    /**
     * Stateless, so one INSTANCE is shared.
     */
    public static final EditContentBackIcon INSTANCE = new EditContentBackIcon();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // For example, intValue 2 gives 2 & 3 = 2, so a skipping composer leaves the icon as it
        // was.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else if (ComposerKt.isTraceInProgress()) {
            // Matches the key used for lambda2 in EditContentComposables.
            ComposerKt.traceEventStart(1883177014, intValue, -1, "com.quavaro.fjx.ui.screens.creator.ComposableSingletons$EditContentScreenKt.lambda-2.<anonymous> (EditContentScreen.kt:72)");
            IconKt.Icon_ww6aTOc(KeyboardArrowLeftKt.getKeyboardArrowLeft(Icons.AutoMirrored.Filled.INSTANCE), "返回", null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Same icon call without tracing. Both branches must change together.
            IconKt.Icon_ww6aTOc(KeyboardArrowLeftKt.getKeyboardArrowLeft(Icons.AutoMirrored.Filled.INSTANCE), "返回", null, 0L, composer, 48, 12);
        }
        return Unit.INSTANCE;
    }
}
