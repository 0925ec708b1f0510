package app.di;

import androidx.lifecycle.SavedStateHandle;

import app.collect.EmptyViewModelMaps;
import app.collect.Preconditions2;
import app.tasks.MapBuilder;

import dagger.internal.LazyClassKeyMap;

import java.util.Map;

/**
 * Holds one provider per view model for a single view model component. The map built below is how
 * those providers are reached by class name.
 */
public final class ViewModelMapComponent extends ViewModelComponentBase {
    public final SavedStateHandle savedStateHandle;
    public final SwitchingProvider changePasswordViewModel;
    public final SwitchingProvider contactUnlocksViewModel;
    public final SwitchingProvider createSpaceViewModel;
    public final SwitchingProvider creatorApplyViewModel;
    public final SwitchingProvider creatorProfileViewModel;
    public final SwitchingProvider detailViewModel;
    public final SwitchingProvider editContentViewModel;
    public final SwitchingProvider editProfileViewModel;
    public final SwitchingProvider editSpaceViewModel;
    public final SwitchingProvider followListViewModel;
    public final SwitchingProvider forgotPasswordViewModel;
    public final SwitchingProvider homeViewModel;
    public final SwitchingProvider loginViewModel;
    public final SwitchingProvider mineViewModel;
    public final SwitchingProvider mySpaceDetailViewModel;
    public final SwitchingProvider mySpacesViewModel;
    public final SwitchingProvider notificationsViewModel;
    public final SwitchingProvider operatorApplyViewModel;
    public final SwitchingProvider ordersViewModel;
    public final SwitchingProvider publishViewModel;
    public final SwitchingProvider referralCenterViewModel;
    public final SwitchingProvider setPasswordViewModel;
    public final SwitchingProvider settingsViewModel;
    public final SwitchingProvider spaceContentViewModel;
    public final SwitchingProvider spaceDetailViewModel;
    public final SwitchingProvider spaceListViewModel;
    public final SwitchingProvider spaceMembersViewModel;
    public final SwitchingProvider spacePromoViewModel;
    public final SwitchingProvider unlockedContactsViewModel;
    public final SwitchingProvider updateViewModel;
    public final SwitchingProvider walletViewModel;
    public final SwitchingProvider withdrawViewModel;

    public ViewModelMapComponent(
            SingletonComponentImpl singletonImpl, ActivityRetainedComponentImpl activityRetainedImpl,
            SavedStateHandle savedStateHandle) {
        // Kept on the component, which every provider below receives as `this`.
        this.savedStateHandle = savedStateHandle;
        // Only the final integer differs between providers. Ids 0 to 31 are each used exactly
        // once, one per field.
        this.changePasswordViewModel = new SwitchingProvider(singletonImpl, this, 0);
        this.contactUnlocksViewModel = new SwitchingProvider(singletonImpl, this, 1);
        this.createSpaceViewModel = new SwitchingProvider(singletonImpl, this, 2);
        this.creatorApplyViewModel = new SwitchingProvider(singletonImpl, this, 3);
        this.creatorProfileViewModel = new SwitchingProvider(singletonImpl, this, 4);
        this.detailViewModel = new SwitchingProvider(singletonImpl, this, 5);
        this.editContentViewModel = new SwitchingProvider(singletonImpl, this, 6);
        this.editProfileViewModel = new SwitchingProvider(singletonImpl, this, 7);
        this.editSpaceViewModel = new SwitchingProvider(singletonImpl, this, 8);
        this.followListViewModel = new SwitchingProvider(singletonImpl, this, 9);
        this.forgotPasswordViewModel = new SwitchingProvider(singletonImpl, this, 10);
        this.homeViewModel = new SwitchingProvider(singletonImpl, this, 11);
        this.loginViewModel = new SwitchingProvider(singletonImpl, this, 12);
        this.mineViewModel = new SwitchingProvider(singletonImpl, this, 13);
        this.mySpaceDetailViewModel = new SwitchingProvider(singletonImpl, this, 14);
        this.mySpacesViewModel = new SwitchingProvider(singletonImpl, this, 15);
        this.notificationsViewModel = new SwitchingProvider(singletonImpl, this, 16);
        this.operatorApplyViewModel = new SwitchingProvider(singletonImpl, this, 17);
        this.ordersViewModel = new SwitchingProvider(singletonImpl, this, 18);
        this.publishViewModel = new SwitchingProvider(singletonImpl, this, 19);
        this.referralCenterViewModel = new SwitchingProvider(singletonImpl, this, 20);
        this.setPasswordViewModel = new SwitchingProvider(singletonImpl, this, 21);
        this.settingsViewModel = new SwitchingProvider(singletonImpl, this, 22);
        this.spaceContentViewModel = new SwitchingProvider(singletonImpl, this, 23);
        this.spaceDetailViewModel = new SwitchingProvider(singletonImpl, this, 24);
        this.spaceListViewModel = new SwitchingProvider(singletonImpl, this, 25);
        this.spaceMembersViewModel = new SwitchingProvider(singletonImpl, this, 26);
        this.spacePromoViewModel = new SwitchingProvider(singletonImpl, this, 27);
        this.unlockedContactsViewModel = new SwitchingProvider(singletonImpl, this, 28);
        this.updateViewModel = new SwitchingProvider(singletonImpl, this, 29);
        this.walletViewModel = new SwitchingProvider(singletonImpl, this, 30);
        this.withdrawViewModel = new SwitchingProvider(singletonImpl, this, 31);
    }

