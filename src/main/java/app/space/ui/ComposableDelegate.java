/*
 * Restarts one of twenty-one argument-free composables with the composer it is handed, so one
 * class can serve as the restart lambda for many screens. The variant chosen at construction picks
 * the target. On each call the stored change flags are replayed with bit 0 set before they pass
 * through updateChangedFlags. The second invoke argument is only cast to Integer and otherwise
 * ignored, so any other type fails with a ClassCastException. Every branch returns Unit.
 */
package app.space.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.creator.ContactUnlocksScreen;
import app.ui.creator.EditContentScreenKt;
import app.ui.mine.UnlockedContactsScreenKt;
import app.wallet.WalletScreenKt;
import app.wallet.WithdrawScreenKt;
import auth.SetPasswordScreenKt;
import follow.FollowListScreenKt;
import home.coroutines.HomeScreenKt;
import login.LoginScreenKt;
import navigation.NavigationKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Recomposition entry point shared by several parameterless composables
public final class ComposableDelegate implements Function2 {

    /**
     * Selects the target composable. Values 0 to 19 map to their own cases, and any other value,
     * negative or 20 and above, falls to UnlockedContactsScreenKt.EmptyState.
     */
    public final int variant;

    /**
     * Change mask captured from the original composition. It is never modified, so every restart
     * replays the same bits.
     */
    public final int changedFlags;

    /**
     * The argument order is the reverse of the field order: the first int is the change mask and
     * the second is the variant. For example, new ComposableDelegate(6, 9) restarts
     * NavigationKt.navHost with mask 6.
     */
    public ComposableDelegate(int i, int i2) {
        this.variant = i2;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Each case casts the first argument to Composer, so passing anything else throws before
        // the target runs.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                // ORing in 1 marks the call as forced so the restarted composable does not skip
                // itself. For a stored mask of 6, the value handed to updateChangedFlags is 7.
                MySpaceDetailScreenKt.LongPressHint(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                SpaceDetailScreenKt.TipCard(composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                SpaceDetailScreenKt.NoticeCard(composer3, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                SpaceDetailScreenKt.BenefitsCard(composer4, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                SpaceListScreenKt.LoadingState(composer5, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                SpaceMembersScreenKt.EmptyState(composer6, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                WalletScreenKt.TipsCard(composer7, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                WithdrawScreenKt.NoAccountTip(composer8, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) obj;
                WithdrawScreenKt.TipsCard(composer9, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) obj;
                NavigationKt.navHost(composer10, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) obj;
                SetPasswordScreenKt.TipSection(composer11, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 11:
                Composer composer12 = (Composer) obj;
                ContactUnlocksScreen.WechatIdPending(composer12, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 12:
                Composer composer13 = (Composer) obj;
                ContactUnlocksScreen.EmptyState(composer13, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 13:
                Composer composer14 = (Composer) obj;
                ContactUnlocksScreen.TipSection(composer14, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 14:
                Composer composer15 = (Composer) obj;
                EditContentScreenKt.AuditTips(composer15, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 15:
                Composer composer16 = (Composer) obj;
                FollowListScreenKt.CreatorTag(composer16, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 16:
                Composer composer17 = (Composer) obj;
                FollowListScreenKt.MutualTag(composer17, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 17:
                Composer composer18 = (Composer) obj;
                HomeScreenKt.LoadingState(composer18, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 18:
                Composer composer19 = (Composer) obj;
                LoginScreenKt.LogoSection(composer19, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 19:
                Composer composer20 = (Composer) obj;
                LoginScreenKt.DecorationBalls(composer20, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            // The default branch also catches mistyped variants, so a wrong number shows the
            // unlocked-contacts empty state instead of failing.
            default:
                Composer composer21 = (Composer) obj;
                UnlockedContactsScreenKt.EmptyState(composer21, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
