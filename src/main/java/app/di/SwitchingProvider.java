/*
 * Creates view model instances on demand: one provider type covers 32 view models, and the integer
 * id chosen at construction selects which constructor get runs. Dependencies come from the
 * application-wide component's providers, from its application context module and, for screens
 * that read navigation arguments, from the view model component's saved state handle. Each get
 * call constructs a new view model object. The id must be set correctly by whoever builds the
 * provider, since a wrong id in range yields a different view model and an out-of-range id throws.
 */
package app.di;

import com.quavaro.fjx.data.api.AuthApi;
import com.quavaro.fjx.data.api.ContactApi;
import com.quavaro.fjx.data.api.ContentApi;
import com.quavaro.fjx.data.api.CreatorApi;
import com.quavaro.fjx.data.api.FollowApi;
import com.quavaro.fjx.data.api.NotificationApi;
import com.quavaro.fjx.data.api.OrderApi;
import com.quavaro.fjx.data.api.PasswordApi;
import com.quavaro.fjx.data.api.SpaceApi;
import com.quavaro.fjx.data.api.UploadApi;
import com.quavaro.fjx.data.api.UserApi;
import com.quavaro.fjx.ui.screens.auth.ChangePasswordViewModel;
import com.quavaro.fjx.ui.screens.auth.ForgotPasswordViewModel;
import com.quavaro.fjx.ui.screens.auth.SetPasswordViewModel;
import com.quavaro.fjx.ui.screens.creator.ContactUnlocksViewModel;
import com.quavaro.fjx.ui.screens.creator.CreateSpaceViewModel;
import com.quavaro.fjx.ui.screens.creator.CreatorApplyViewModel;
import com.quavaro.fjx.ui.screens.creator.CreatorProfileViewModel;
import com.quavaro.fjx.ui.screens.creator.EditContentViewModel;
import com.quavaro.fjx.ui.screens.detail.DetailViewModel;
import com.quavaro.fjx.ui.screens.follow.FollowListViewModel;
import com.quavaro.fjx.ui.screens.home.HomeViewModel;
import com.quavaro.fjx.ui.screens.login.LoginViewModel;
import com.quavaro.fjx.ui.screens.mine.EditProfileViewModel;
import com.quavaro.fjx.ui.screens.mine.MineViewModel;
import com.quavaro.fjx.ui.screens.mine.UnlockedContactsViewModel;
import com.quavaro.fjx.ui.screens.notification.NotificationsViewModel;
import com.quavaro.fjx.ui.screens.operator.OperatorApplyViewModel;
import com.quavaro.fjx.ui.screens.order.OrdersViewModel;
import com.quavaro.fjx.ui.screens.publish.PublishViewModel;
import com.quavaro.fjx.ui.screens.referral.ReferralCenterViewModel;
import com.quavaro.fjx.ui.screens.settings.SettingsViewModel;
import com.quavaro.fjx.ui.screens.settings.UpdateViewModel;
import com.quavaro.fjx.ui.screens.space.EditSpaceViewModel;
import com.quavaro.fjx.ui.screens.space.MySpaceDetailViewModel;
import com.quavaro.fjx.ui.screens.space.MySpacesViewModel;
import com.quavaro.fjx.ui.screens.space.SpaceContentViewModel;
import com.quavaro.fjx.ui.screens.space.SpaceDetailViewModel;
import com.quavaro.fjx.ui.screens.space.SpaceListViewModel;
import com.quavaro.fjx.ui.screens.space.SpaceMembersViewModel;
import com.quavaro.fjx.ui.screens.space.SpacePromoViewModel;
import com.quavaro.fjx.ui.screens.wallet.WalletViewModel;
import com.quavaro.fjx.ui.screens.wallet.WithdrawViewModel;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

import app.data.repository.AppVersionRepository;
import app.data.repository.AuthRepository;
import app.data.repository.ContactRepository;
import app.data.repository.ContentRepository;
import app.data.repository.CreatorRepository;
import app.data.repository.FollowRepository;
import app.data.repository.NotificationRepository;
import app.data.repository.PublishRepository;
import app.data.repository.ReferralRepository;
import app.data.repository.SpaceRepository;
import app.data.repository.UploadRepository;
import app.data.repository.UserRepository;
import app.data.repository.WalletRepository;
import app.upload.ConflictLoginHandler;
import app.upload.OssUploader;
import app.upload.RefreshFlags;
import app.upload.UploadHelper;
import app.upload.UserBannedHandler;
import payment.AlipayHelper;
import payment.ContactOrderRepository;
import app.auth.TokenManager;

public final class SwitchingProvider implements Provider {

        /**
         * Source of every shared dependency; get reads its providers on each call rather than
         * storing their results.
         */
        public final SingletonComponentImpl singletonImpl;

        /**
         * Supplies the saved state handle; only cases 1, 4, 5, 8, 9, 14, 24, 26 and 27 read it.
         */
        public final ViewModelMapComponent viewModelImpl;

        /**
         * Selects the view model: 0 to 31 follow the same alphabetical order of simple names as
         * the key map in ActivityComponentImpl, so 0 is ChangePasswordViewModel and 31 is
         * WithdrawViewModel.
         */
        public final int id;

