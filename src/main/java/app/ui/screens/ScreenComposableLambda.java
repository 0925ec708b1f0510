/*
 * Keeps the arguments of a composable call, plus a change-flag int, so the call can be run again
 * with a new Composer. Three constructors fill the same three slots in different orders. Cases 7,
 * 8 and 12 to 15 read the slots in the orders the second and third constructors produce. Every
 * branch rebuilds the flags from the stored int the same way and returns Unit once the target
 * returns.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.publish.PublishScreenKt;

import com.quavaro.fjx.data.model.Content;
import com.quavaro.fjx.data.model.CreatorProfile;
import com.quavaro.fjx.data.model.FollowUser;
import com.quavaro.fjx.data.model.Space;
import com.quavaro.fjx.data.model.SpaceContent;
import com.quavaro.fjx.ui.screens.creator.EditContentViewModel;
import com.quavaro.fjx.ui.screens.login.LoginViewModel;
import com.quavaro.fjx.ui.screens.settings.SettingsViewModel;
import com.quavaro.fjx.ui.screens.settings.UpdateViewModel;
import com.quavaro.fjx.ui.screens.space.SpaceContentViewModel;

import app.settings.ui.SettingsComposables;

import app.space.ui.MySpaceDetailScreenKt;
import app.space.ui.SpaceContentScreenKt;
import app.space.ui.SpaceListScreenKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui.creator.CreatorProfileScreenKt;
import app.ui.creator.EditContentScreenKt;
import app.ui.creator.CreatorApplyViews;

import app.detail.ui.FullscreenVideoKt;

import app.ui.components.ContentCardKt;

import follow.FollowListScreenKt;

import home.coroutines.HomeScreenKt;

import login.LoginScreenKt;


import navigation.AppNavigator;

/**
 * Reruns one of fifteen three-argument composables chosen by index, keeping the arguments in
 * three untyped slots. Each case casts the slots back, so the constructor used and the case read
 * must agree on which value sits where. A mismatch shows up only at invoke, as a
 * ClassCastException.
 */
public final class ScreenComposableLambda implements Function2 {
    /**
     * Set only through the last parameter of each constructor.
     */
    public final int index;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * The flags this object was built with. Each run sets the low bit and passes the result
     * through updateChangedFlags, so a stored 4 is forwarded as updateChangedFlags(5).
     */
    public final int changed;

    /**
     * Keeps the three objects in the slots they arrive in. That is the layout cases 0, 2 to 6 and
     * 9 to 11 read.
     */
    public ScreenComposableLambda(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.index = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.changed = i;
    }

    /**
     * Puts the Function0 in the second slot and the second object in the third, which matches
     * cases 13, 14 and 15. Java chooses this overload over the first whenever the third argument
     * is statically a Function0. A call with Function0 values in both middle positions therefore
     * also lands here, and the two values end up swapped.
     */
    public ScreenComposableLambda(Object obj, Object obj2, Function0 function, int i, int i2) {
        this.index = i2;
        this.first = obj;
        this.third = obj2;
        this.second = function;
        this.changed = i;
    }

    /**
     * Reverses the layout: the first object goes to the third slot, the Function0 to the second
     * and the Modifier to the first, which is what cases 7, 8 and 12 read. Java chooses it over
     * the first overload whenever the last two objects are statically a Function0 and a Modifier.
     */
    public ScreenComposableLambda(Object obj, Function0 function, Modifier modifier, int i, int i2) {
        this.index = i2;
        this.third = obj;
        this.second = function;
        this.first = modifier;
        this.changed = i;
    }

