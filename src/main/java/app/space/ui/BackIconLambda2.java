/*
 * A stateless composable body, kept as one shared instance, that draws the auto-mirrored filled
 * back-arrow icon with a fixed content-description string and the default tint.
 * ComposableLambdaRegistry.lambda5 wraps it under key 365470074, the same key this body passes to
 * traceEventStart.
 */
package app.space.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import app.compose.bridge.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BackIconLambda2 implements Function2 {
    public static final BackIconLambda2 INSTANCE = new BackIconLambda2();
    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        int changed = ((Number) o2).intValue();
        // The body runs unless the low two bits of changed equal 2 and the composer reports it may
        // skip. In that case skipToGroupEnd moves past the group without drawing, so the slot
        // table stays in step.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(365470074, changed, -1, "com.sampleuser.fjx.ui.screens.space.ComposableSingletons$SpaceContentScreenKt.lambda-5.<anonymous> (SpaceContentScreen.kt:132)");
            }
            // 48 and 12 are the changed and default bitmasks for Icon; the null modifier and 0L
            // color are left for Icon to replace with its defaults.
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "返回", (androidx.compose.ui.Modifier) null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
