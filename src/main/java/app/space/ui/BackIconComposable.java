/*
 * Draws a left keyboard-arrow icon with the content description "返回" and the default tint.
 * SpaceComposableSingletons.backLambda wraps the single instance under the key also used for the
 * trace event here.
 */
package app.space.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeftKt;
import app.compose.bridge.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BackIconComposable implements Function2 {
    public static final BackIconComposable instance = new BackIconComposable();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Uses the same skip rule as the other icon bodies: only a mask value of 2 together with a
        // skipping composer avoids redrawing.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1153701859, intValue, -1, "com.sampledev.fjx.ui.screens.space.ComposableSingletons$SpaceMembersScreenKt.lambda-2.<anonymous> (SpaceMembersScreen.kt:44)");
            }
            // The 0L tint is paired with a default mask of 12, so both the modifier and the tint
            // take the icon's defaults rather than a zero color.
            IconKt.Icon_ww6aTOc(KeyboardArrowLeftKt.getKeyboardArrowLeft(Icons.AutoMirrored.Filled.INSTANCE), "返回", null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
