/*
 * Composable body that draws the auto-mirrored back arrow in white with a fixed content
 * description. It uses the same skip and trace handling as the other singleton content lambdas.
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

public final class SpaceBackIconLambda implements Function2 {
    public static final SpaceBackIconLambda INSTANCE = new SpaceBackIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Skips only when the low two bits of changed equal 2 and the composer is skipping;
        // otherwise the icon is emitted.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The trace id here equals the key that SpaceComposableLambdas.backIconLambda is
            // created with.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1823339363, changed, -1, "com.quavaro.fjx.ui.screens.space.ComposableSingletons$SpaceDetailScreenKt.lambda-1.<anonymous> (SpaceDetailScreen.kt:133)");
            }
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "返回", null, Color.Companion.getWhite_0d7_KjU(), composer, 3120, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
