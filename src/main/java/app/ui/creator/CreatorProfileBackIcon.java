/*
 * Draws a back-arrow icon with a fixed content description for the creator profile screen. This is
 * the lambda registered as lambda1 in ProfileComposables. If the changed mask's low two bits equal
 * 2 and the composer is skipping, the group is skipped. Otherwise the icon is emitted, with trace
 * events added while tracing is active.
 */
package app.ui.creator;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import app.compose.bridge.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CreatorProfileBackIcon implements Function2 {
    /**
     * Has no fields, so the shared INSTANCE can be reused across compositions.
     */
    public static final CreatorProfileBackIcon INSTANCE = new CreatorProfileBackIcon();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // A mask such as 2 with a skipping composer keeps the earlier output, and no icon call
        // runs.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else if (ComposerKt.isTraceInProgress()) {
            // This key is the same one ProfileComposables passes when registering lambda1.
            ComposerKt.traceEventStart(489584339, intValue, -1, "com.quavaro.fjx.ui.screens.creator.ComposableSingletons$CreatorProfileScreenKt.lambda-1.<anonymous> (CreatorProfileScreen.kt:85)");
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "返回", null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Untraced duplicate of the icon call, to be kept identical to the traced one.
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "返回", null, 0L, composer, 48, 12);
        }
        return Unit.INSTANCE;
    }
}