    // Keys are view model class names; LazyClassKeyMap resolves them to classes on lookup.
    @Override
    public final Map getHiltViewModelMap() {
        // The literal 32 equals the number of entries put below. Adding or removing a view model
        // means changing this check, the builder size and a put together.
        Preconditions2.checkNonnegative(32, "expectedSize");
        MapBuilder builder = new MapBuilder(32);
        // Each key must be the view model's fully qualified class name. A key that does not match
        // leaves that view model unreachable through this map.
        builder.put("com.quavaro.fjx.ui.screens.auth.ChangePasswordViewModel", changePasswordViewModel);
        builder.put("com.quavaro.fjx.ui.screens.creator.ContactUnlocksViewModel", contactUnlocksViewModel);
        builder.put("com.quavaro.fjx.ui.screens.creator.CreateSpaceViewModel", createSpaceViewModel);
        builder.put("com.quavaro.fjx.ui.screens.creator.CreatorApplyViewModel", creatorApplyViewModel);
        builder.put("com.quavaro.fjx.ui.screens.creator.CreatorProfileViewModel", creatorProfileViewModel);
        builder.put("com.quavaro.fjx.ui.screens.detail.DetailViewModel", detailViewModel);
        builder.put("com.quavaro.fjx.ui.screens.creator.EditContentViewModel", editContentViewModel);
        builder.put("com.quavaro.fjx.ui.screens.mine.EditProfileViewModel", editProfileViewModel);
        builder.put("com.quavaro.fjx.ui.screens.space.EditSpaceViewModel", editSpaceViewModel);
        builder.put("com.quavaro.fjx.ui.screens.follow.FollowListViewModel", followListViewModel);
        builder.put("com.quavaro.fjx.ui.screens.auth.ForgotPasswordViewModel", forgotPasswordViewModel);
        builder.put("com.quavaro.fjx.ui.screens.home.HomeViewModel", homeViewModel);
        builder.put("com.quavaro.fjx.ui.screens.login.LoginViewModel", loginViewModel);
        builder.put("com.quavaro.fjx.ui.screens.mine.MineViewModel", mineViewModel);
        builder.put("com.quavaro.fjx.ui.screens.space.MySpaceDetailViewModel", mySpaceDetailViewModel);
        builder.put("com.quavaro.fjx.ui.screens.space.MySpacesViewModel", mySpacesViewModel);
        builder.put("com.quavaro.fjx.ui.screens.notification.NotificationsViewModel", notificationsViewModel);
        builder.put("com.quavaro.fjx.ui.screens.operator.OperatorApplyViewModel", operatorApplyViewModel);
        builder.put("com.quavaro.fjx.ui.screens.order.OrdersViewModel", ordersViewModel);
        builder.put("com.quavaro.fjx.ui.screens.publish.PublishViewModel", publishViewModel);
        builder.put("com.quavaro.fjx.ui.screens.referral.ReferralCenterViewModel", referralCenterViewModel);
        builder.put("com.quavaro.fjx.ui.screens.auth.SetPasswordViewModel", setPasswordViewModel);
        builder.put("com.quavaro.fjx.ui.screens.settings.SettingsViewModel", settingsViewModel);
        builder.put("com.quavaro.fjx.ui.screens.space.SpaceContentViewModel", spaceContentViewModel);
        builder.put("com.quavaro.fjx.ui.screens.space.SpaceDetailViewModel", spaceDetailViewModel);
        builder.put("com.quavaro.fjx.ui.screens.space.SpaceListViewModel", spaceListViewModel);
        builder.put("com.quavaro.fjx.ui.screens.space.SpaceMembersViewModel", spaceMembersViewModel);
        builder.put("com.quavaro.fjx.ui.screens.space.SpacePromoViewModel", spacePromoViewModel);
        builder.put("com.quavaro.fjx.ui.screens.mine.UnlockedContactsViewModel", unlockedContactsViewModel);
        builder.put("com.quavaro.fjx.ui.screens.settings.UpdateViewModel", updateViewModel);
        builder.put("com.quavaro.fjx.ui.screens.wallet.WalletViewModel", walletViewModel);
        builder.put("com.quavaro.fjx.ui.screens.wallet.WithdrawViewModel", withdrawViewModel);
        return LazyClassKeyMap.of(builder.build());
    }

    @Override
    public final Map getHiltViewModelAssistedMap() {
        // No view model here takes assisted arguments, so this map is always empty.
        return EmptyViewModelMaps.EMPTY;
    }
}
