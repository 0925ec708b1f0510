/*
 * Restart block for screens whose only parameter is an AppNavigator. Variant 0 calls
 * AboutScreenKt.AboutScreen again and any other variant calls
 * CustomerServiceUi.CustomerServiceScreen. Both get the captured navigator and the saved changed
 * flags with the force bit set.
 */
package app.settings.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.support.CustomerServiceUi;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import navigation.AppNavigator;

/* Restarts a screen composable that takes the navigator; variant selects which one. */
public final class ParamRecomposeLambda implements Function2 {
    public final int variant;
    public final AppNavigator navigator;
    /**
     * Changed mask of the call being restarted. For example, a saved 0 becomes 0|1 = 1 before
     * updateChangedFlags adjusts it.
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
                AppNavigator appNavigator = this.navigator;
                AboutScreenKt.AboutScreen(appNavigator, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            default:
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AppNavigator appNavigator2 = this.navigator;
                CustomerServiceUi.CustomerServiceScreen(appNavigator2, composer, iUpdateChangedFlags2);
                return Unit.INSTANCE;
        }
    }

    /**
     * Arguments arrive as navigator, changed mask, variant.
     */
    public ParamRecomposeLambda(AppNavigator appNavigator, int i, int i2) {
        this.variant = i2;
        this.navigator = appNavigator;
        this.changed = i;
    }
}
