/*
 * A restart body shared by two tab-item composables. It saves one call's text, enabled flag,
 * onClick and changed mask, and kind chooses which composable is called again.
 */
package app.space.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import login.LoginScreenKt;

public final class StringRecomposeWrapper implements Function2 {

    public final int kind;
    public final String text;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changedFlags;

    public StringRecomposeWrapper(String text, boolean enabled, Function0 onClick, int changedFlags, int kind) {
        this.kind = kind;
        this.text = text;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        int k = kind;
        Composer composer = (Composer) o;
        ((Number) o2).intValue();
        // kind 0 calls SpacePromoScreenKt.tabItem, and any other value calls
        // LoginScreenKt.TabItem. Both get the same arguments and updated mask.
        switch (k) {
            case 0: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                SpacePromoScreenKt.tabItem(text, enabled, onClick, composer, updatedFlags);
                break;
            }
            default: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                LoginScreenKt.TabItem(text, enabled, onClick, composer, updatedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
