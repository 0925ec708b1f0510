/*
 * Emits the auto-mirrored filled back-arrow icon with a fixed content description. It holds no
 * state, so the single shared instance wrapped by AboutComposableSingletons.lambda2 serves every
 * composition.
 */
package app.settings.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import app.compose.bridge.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* Back arrow icon of the About screen's top app bar. */
public final class ArrowBackIconLambda implements Function2 {
    /**
     * One instance is enough because invoke reads nothing but its arguments.
     */
    public static final ArrowBackIconLambda INSTANCE = new ArrowBackIconLambda();

    public ArrowBackIconLambda() {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = ((Number) obj2).intValue();
        // Same skip rule as the other lambdas: bits at 2 plus a skipping composer keep the
        // previous icon.
        if ((iIntValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1754458897, iIntValue, -1, "com.example.fjx.ui.screens.settings.ComposableSingletons$AboutScreenKt.lambda-2.<anonymous> (AboutScreen.kt:34)");
            }
            // The content description is what accessibility services read for the icon. The
            // auto-mirrored variant flips the arrow in right-to-left layouts.
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "返回", null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
