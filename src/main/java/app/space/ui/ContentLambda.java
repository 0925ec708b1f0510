/*
 * Recomposes one item row after Compose restarts its scope. The lambda stores the item, a boolean,
 * a click callback and the caller's change flags, and invoke passes them unchanged to one of four
 * item composables in other packages. No state is shared between instances, and each call returns
 * Unit.
 */
package app.space.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.support.CustomerServiceUi;
import app.support.FaqItem;
import app.wallet.WithdrawScreenKt;
import com.quavaro.fjx.data.model.Space;
import com.quavaro.fjx.data.model.WithdrawAccount;
import navigation.NavTab;
import navigation.NavigationKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Restart lambda shared by several item composables; kind selects the one that is recomposed.
public final class ContentLambda implements Function2 {
    /**
     * Value 0 draws a space card, 1 a FAQ item and 2 a withdraw account row; every other value,
     * including negatives, falls to the navigation tab item, so target must have the type the
     * branch casts to or the cast throws ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final boolean flag;
    public final Function0 onClick;
    /**
     * These are the flags the item composable was first called with; every branch builds its flags
     * from this field, not from the second invoke argument.
     */
    public final int changed;

    public ContentLambda(Object target, boolean flag, Function0 onClick, int changed, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                Space space = (Space) target;
                Composer $composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Bit 1 is set before updateChangedFlags runs, so stored flags of 6 go in as 7 and
                // stored flags of 7 stay 7.
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                MySpacesScreenKt.spaceCard(space, flag, this.onClick, $composer, updatedChanged);
                return Unit.INSTANCE;
            case 1:
                FaqItem item = (FaqItem) target;
                Composer $composer2 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int updatedChanged2 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                CustomerServiceUi.FaqItemView(item, flag, this.onClick, $composer2, updatedChanged2);
                return Unit.INSTANCE;
            case 2:
                WithdrawAccount account = (WithdrawAccount) target;
                Composer $composer3 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int updatedChanged3 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                WithdrawScreenKt.AccountItem(account, flag, this.onClick, $composer3, updatedChanged3);
                return Unit.INSTANCE;
            default:
                // Reached for any kind other than 0, 1 or 2, so a stray kind value ends up drawing
                // a navigation tab item.
                NavTab tab = (NavTab) target;
                Composer $composer4 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int updatedChanged4 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                NavigationKt.ModernNavItem(tab, flag, this.onClick, $composer4, updatedChanged4);
                return Unit.INSTANCE;
        }
    }
}
