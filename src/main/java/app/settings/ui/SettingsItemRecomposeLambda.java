/*
 * Restart block for SettingsComposables.SettingsItem. It captures every argument of the original
 * call plus its changed and default masks. On recomposition it calls SettingsItem again with them,
 * forcing the body to run.
 */
package app.settings.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/* Restarts a settings item composable with its captured arguments. */
public final class SettingsItemRecomposeLambda implements Function2 {
    public final int icon;
    public final long iconTint;
    public final String title;
    public final String subtitle;
    public final long textColor;
    public final boolean showArrow;
    public final Function0 onClick;
    /**
     * Changed mask of the original call; it gets the force bit on restart.
     */
    public final int changed;
    /**
     * Default mask, passed through unchanged so parameters the original call left at their
     * defaults stay defaulted.
     */
    public final int defaults;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Only the changed mask is altered. For example, a saved 6 becomes 6|1 = 7 before
        // updateChangedFlags.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SettingsComposables.SettingsItem(this.icon, this.iconTint, this.title, this.subtitle, this.textColor, this.showArrow, this.onClick, composer, iUpdateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }

    /**
     * The constructor takes the arguments in SettingsItem's own order, then the two masks.
     */
    public SettingsItemRecomposeLambda(int i, long j, String str, String str2, long j2, boolean z, Function0 function0, int i2, int i3) {
        this.icon = i;
        this.iconTint = j;
        this.title = str;
        this.subtitle = str2;
        this.textColor = j2;
        this.showArrow = z;
        this.onClick = function0;
        this.changed = i2;
        this.defaults = i3;
    }
}
