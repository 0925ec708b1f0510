/*
 * Serves as the activity-level component: it holds the application-wide component and the
 * activity-retained component it was created from, and hands out builders for fragment, view and
 * view model components. View model creation goes through getHiltInternalFactoryFactory, which
 * pairs the class-name key map from getViewModelKeys with a new view model component builder that
 * shares the same two parent components. Fragment builders also receive this activity component,
 * so their components can keep it as a parent, while view builders are created without arguments.
 * No method keeps its result between calls, so every call builds new objects.
 */
package app.di;


import com.quavaro.fjx.ui.screens.auth.ChangePasswordViewModel_HiltModules;
import com.quavaro.fjx.ui.screens.auth.ForgotPasswordViewModel_HiltModules;
import com.quavaro.fjx.ui.screens.auth.SetPasswordViewModel_HiltModules;
import com.quavaro.fjx.ui.screens.creator.ContactUnlocksViewModel_HiltModules;
import com.quavaro.fjx.ui.screens.creator.CreateSpaceViewModel_HiltModules;
import com.quavaro.fjx.ui.screens.creator.CreatorApplyViewModel_HiltModules;
import com.quavaro.fjx.ui.screens.creator.CreatorProfileViewModel_HiltModules;
import com.quavaro.fjx.ui.screens.creator.EditContentViewModel_HiltModules;
import com.quavaro.fjx.ui.screens.detail.DetailViewModel_HiltModules;
import com.quavaro.fjx.ui.screens.follow.FollowListViewModel_HiltModules;
import com.quavaro.fjx.ui.screens.home.HomeViewModel_HiltModules;
import com.quavaro.fjx.ui.screens.login.LoginViewModel_HiltModules;
import com.quavaro.fjx.ui.screens.mine.EditProfileViewModel_HiltModules;
import com.quavaro.fjx.ui.screens.mine.MineViewModel_HiltModules;
import com.quavaro.fjx.ui.screens.mine.UnlockedContactsViewModel_HiltModules;
import com.quavaro.fjx.ui.screens.notification.NotificationsViewModel_HiltModules;
import com.quavaro.fjx.ui.screens.operator.OperatorApplyViewModel_HiltModules;
import com.quavaro.fjx.ui.screens.order.OrdersViewModel_HiltModules;
import com.quavaro.fjx.ui.screens.publish.PublishViewModel_HiltModules;
import com.quavaro.fjx.ui.screens.referral.ReferralCenterViewModel_HiltModules;
import com.quavaro.fjx.ui.screens.settings.SettingsViewModel_HiltModules;
import com.quavaro.fjx.ui.screens.settings.UpdateViewModel_HiltModules;
import com.quavaro.fjx.ui.screens.space.EditSpaceViewModel_HiltModules;
import com.quavaro.fjx.ui.screens.space.MySpaceDetailViewModel_HiltModules;
import com.quavaro.fjx.ui.screens.space.MySpacesViewModel_HiltModules;
import com.quavaro.fjx.ui.screens.space.SpaceContentViewModel_HiltModules;
import com.quavaro.fjx.ui.screens.space.SpaceDetailViewModel_HiltModules;
import com.quavaro.fjx.ui.screens.space.SpaceListViewModel_HiltModules;
import com.quavaro.fjx.ui.screens.space.SpaceMembersViewModel_HiltModules;
import com.quavaro.fjx.ui.screens.space.SpacePromoViewModel_HiltModules;
import com.quavaro.fjx.ui.screens.wallet.WalletViewModel_HiltModules;
import com.quavaro.fjx.ui.screens.wallet.WithdrawViewModel_HiltModules;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;

import com.google.common.collect.ImmutableMap;
import view.ViewComponentBuilderImpl;

import java.util.Map;

public final class ActivityComponentImpl extends ActivityComponentBase {

    /**
     * Self reference handed to fragment component builders as their activity parent; it is the
     * same object as this.
     */
    public final ActivityComponentImpl activityImpl = this;

    /**
     * Application-wide component, passed unchanged into every view model and fragment builder
     * created here.
     */
    public final SingletonComponentImpl singletonImpl;

    /**
     * Activity-retained component this activity component belongs to; view model and fragment
     * builders receive it alongside the singleton component.
     */
    public final ActivityRetainedComponentImpl activityRetainedImpl;

    /**
     * Both parents are stored as given, without null checks.
     */
    public ActivityComponentImpl(SingletonComponentImpl singletonImpl, ActivityRetainedComponentImpl activityRetainedImpl) {
      this.singletonImpl = singletonImpl;
      this.activityRetainedImpl = activityRetainedImpl;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Rebuilds the 32-entry key map on every call and pairs it with a new
      // ViewModelComponentBuilderImpl, so the factory's view model components get this activity's
      // singleton and retained components as parents.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilderImpl(singletonImpl, activityRetainedImpl));
    }

