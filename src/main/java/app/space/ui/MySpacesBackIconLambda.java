/*
 * Draws the same left-pointing, auto-mirrored arrow icon with the same literal text as
 * BackIconLambda, differing only in the key 1928357021 passed when tracing starts. It captures no
 * state, so one shared INSTANCE serves every caller.
 */
package app.space.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeftKt;
import app.compose.bridge.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MySpacesBackIconLambda implements Function2 {
    public static final MySpacesBackIconLambda INSTANCE = new MySpacesBackIconLambda();

    public MySpacesBackIconLambda() {
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer $composer = (Composer) composerArg;
        int $changed = ((Number) changedArg).intValue();
        // When the low two change bits equal 2 and the composer reports it may skip, the group is
        // skipped; otherwise the icon is drawn, with trace start and end calls made only while
        // tracing is active.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1928357021, $changed, -1, "com.quavaro.fjx.ui.screens.space.ComposableSingletons$MySpacesScreenKt.lambda-2.<anonymous> (MySpacesScreen.kt:52)");
            }
            // No modifier and a 0L color are passed, and the fixed flag values 48 and 12 match
            // those in BackIconLambda.
            IconKt.Icon_ww6aTOc(KeyboardArrowLeftKt.getKeyboardArrowLeft(Icons.AutoMirrored.Filled.INSTANCE), "返回", null, 0L, $composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
