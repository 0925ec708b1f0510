/*
 * Acts as the restart block for composables that take a single content slot. When Compose
 * recomposes the scope it calls invoke. Variant 0 calls SettingsComposables.SettingsSection again
 * and any other variant calls WithdrawScreenKt.FormCard, each with the captured content and the
 * saved changed flags.
 */
package app.settings.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.wallet.WithdrawScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/* Restarts a composable that takes a content slot; variant selects which one. */
public final class ContentRecomposeLambda implements Function2 {
    public final int variant;
    public final Function3 content;
    /**
     * Changed mask from the original call, reused for each restart.
     */
    public final int changed;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (i) {
            case 0:
                // OR-ing in 1 sets the force bit so the restarted call runs its body instead of
                // skipping, and updateChangedFlags adapts the saved flags to the new call.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function3 function3 = this.content;
                SettingsComposables.SettingsSection(function3, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            default:
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function3 function32 = this.content;
                WithdrawScreenKt.FormCard(function32, composer, iUpdateChangedFlags2);
                return Unit.INSTANCE;
        }
    }

    /**
     * Arguments arrive as changed mask, variant, content, unlike the field order.
     */
    public ContentRecomposeLambda(int i, int i2, Function3 function3) {
        this.variant = i2;
        this.content = function3;
        this.changed = i;
    }
}