    @Override
    public final Map getViewModelKeys() {
      // The expected size of 32 matches the number of put calls below, so the builder can size its
      // storage once; if entries are added or removed, a stale figure only costs resizing, not
      // correctness.
      ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(32);
      // Keys are fully qualified class names as strings, listed alphabetically by simple name;
      // each name may appear only once, because ImmutableMap.Builder.build rejects duplicate keys
      // with IllegalArgumentException.
      builder.put("com.quavaro.fjx.ui.screens.auth.ChangePasswordViewModel", ChangePasswordViewModel_HiltModules.KeyModule.provide());
      builder.put("com.quavaro.fjx.ui.screens.creator.ContactUnlocksViewModel", ContactUnlocksViewModel_HiltModules.KeyModule.provide());
      builder.put("com.quavaro.fjx.ui.screens.creator.CreateSpaceViewModel", CreateSpaceViewModel_HiltModules.KeyModule.provide());
      builder.put("com.quavaro.fjx.ui.screens.creator.CreatorApplyViewModel", CreatorApplyViewModel_HiltModules.KeyModule.provide());
      builder.put("com.quavaro.fjx.ui.screens.creator.CreatorProfileViewModel", CreatorProfileViewModel_HiltModules.KeyModule.provide());
      builder.put("com.quavaro.fjx.ui.screens.detail.DetailViewModel", DetailViewModel_HiltModules.KeyModule.provide());
      builder.put("com.quavaro.fjx.ui.screens.creator.EditContentViewModel", EditContentViewModel_HiltModules.KeyModule.provide());
      builder.put("com.quavaro.fjx.ui.screens.mine.EditProfileViewModel", EditProfileViewModel_HiltModules.KeyModule.provide());
      builder.put("com.quavaro.fjx.ui.screens.space.EditSpaceViewModel", EditSpaceViewModel_HiltModules.KeyModule.provide());
      builder.put("com.quavaro.fjx.ui.screens.follow.FollowListViewModel", FollowListViewModel_HiltModules.KeyModule.provide());
      builder.put("com.quavaro.fjx.ui.screens.auth.ForgotPasswordViewModel", ForgotPasswordViewModel_HiltModules.KeyModule.provide());
      builder.put("com.quavaro.fjx.ui.screens.home.HomeViewModel", HomeViewModel_HiltModules.KeyModule.provide());
      builder.put("com.quavaro.fjx.ui.screens.login.LoginViewModel", LoginViewModel_HiltModules.KeyModule.provide());
      builder.put("com.quavaro.fjx.ui.screens.mine.MineViewModel", MineViewModel_HiltModules.KeyModule.provide());
      builder.put("com.quavaro.fjx.ui.screens.space.MySpaceDetailViewModel", MySpaceDetailViewModel_HiltModules.KeyModule.provide());
      builder.put("com.quavaro.fjx.ui.screens.space.MySpacesViewModel", MySpacesViewModel_HiltModules.KeyModule.provide());
      builder.put("com.quavaro.fjx.ui.screens.notification.NotificationsViewModel", NotificationsViewModel_HiltModules.KeyModule.provide());
      builder.put("com.quavaro.fjx.ui.screens.operator.OperatorApplyViewModel", OperatorApplyViewModel_HiltModules.KeyModule.provide());
      builder.put("com.quavaro.fjx.ui.screens.order.OrdersViewModel", OrdersViewModel_HiltModules.KeyModule.provide());
      builder.put("com.quavaro.fjx.ui.screens.publish.PublishViewModel", PublishViewModel_HiltModules.KeyModule.provide());
      builder.put("com.quavaro.fjx.ui.screens.referral.ReferralCenterViewModel", ReferralCenterViewModel_HiltModules.KeyModule.provide());
      builder.put("com.quavaro.fjx.ui.screens.auth.SetPasswordViewModel", SetPasswordViewModel_HiltModules.KeyModule.provide());
      builder.put("com.quavaro.fjx.ui.screens.settings.SettingsViewModel", SettingsViewModel_HiltModules.KeyModule.provide());
      builder.put("com.quavaro.fjx.ui.screens.space.SpaceContentViewModel", SpaceContentViewModel_HiltModules.KeyModule.provide());
      builder.put("com.quavaro.fjx.ui.screens.space.SpaceDetailViewModel", SpaceDetailViewModel_HiltModules.KeyModule.provide());
      builder.put("com.quavaro.fjx.ui.screens.space.SpaceListViewModel", SpaceListViewModel_HiltModules.KeyModule.provide());
      builder.put("com.quavaro.fjx.ui.screens.space.SpaceMembersViewModel", SpaceMembersViewModel_HiltModules.KeyModule.provide());
      builder.put("com.quavaro.fjx.ui.screens.space.SpacePromoViewModel", SpacePromoViewModel_HiltModules.KeyModule.provide());
      builder.put("com.quavaro.fjx.ui.screens.mine.UnlockedContactsViewModel", UnlockedContactsViewModel_HiltModules.KeyModule.provide());
      builder.put("com.quavaro.fjx.ui.screens.settings.UpdateViewModel", UpdateViewModel_HiltModules.KeyModule.provide());
      builder.put("com.quavaro.fjx.ui.screens.wallet.WalletViewModel", WalletViewModel_HiltModules.KeyModule.provide());
      builder.put("com.quavaro.fjx.ui.screens.wallet.WithdrawViewModel", WithdrawViewModel_HiltModules.KeyModule.provide());
      // LazyClassKeyMap lets callers look entries up with a Class object, which it matches against
      // these name strings; a view model class missing from the list simply has no entry.
      return LazyClassKeyMap.of(builder.build());
    }

    @Override
    public final ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Returns a new builder on each call; callers must set both the saved state handle and the
      // lifecycle before build, as ViewModelComponentBuilderImpl enforces.
      return new ViewModelComponentBuilderImpl(singletonImpl, activityRetainedImpl);
    }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
      // Fragment builders receive all three components, this activity included, so fragment-level
      // components keep this activity component as their parent.
      return new FragmentComponentBuilderImpl(singletonImpl, activityRetainedImpl, activityImpl);
    }

    @Override
    public final ViewComponentBuilder viewComponentBuilder() {
      // Unlike the other builders here, the view builder takes no parent components.
      return new ViewComponentBuilderImpl();
    }
}
