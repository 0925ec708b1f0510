/*
 * Adapts three different composable calls to one two-argument Compose content lambda. Each
 * constructor fixes the mode and stores its arguments in the shared fields, so primary and
 * secondary hold different types depending on which constructor was used. When Compose invokes the
 * lambda with a Composer and an Integer, it casts the stored values back to the types its mode
 * expects and forwards them, together with recomputed changed flags, to the matching composable.
 */
package app.publish;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.ui.creator.CreatorApplyViews;

public final class ComposeLambda implements Function2 {
    // Selects which composable is recomposed by this lambda.
    public final int mode;
    /**
     * String for mode 0 and mode 2, ImageVector for mode 1; cast in invoke according to mode.
     */
    public final Object primary;
    public final String label;
    public final boolean enabled;
    public final Function0 onClick;
    /**
     * String for mode 0, Modifier for modes 1 and 2.
     */
    public final Object secondary;
    /**
     * Changed flags captured at creation; invoke ORs in bit 1 before recomputing them, so 6
     * becomes 7 before updateChangedFlags runs.
     */
    public final int changedFlags;

    public ComposeLambda(ImageVector imageVector, String str, boolean z, Function0 function0, Modifier modifier, int i) {
        this.mode = 1;
        this.primary = imageVector;
        this.label = str;
        this.enabled = z;
        this.onClick = function0;
        this.secondary = modifier;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Mode 0 renders a publish target card, mode 1 a media type option, and any other mode a
        // platform chip; a mismatch between mode and stored types would fail at the casts.
        switch (this.mode) {
            case 0:
                String str = (String) this.primary;
                String str2 = (String) this.secondary;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PublishScreenKt.publishTargetCard(this.label, str, str2, this.enabled, this.onClick, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                ImageVector imageVector = (ImageVector) this.primary;
                Modifier modifier = (Modifier) this.secondary;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PublishScreenKt.mediaTypeOption(imageVector, this.label, this.enabled, this.onClick, modifier, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            // Reached by mode 2, the only other mode the constructors set.
            default:
                String str3 = (String) this.primary;
                Modifier modifier2 = (Modifier) this.secondary;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CreatorApplyViews.PlatformChipWithIcon(this.label, str3, this.enabled, this.onClick, modifier2, composer3, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }

    /**
     * Three strings map to label, primary and secondary in that order, unlike the other
     * constructors.
     */
    public ComposeLambda(String str, String str2, String str3, boolean z, Function0 function0, int i) {
        this.mode = 0;
        this.label = str;
        this.primary = str2;
        this.secondary = str3;
        this.enabled = z;
        this.onClick = function0;
        this.changedFlags = i;
    }

    public ComposeLambda(String str, String str2, boolean z, Function0 function0, Modifier modifier, int i) {
        this.mode = 2;
        this.label = str;
        this.primary = str2;
        this.enabled = z;
        this.onClick = function0;
        this.secondary = modifier;
        this.changedFlags = i;
    }
}
