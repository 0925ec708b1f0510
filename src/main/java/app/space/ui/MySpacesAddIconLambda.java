/*
 * A stateless composable body, kept as one shared instance, that draws the default filled add
 * icon. It uses a fixed content-description string and a fixed tint.
 * ComposableLambdaHolder.thirdLambda wraps it through the lowercase field instance.
 */
package app.space.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AddKt;
import app.compose.bridge.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.ColorKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MySpacesAddIconLambda implements Function2 {
    public static final MySpacesAddIconLambda instance = new MySpacesAddIconLambda();
    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        int changed = ((Number) o2).intValue();
        // The body runs unless the low two bits of changed equal 2 and the composer may skip. In
        // that case skipToGroupEnd passes over the group.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1588567316, changed, -1, "com.sampleuser.fjx.ui.screens.space.ComposableSingletons$MySpacesScreenKt.lambda-3.<anonymous> (MySpacesScreen.kt:57)");
            }
            // The tint is built from a packed ARGB long rather than left at its default. That is
            // why the default mask here is 4, smaller than the 12 in the back icon.
            IconKt.Icon_ww6aTOc(AddKt.getAdd(Icons.INSTANCE.getDefault()), "创建鲸域", (androidx.compose.ui.Modifier) null, ColorKt.Color(4287323382L), composer, 3120, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