    /**
     * Expects a Composer first and an Integer second. The forwarded flags come from the stored
     * field, not from that Integer.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Values 0 and 2 through 15 select a case. Any other index, including a negative one, does
        // nothing.
        switch (this.index) {
            case 0:
                Modifier modifier = (Modifier) this.first;
                Function0 function0 = (Function0) this.second;
                Function0 function02 = (Function0) this.third;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                OperatorApplyScreenKt.ApprovedView(modifier, function0, function02, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 2:
                // Any List passes this cast, because erasure leaves its element type unchecked at
                // this point.
                List list = (List) this.first;
                Function0 function03 = (Function0) this.second;
                Function1 function1 = (Function1) this.third;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PublishScreenKt.imageUploadSection(list, function03, function1, composer3, updateChangedFlags2);
                return Unit.INSTANCE;
            case 3:
                AppNavigator appNavigator = (AppNavigator) this.first;
                SettingsViewModel settingsViewModel = (SettingsViewModel) this.second;
                UpdateViewModel updateViewModel = (UpdateViewModel) this.third;
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SettingsComposables.SettingsScreen(appNavigator, settingsViewModel, updateViewModel, composer4, updateChangedFlags3);
                return Unit.INSTANCE;
            case 4:
                Content content = (Content) this.first;
                Function0 function04 = (Function0) this.second;
                Function0 function05 = (Function0) this.third;
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                MySpaceDetailScreenKt.ContentItem(content, function04, function05, composer5, updateChangedFlags4);
                return Unit.INSTANCE;
            case 5:
                AppNavigator appNavigator2 = (AppNavigator) this.first;
                String str = (String) this.second;
                SpaceContentViewModel spaceContentViewModel = (SpaceContentViewModel) this.third;
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SpaceContentScreenKt.SpaceContentScreen(appNavigator2, str, spaceContentViewModel, composer6, updateChangedFlags5);
                return Unit.INSTANCE;
            case 6:
                SpaceContent spaceContent = (SpaceContent) this.first;
                Function0 function06 = (Function0) this.second;
                Function2 function2 = (Function2) this.third;
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Only the first three arguments come from the slots. The two false values, the
                // null and the trailing 56 stay the same on every run.
                SpaceContentScreenKt.ContentCard(spaceContent, function06, function2, false, false, null, composer7, updateChangedFlags6, 56);
                return Unit.INSTANCE;
            case 7:
                // Reads the Modifier-constructor layout: the Space comes from the third slot and
                // the Modifier from the first, the reverse of the order SpaceCard takes them in.
                Space space = (Space) this.third;
                Function0 function07 = (Function0) this.second;
                Modifier modifier2 = (Modifier) this.first;
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Cases 8 and 15 pass the same trailing 0.
                SpaceListScreenKt.SpaceCard(space, function07, modifier2, composer8, updateChangedFlags7, 0);
                return Unit.INSTANCE;
            case 8:
                Content content2 = (Content) this.third;
                Function0 function08 = (Function0) this.second;
                Modifier modifier3 = (Modifier) this.first;
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ContentCardKt.ContentCard(content2, function08, modifier3, composer9, updateChangedFlags8, 0);
                return Unit.INSTANCE;
            case 9:
                // This case fits the first constructor given (modifier, callback, navigator) and
                // also the Modifier constructor given (navigator, callback, modifier). Both leave
                // the Modifier in the first slot and the navigator in the third.
                Modifier modifier4 = (Modifier) this.first;
                Function0 function09 = (Function0) this.second;
                AppNavigator appNavigator3 = (AppNavigator) this.third;
                Composer composer10 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags9 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CreatorApplyViews.ApprovedStatusView(modifier4, function09, appNavigator3, composer10, updateChangedFlags9);
                return Unit.INSTANCE;
            case 10:
                CreatorProfile creatorProfile = (CreatorProfile) this.first;
                Function0 function010 = (Function0) this.second;
                Function0 function011 = (Function0) this.third;
                Composer composer11 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags10 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CreatorProfileScreenKt.creatorHeader(creatorProfile, function010, function011, composer11, updateChangedFlags10);
                return Unit.INSTANCE;
            case 11:
                AppNavigator appNavigator4 = (AppNavigator) this.first;
                String str2 = (String) this.second;
                EditContentViewModel editContentViewModel = (EditContentViewModel) this.third;
                Composer composer12 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags11 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                EditContentScreenKt.EditContentScreen(appNavigator4, str2, editContentViewModel, composer12, updateChangedFlags11);
                return Unit.INSTANCE;
            case 12:
                // Same reversed layout as cases 7 and 8, with a String in the third slot.
                String str3 = (String) this.third;
                Function0 function012 = (Function0) this.second;
                Modifier modifier5 = (Modifier) this.first;
                Composer composer13 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags12 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FullscreenVideoKt.fullscreenVideoPlayer(str3, function012, modifier5, composer13, updateChangedFlags12);
                return Unit.INSTANCE;
            case 13:
                // Reads the Function0-constructor layout: the String comes from the third slot and
                // the callback from the second, although FollowButton takes the String before the
                // callback.
                FollowUser followUser = (FollowUser) this.first;
                String str4 = (String) this.third;
                Function0 function013 = (Function0) this.second;
                Composer composer14 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags13 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FollowListScreenKt.FollowButton(followUser, str4, function013, composer14, updateChangedFlags13);
                return Unit.INSTANCE;
            case 14:
                String str5 = (String) this.first;
                // A null third slot passes this cast, since casting null always succeeds, so
                // SectionHeader can receive a null count.
                Integer num = (Integer) this.third;
                Function0 function014 = (Function0) this.second;
                Composer composer15 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags14 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                HomeScreenKt.SectionHeader(str5, num, function014, composer15, updateChangedFlags14);
                return Unit.INSTANCE;
            case 15:
                AppNavigator appNavigator5 = (AppNavigator) this.first;
                // Same layout as cases 13 and 14: the view model comes from the third slot and the
                // callback from the second.
                LoginViewModel loginViewModel = (LoginViewModel) this.third;
                Function0 function015 = (Function0) this.second;
                Composer composer16 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags15 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                LoginScreenKt.LoginScreen(appNavigator5, loginViewModel, function015, composer16, updateChangedFlags15, 0);
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
