/*
 * Holds the arguments of one of six composable calls so the call can be run again later with a new
 * Composer, and the index fixed at construction picks which call. All six cases share three object
 * slots and two ints, and each case casts the slots back to the types its target takes. Which int
 * carries the change flags depends on the case, so the constructor arguments and the case that
 * reads them have to agree.
 */
package app.ui.screens;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.quavaro.fjx.data.model.Space;
import com.quavaro.fjx.ui.screens.follow.FollowListViewModel;
import com.quavaro.fjx.ui.screens.operator.OperatorApplyViewModel;
import com.quavaro.fjx.ui.screens.referral.ReferralCenterViewModel;

import app.space.ui.MySpaceDetailScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.ui.mine.MineScreenKt;

import app.referral.ui.ReferralCenterScreenKt;

import follow.FollowListScreenKt;

import navigation.AppNavigator;

public final class ContentComposableLambda implements Function2 {
    /**
     * Picks the branch in invoke: values 0 to 4 each name one target, and every other value, 5
     * included, reaches the default branch.
     */
    public final int index;
    public final Object first;
    /**
     * Holds the change flags for cases 0, 3, 4 and the default. For cases 1 and 2 it is a plain
     * int argument handed to the composable.
     */
    public final int firstInt;
    public final Object second;
    public final Object third;
    /**
     * Holds the change flags for cases 1 and 2. Cases 0, 4 and the default pass it through
     * unchanged as the last argument, and case 3 never reads it.
     */
    public final int secondInt;

    /**
     * Takes object, int, object, object, int, with the index last. The other constructor fills the
     * same fields from a different argument order.
     */
    public ContentComposableLambda(Object obj, int i, Object obj2, Object obj3, int i2, int i3) {
        this.index = i3;
        this.first = obj;
        this.firstInt = i;
        this.second = obj2;
        this.third = obj3;
        this.secondInt = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                OperatorApplyUiState operatorApplyUiState = (OperatorApplyUiState) this.first;
                OperatorApplyViewModel operatorApplyViewModel = (OperatorApplyViewModel) this.second;
                Modifier modifier = (Modifier) this.third;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // OR-ing 1 sets the lowest bit before updateChangedFlags converts the value, so
                // stored 6 becomes 7 and stored 7 stays 7. The flags come from the stored field,
                // not from the caller's int.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1);
                OperatorApplyScreenKt.ApplyForm(operatorApplyUiState, operatorApplyViewModel, modifier, composer, updateChangedFlags, this.secondInt);
                return Unit.INSTANCE;
            case 1:
                String str = (String) this.first;
                Context context = (Context) this.second;
                ReferralCenterViewModel referralCenterViewModel = (ReferralCenterViewModel) this.third;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Here the flags come from secondInt, because firstInt is the second argument of
                // InviteCodeCard.
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.secondInt | 1);
                ReferralCenterScreenKt.InviteCodeCard(str, this.firstInt, context, referralCenterViewModel, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                Space space = (Space) this.first;
                String str2 = (String) this.second;
                Function0 function0 = (Function0) this.third;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.secondInt | 1);
                // As in case 1, firstInt is passed as a value and secondInt supplies the flags.
                MySpaceDetailScreenKt.SpaceHeader(space, this.firstInt, str2, function0, composer3, updateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                String str3 = (String) this.first;
                String str4 = (String) this.second;
                Function0 function02 = (Function0) this.third;
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1);
                MySpaceDetailScreenKt.StatItem(str3, str4, function02, composer4, updateChangedFlags4);
                return Unit.INSTANCE;
            case 4:
                AppNavigator appNavigator = (AppNavigator) this.first;
                FollowListViewModel followListViewModel = (FollowListViewModel) this.second;
                String str5 = (String) this.third;
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1);
                FollowListScreenKt.FollowListScreen(appNavigator, followListViewModel, str5, composer5, updateChangedFlags5, this.secondInt);
                return Unit.INSTANCE;
            default:
                ImageVector imageVector = (ImageVector) this.first;
                Integer num = (Integer) this.second;
                Function0 function03 = (Function0) this.third;
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1);
                MineScreenKt.actionButton(imageVector, num, function03, composer6, updateChangedFlags6, this.secondInt);
                return Unit.INSTANCE;
        }
    }

    /**
     * Fills the same fields as the first constructor, but the three objects come first, then
     * firstInt, secondInt and the index. The two ints keep their meaning only if callers follow
     * this order.
     */
    public ContentComposableLambda(Object obj, Object obj2, Object obj3, int i, int i2, int i3) {
        this.index = i3;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.firstInt = i;
        this.secondInt = i2;
    }
}
