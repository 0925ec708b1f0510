/*
 * A composable slot for a row, called with scope, composer and change flags, that emits a single
 * IconButton. The click callback is kept in the composer's remembered slots and rebuilt only when
 * the navigator instance differs from the one seen last time, so recompositions hand IconButton
 * the same callback object. When the composer may skip and the flags show no change, nothing is
 * emitted and the earlier output stays.
 */
package app.publish;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.space.ui.ComposableLambdaHolder;
import app.ui.screens.NavigationCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import navigation.AppNavigator;

/**
 * Top bar action of the my-spaces screen: the add icon (ComposableLambdaHolder.thirdLambda), which
 * opens space creation (NavigationCallback 16).
 */
public final class ActionIconLambda implements Function3 {
    /**
     * Compared by instance on each composition to decide whether the remembered click callback
     * must be rebuilt.
     */
    public final AppNavigator controller;
    public final int kind;

    public ActionIconLambda(AppNavigator controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // If the flags pass this test while the composer is skipping, the whole body is skipped to
        // the end of its group.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Tracing starts only when a trace is in progress, and it is closed by the matching
            // end call after the button. Both calls sit in this branch, so a skipped call traces
            // nothing.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2135779543, changed, -1, "com.quavaro.fjx.ui.screens.space.MySpacesScreen.<anonymous>.<anonymous> (MySpacesScreen.kt:55)");
            }
            // The remember read and write must sit between this start and the endReplaceGroup
            // below; moving them out would shift the composer's slot positions.
            composer.startReplaceGroup(-1416406126);
            AppNavigator navigator = this.controller;
            boolean changedInstance = composer.changedInstance(navigator);
            Object remembered = composer.rememberedValue();
            // Empty means nothing has been remembered yet, as on first composition, so a callback
            // is built then as well as when the navigator changes.
            if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                remembered = new NavigationCallback(navigator, 16);
                composer.updateRememberedValue(remembered);
            }
            Function0 onClick = (Function0) remembered;
            composer.endReplaceGroup();
            // The holder's lambda is cast to the two-argument composable type that IconButton's
            // content slot takes.
            IconButtonKt.IconButton(onClick, null, false, null, null, (Function2) ComposableLambdaHolder.thirdLambda, composer, 196608, 30);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
