/*
 * Restart lambda that re-invokes MySpaceDetailScreenKt.AuditStatusBanner with the stored title,
 * subtitle and click callback when Compose recomposes its scope. Both branches of kind make the
 * same call, so kind does not change the output.
 */
package app.space.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableTextWrapper implements Function2 {
    public final int kind;
    public final String title;
    public final String subtitle;
    public final Function0 onClick;
    public final int changedFlags;

    public ComposableTextWrapper(String str, String str2, Function0 function0, int changedFlags, int kind) {
        this.kind = kind;
        this.title = str;
        this.subtitle = str2;
        this.onClick = function0;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object objInvoke;
        switch (this.kind) {
            case 0:
                // The banner receives the stored flags with bit 1 set, normalised by
                // updateChangedFlags. The second argument must be an Integer because of the cast,
                // but its value is not used.
                int i = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                MySpaceDetailScreenKt.AuditStatusBanner(this.title, this.subtitle, this.onClick, composer, i);
                objInvoke = Unit.INSTANCE;
                break;
            default:
                int i2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                MySpaceDetailScreenKt.AuditStatusBanner(this.title, this.subtitle, this.onClick, composer2, i2);
                objInvoke = Unit.INSTANCE;
                break;
        }
        return objInvoke;
    }
}
