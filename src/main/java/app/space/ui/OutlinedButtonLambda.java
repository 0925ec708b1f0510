/*
 * Draws an outlined button that shares two MutableState objects with its screen. A click runs a
 * remembered ResetFlagsAction of mode 1 built on both states, and the button's content is the
 * shared SpaceComposables.lambda$2. The button has a 12 dp rounded shape, 45 percent of the
 * available width and outlined colors with one packed color value.
 */
package app.space.ui;

import app.compose.bridge.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import app.compose.bridge.RoundedCornerShapeKt;
import androidx.compose.material3.ButtonColors;
import app.compose.bridge.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import app.compose.bridge.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class OutlinedButtonLambda implements Function2 {
    /**
     * Captured once at construction; both states reach ResetFlagsAction only the first time invoke
     * creates the remembered action.
     */
    public final MutableState firstState;
    public final MutableState secondState;

    public OutlinedButtonLambda(MutableState mutableState, MutableState secondMutableState) {
        this.firstState = mutableState;
        this.secondState = secondMutableState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer $composer = (Composer) composerArg;
        int $changed = ((Number) changedArg).intValue();
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(632483913, $changed, -1, "com.quavaro.fjx.ui.screens.space.MySpaceDetailScreen.<anonymous> (MySpaceDetailScreen.kt:149)");
            }
            // 12 is converted to float and wrapped as a Dp before the shape is built, so every
            // corner gets the same radius.
            RoundedCornerShape shape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(((float) 12)));
            // Fraction 0.45 makes the button take 45 percent of the available width, for example
            // 180 out of 400.
            Modifier modifier = SizeKt.fillMaxWidth(Modifier.Companion, 0.45f);
            ButtonDefaults buttonDefaults = ButtonDefaults.INSTANCE;
            ButtonColors colors = buttonDefaults.outlinedButtonColors_ro_MJ88(0L, ColorKt.Color(4285231744L), 0L, 0L, $composer, ButtonDefaults.$stable << 12 | 48, 13);
            // The replace group keeps the remembered slot read and written below at a stable
            // position in the composition, so the same cached click action is found on each
            // recomposition.
            $composer.startReplaceGroup(1296924927);
            Object remembered = $composer.rememberedValue();
            // The action is built only while the slot still holds the composer's empty marker;
            // later recompositions reuse the stored instance, so the button keeps the same onClick
            // identity and keeps the states it was first built with.
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = new ResetFlagsAction(this.firstState, this.secondState, 1);
                $composer.updateRememberedValue(remembered);
            }
            Function0 onClick = (Function0) remembered;
            $composer.endReplaceGroup();
            // The Function3 content is the shared SpaceComposables.lambda$2 singleton, and the
            // fixed flag values 805306422 and 484 go to OutlinedButton with the arguments left as
            // null or false.
            ButtonKt.OutlinedButton(onClick, modifier, false, shape, colors, null, null, null, null, (Function3) SpaceComposables.lambda$2, $composer, 805306422, 484);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
