/*
 * Restart block for composables called with two strings. Variant 0 calls AboutScreenKt.InfoRow
 * again, 1 calls EditSpaceComposablesKt.AuditStatusCard, and any other value calls
 * WalletScreenKt.BalanceItem. Each path sets the force bit on the saved changed mask before
 * updateChangedFlags, so the restarted call runs its body.
 */
package app.settings.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.space.ui.EditSpaceComposablesKt;
import app.wallet.WalletScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* Restarts a composable that takes two strings; variant selects which one. */
public final class TextRecomposeLambda implements Function2 {
    public final int variant;
    public final String label;
    public final String value;
    /**
     * Changed mask saved from the original call.
     */
    public final int changed;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (i) {
            case 0:
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                String str = this.label;
                AboutScreenKt.InfoRow(str, this.value, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                String str2 = this.label;
                EditSpaceComposablesKt.AuditStatusCard(str2, this.value, composer, iUpdateChangedFlags2);
                return Unit.INSTANCE;
            default:
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                String str3 = this.label;
                // BalanceItem takes a third parameter. Null fills its slot, and the trailing
                // default mask tells BalanceItem which parameters to replace with their defaults.
                WalletScreenKt.BalanceItem(str3, this.value, null, composer, iUpdateChangedFlags3, 4);
                return Unit.INSTANCE;
        }
    }

    /**
     * Arguments arrive as label, value, changed mask, variant.
     */
    public TextRecomposeLambda(String str, String str2, int i, int i2) {
        this.variant = i2;
        this.label = str;
        this.value = str2;
        this.changed = i;
    }
}
