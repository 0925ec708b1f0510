/*
 * Draws a white auto-mirrored back-arrow icon with the content description "返回" as a stateless
 * composable body shared through one instance. SpacePromoComposables wraps that instance in a
 * composable lambda under the same key that the trace event here uses.
 */
package app.space.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import app.compose.bridge.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import app.compose.bridge.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ArrowBackIconComposable implements Function2 {
    public static final ArrowBackIconComposable instance = new ArrowBackIconComposable();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The body is skipped only when the low two bits of the change mask equal 2 and the
        // composer allows skipping. For example, a mask of 2 while skipping jumps to the group
        // end, while a mask of 3 always draws.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(300779310, intValue, -1, "com.sampledev.fjx.ui.screens.space.ComposableSingletons$SpacePromoScreenKt.lambda-1.<anonymous> (SpacePromoScreen.kt:227)");
            }
            // The default mask 4 leaves only the modifier at its default, so the white tint given
            // here is used.
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "返回", null, Color.Companion.getWhite_0d7_KjU(), composer, 3120, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
