/*
 * Draws a left-pointing, auto-mirrored arrow icon as a composable body with no captured state, so
 * one shared INSTANCE serves every caller; SpaceComposables wraps it under key 490902393, the same
 * key this body passes when it starts tracing.
 */
package app.space.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeftKt;
import app.compose.bridge.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BackIconLambda implements Function2 {
    public static final BackIconLambda INSTANCE = new BackIconLambda();

    public BackIconLambda() {
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer $composer = (Composer) composerArg;
        int $changed = ((Number) changedArg).intValue();
        // When the low two bits of the change flags equal 2 and the composer reports it may skip,
        // the group is skipped and nothing is drawn; otherwise the icon is emitted between trace
        // start and end calls, which run only while tracing is active.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(490902393, $changed, -1, "com.quavaro.fjx.ui.screens.space.ComposableSingletons$MySpaceDetailScreenKt.lambda-4.<anonymous> (MySpaceDetailScreen.kt:174)");
            }
            // The icon gets the literal text as its second argument, a null modifier and a 0L
            // color, with fixed flag values 48 and 12.
            IconKt.Icon_ww6aTOc(KeyboardArrowLeftKt.getKeyboardArrowLeft(Icons.AutoMirrored.Filled.INSTANCE), "返回", null, 0L, $composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
