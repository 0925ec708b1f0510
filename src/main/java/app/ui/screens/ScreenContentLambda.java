/*
 * Runs one of eleven branches again with a new Composer, picked by index. Each branch hands a
 * composable the stored text and the rebuilt change flags. All branches share one shape and differ
 * only in which target they call.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.publish.PublishScreenKt;

import app.wallet.WalletScreenKt;

import app.wallet.WithdrawScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui.creator.ContactUnlocksScreen;
import app.ui.creator.CreatorApplyViews;

import app.referral.ui.ReferralCenterScreenKt;

import home.coroutines.HomeScreenKt;

public final class ScreenContentLambda implements Function2 {
    /**
     * Values 0 to 9 pick explicit branches. The value 10 and any other value, negative ones
     * included, reach the default and show ErrorState.
     */
    public final int index;
    /**
     * Passed unchanged to whichever composable the index picks. A null here reaches that
     * composable as null.
     */
    public final String text;
    public final int changed;

    /**
     * The flags come second and the index last, the reverse of the order the fields are declared
     * in.
     */
    public ScreenContentLambda(String str, int i, int i2) {
        this.index = i2;
        this.text = str;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // A stored flag value of 2 becomes updateChangedFlags(3). The low bit is set
                // before the value is converted, in every branch.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                OperatorApplyScreenKt.RejectedBanner(this.text, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PublishScreenKt.sectionTitle(this.text, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ReferralCenterScreenKt.EmptyHint(this.text, composer3, updateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                WalletScreenKt.EmptyState(this.text, composer4, updateChangedFlags4);
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Cases 4 and 5 call the same TipItem target, so either index draws the same tip
                // for the same text.
                WithdrawScreenKt.TipItem(this.text, composer5, updateChangedFlags5);
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                WithdrawScreenKt.TipItem(this.text, composer6, updateChangedFlags6);
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                WithdrawScreenKt.ErrorBanner(this.text, composer7, updateChangedFlags7);
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                WithdrawScreenKt.SectionTitle(this.text, composer8, updateChangedFlags8);
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags9 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // This branch and case 9 point outside the screens package but follow the same
                // pattern: stored text, rebuilt flags.
                ContactUnlocksScreen.StatusBadge(this.text, composer9, updateChangedFlags9);
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags10 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CreatorApplyViews.RejectedBanner(this.text, composer10, updateChangedFlags10);
                return Unit.INSTANCE;
            default:
                // The default still casts its first argument to Composer, so a call with the wrong
                // type fails here just as it does in the numbered cases.
                Composer composer11 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags11 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                HomeScreenKt.ErrorState(this.text, composer11, updateChangedFlags11);
                return Unit.INSTANCE;
        }
    }
}
