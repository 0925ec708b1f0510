/*
 * Draws a 20 dp close icon from the default icon set, tinted with a fixed packed color and
 * labelled "关闭" for accessibility, as a stateless composable body shared through one instance.
 */
package app.space.ui;

import app.compose.bridge.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import app.compose.bridge.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import app.compose.bridge.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CloseIconComposable implements Function2 {
    public static final CloseIconComposable instance = new CloseIconComposable();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The body is skipped only when the mask's low two bits equal 2 and the composer is
        // skipping; any other value, such as 3, draws the icon.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1892656993, intValue, -1, "com.sampledev.fjx.ui.screens.space.ComposableSingletons$MySpaceDetailScreenKt.lambda-11.<anonymous> (MySpaceDetailScreen.kt:507)");
            }
            // A default mask of 0 means every argument here is used as given, including the sized
            // modifier and the explicit color.
            IconKt.Icon_ww6aTOc(CloseKt.getClose(Icons.INSTANCE.getDefault()), "关闭", SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(20)), ColorKt.Color(4285231744L), composer, 3504, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