        /**
         * The id is not validated here; a bad value is only detected when get runs.
         */
        public SwitchingProvider(SingletonComponentImpl singletonImpl,
            ViewModelMapComponent viewModelImpl, int id) {
          this.singletonImpl = singletonImpl;
          this.viewModelImpl = viewModelImpl;
          this.id = id;
        }

        @Override
        public final Object get() {
          // Casts narrow each provider's result to the constructor parameter type; if a binding
          // supplied another type, the cast would throw ClassCastException at this call rather
          // than earlier.
          switch (id) {
            case 0:
            // ChangePasswordViewModel and ForgotPasswordViewModel (case 10) are the only cases
            // that use passwordApiProvider.
            return new ChangePasswordViewModel((PasswordApi) singletonImpl.passwordApiProvider.get(), (AuthRepository) singletonImpl.authRepositoryProvider.get());

            case 1:
            return new ContactUnlocksViewModel(viewModelImpl.savedStateHandle, (ContactApi) singletonImpl.contactApiProvider.get());

            case 2:
            // provideContext reads the context held by the application context module, so cases 2,
            // 7, 11 and 19 receive the application context, not an activity context.
            return new CreateSpaceViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule), (SpaceApi) singletonImpl.spaceApiProvider.get(), (RefreshFlags) singletonImpl.refreshFlagsProvider.get(), (UploadHelper) singletonImpl.uploadHelperProvider.get(), (OssUploader) singletonImpl.ossUploaderProvider.get());

            case 3:
            return new CreatorApplyViewModel((CreatorRepository) singletonImpl.creatorRepositoryProvider.get(), (UploadRepository) singletonImpl.uploadRepositoryProvider.get(), (OssUploader) singletonImpl.ossUploaderProvider.get(), (AuthRepository) singletonImpl.authRepositoryProvider.get(), (UserRepository) singletonImpl.userRepositoryProvider.get());

            case 4:
            return new CreatorProfileViewModel((CreatorRepository) singletonImpl.creatorRepositoryProvider.get(), (FollowRepository) singletonImpl.followRepositoryProvider.get(), viewModelImpl.savedStateHandle);

            case 5:
            return new DetailViewModel((ContentRepository) singletonImpl.contentRepositoryProvider.get(), viewModelImpl.savedStateHandle);

            case 6:
            // RefreshFlags comes from the same refreshFlagsProvider in cases 2, 6, 7, 13 and 14.
            return new EditContentViewModel((ContentApi) singletonImpl.contentApiProvider.get(), (RefreshFlags) singletonImpl.refreshFlagsProvider.get());

