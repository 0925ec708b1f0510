/*
 * Restart lambda that re-invokes one of two composables with the stored text and callback when
 * Compose recomposes its scope. kind chooses the target: 0 calls SpaceListScreenKt.ErrorState, and
 * any other value calls the section composable of ContactUnlocksScreen.
 */
package app.space.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.creator.ContactUnlocksScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableRetryWrapper implements Function2 {
    public final int kind;
    public final String text;
    public final Function0 onAction;
    public final int changedFlags;

    public ComposableRetryWrapper(String str, Function0 function0, int changedFlags, int kind) {
        this.kind = kind;
        this.text = str;
        this.onAction = function0;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object objInvoke;
        switch (this.kind) {
            case 0:
                // Sets bit 1 of the stored flags and normalises them with updateChangedFlags
                // before passing them on. The second argument is only cast, so anything other than
                // an Integer fails with ClassCastException.
                int i = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                SpaceListScreenKt.ErrorState(this.text, this.onAction, composer, i);
                objInvoke = Unit.INSTANCE;
                break;
            default:
                int i2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                ContactUnlocksScreen.WechatIdSection(this.text, this.onAction, composer2, i2);
                objInvoke = Unit.INSTANCE;
                break;
        }
        return objInvoke;
    }
}
