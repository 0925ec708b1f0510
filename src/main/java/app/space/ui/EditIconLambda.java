/*
 * Draws the default edit icon in one fixed color as a composable body with no captured state,
 * exposed through a single INSTANCE. SpaceComposables wraps that INSTANCE under key -617984694,
 * the same key used here when tracing starts.
 */
package app.space.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.EditKt;
import app.compose.bridge.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.ColorKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EditIconLambda implements Function2 {
    public static final EditIconLambda INSTANCE = new EditIconLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer $composer = (Composer) composerArg;
        int $changed = ((Number) changedArg).intValue();
        // If the low two change bits equal 2 and the composer can skip, the group is skipped;
        // otherwise the icon is drawn, wrapped in trace start and end calls only while tracing is
        // active.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-617984694, $changed, -1, "com.quavaro.fjx.ui.screens.space.ComposableSingletons$MySpaceDetailScreenKt.lambda-5.<anonymous> (MySpaceDetailScreen.kt:182)");
            }
            // Unlike the back arrow, this icon passes an explicit Color built from a packed long,
            // and its fixed flag values 3120 and 4 differ to match.
            IconKt.Icon_ww6aTOc(EditKt.getEdit(Icons.INSTANCE.getDefault()), "编辑", null, ColorKt.Color(4287323382L), $composer, 3120, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