            case 7:
            return new EditProfileViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule), (UserApi) singletonImpl.userApiProvider.get(), (UploadApi) singletonImpl.uploadApiProvider.get(), (UploadRepository) singletonImpl.uploadRepositoryProvider.get(), (AuthRepository) singletonImpl.authRepositoryProvider.get(), (RefreshFlags) singletonImpl.refreshFlagsProvider.get());

            case 8:
            return new EditSpaceViewModel((SpaceRepository) singletonImpl.spaceRepositoryProvider.get(), (OssUploader) singletonImpl.ossUploaderProvider.get(), viewModelImpl.savedStateHandle);

            case 9:
            return new FollowListViewModel((FollowRepository) singletonImpl.followRepositoryProvider.get(), (AuthRepository) singletonImpl.authRepositoryProvider.get(), viewModelImpl.savedStateHandle);

            case 10:
            return new ForgotPasswordViewModel((PasswordApi) singletonImpl.passwordApiProvider.get());

            case 11:
            // HomeViewModel and MineViewModel (case 13) are the only cases given
            // ConflictLoginHandler.
            return new HomeViewModel((ContentRepository) singletonImpl.contentRepositoryProvider.get(), (AuthRepository) singletonImpl.authRepositoryProvider.get(), (UserRepository) singletonImpl.userRepositoryProvider.get(), (ConflictLoginHandler) singletonImpl.conflictLoginHandlerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule));

            case 12:
            return new LoginViewModel((AuthRepository) singletonImpl.authRepositoryProvider.get());

            case 13:
            // MineViewModel is the only case that also gets UserBannedHandler, and with eight
            // arguments it has the second-longest parameter list.
            return new MineViewModel((AuthRepository) singletonImpl.authRepositoryProvider.get(), (UserRepository) singletonImpl.userRepositoryProvider.get(), (ReferralRepository) singletonImpl.referralRepositoryProvider.get(), (SpaceApi) singletonImpl.spaceApiProvider.get(), (NotificationApi) singletonImpl.notificationApiProvider.get(), (RefreshFlags) singletonImpl.refreshFlagsProvider.get(), (ConflictLoginHandler) singletonImpl.conflictLoginHandlerProvider.get(), (UserBannedHandler) singletonImpl.userBannedHandlerProvider.get());

            case 14:
            return new MySpaceDetailViewModel(viewModelImpl.savedStateHandle, (SpaceApi) singletonImpl.spaceApiProvider.get(), (ContentApi) singletonImpl.contentApiProvider.get(), (RefreshFlags) singletonImpl.refreshFlagsProvider.get());

            case 15:
            return new MySpacesViewModel((SpaceApi) singletonImpl.spaceApiProvider.get());

            case 16:
            return new NotificationsViewModel((NotificationRepository) singletonImpl.notificationRepositoryProvider.get());

            case 17:
            return new OperatorApplyViewModel((ReferralRepository) singletonImpl.referralRepositoryProvider.get(), (AuthRepository) singletonImpl.authRepositoryProvider.get());

            case 18:
            // AlipayHelper is constructed directly with new rather than through a provider, so in
            // cases 18, 24 and 27 each view model gets its own instance.
            return new OrdersViewModel((OrderApi) singletonImpl.orderApiProvider.get(), (ContactOrderRepository) singletonImpl.contactOrderRepositoryProvider.get(), new AlipayHelper());

            case 19:
            // PublishViewModel, like cases 2, 3 and 8, gets OssUploader; it also needs
            // UploadRepository and the application context.
            return new PublishViewModel((PublishRepository) singletonImpl.publishRepositoryProvider.get(), (UploadRepository) singletonImpl.uploadRepositoryProvider.get(), (OssUploader) singletonImpl.ossUploaderProvider.get(), (SpaceApi) singletonImpl.spaceApiProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule));

            case 20:
            return new ReferralCenterViewModel((ReferralRepository) singletonImpl.referralRepositoryProvider.get());

            case 21:
            // SetPasswordViewModel is the only case using authApiProvider, while the other
            // password screens use PasswordApi or AuthRepository.
            return new SetPasswordViewModel((AuthApi) singletonImpl.authApiProvider.get());

            case 22:
            return new SettingsViewModel((UserApi) singletonImpl.userApiProvider.get(), (AuthRepository) singletonImpl.authRepositoryProvider.get());

            case 23:
            return new SpaceContentViewModel((ContentApi) singletonImpl.contentApiProvider.get(), (SpaceApi) singletonImpl.spaceApiProvider.get(), (SpaceRepository) singletonImpl.spaceRepositoryProvider.get(), (AuthRepository) singletonImpl.authRepositoryProvider.get(), (ContentRepository) singletonImpl.contentRepositoryProvider.get());

            case 24:
            // SpaceDetailViewModel takes both SpaceRepository and SpaceApi plus the order and
            // payment dependencies; its saved state handle comes last, whereas cases 1, 14, 26 and
            // 27 pass it first.
            return new SpaceDetailViewModel((SpaceRepository) singletonImpl.spaceRepositoryProvider.get(), (ContactOrderRepository) singletonImpl.contactOrderRepositoryProvider.get(), new AlipayHelper(), (SpaceApi) singletonImpl.spaceApiProvider.get(), (OrderApi) singletonImpl.orderApiProvider.get(), viewModelImpl.savedStateHandle);

            case 25:
            // SpaceListViewModel is the only case that reads provideTokenManagerProvider.
            return new SpaceListViewModel((SpaceRepository) singletonImpl.spaceRepositoryProvider.get(), (SpaceApi) singletonImpl.spaceApiProvider.get(), (TokenManager) singletonImpl.provideTokenManagerProvider.get());

            case 26:
            return new SpaceMembersViewModel(viewModelImpl.savedStateHandle, (SpaceApi) singletonImpl.spaceApiProvider.get());

            case 27:
            // SpacePromoViewModel has the longest parameter list, nine arguments: the saved state
            // handle, four API interfaces, AuthRepository, ContactRepository,
            // ContactOrderRepository and a new AlipayHelper.
            return new SpacePromoViewModel(viewModelImpl.savedStateHandle, (SpaceApi) singletonImpl.spaceApiProvider.get(), (CreatorApi) singletonImpl.creatorApiProvider.get(), (FollowApi) singletonImpl.followApiProvider.get(), (AuthRepository) singletonImpl.authRepositoryProvider.get(), (ContactRepository) singletonImpl.contactRepositoryProvider.get(), (OrderApi) singletonImpl.orderApiProvider.get(), (ContactOrderRepository) singletonImpl.contactOrderRepositoryProvider.get(), new AlipayHelper());

            case 28:
            return new UnlockedContactsViewModel((ContactApi) singletonImpl.contactApiProvider.get());

            case 29:
            return new UpdateViewModel((AppVersionRepository) singletonImpl.appVersionRepositoryProvider.get());

            case 30:
            return new WalletViewModel((WalletRepository) singletonImpl.walletRepositoryProvider.get());

            case 31:
            // Both wallet screens read walletRepositoryProvider; WithdrawViewModel additionally
            // needs AuthRepository.
            return new WithdrawViewModel((WalletRepository) singletonImpl.walletRepositoryProvider.get(), (AuthRepository) singletonImpl.authRepositoryProvider.get());

            // Reached for any id outside 0 to 31; the AssertionError carries the offending id.
            default: throw new AssertionError(id);
          }
        }
}
