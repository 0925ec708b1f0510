/*
 * Builds each object of the app's singleton graph on demand, as a switching provider whose get()
 * maps one integer id to one constructor or factory call. Each case pulls what it needs through
 * the component's provider fields and casts the result to the expected type. The network objects
 * form a chain inside the switch: API interfaces come from a Retrofit instance, Retrofit wraps an
 * OkHttpClient carrying the AuthInterceptor, and the interceptor needs the TokenManager and
 * LoginRedirector. Repositories and upload helpers sit on top of those interfaces.
 */
package app.di

import app.auth.TokenManager
import app.data.repository.AuthRepository
import app.data.repository.ContactRepository
import app.data.repository.ContentRepository
import app.data.repository.CreatorRepository
import app.data.repository.FollowRepository
import app.data.repository.NotificationRepository
import app.data.repository.PublishRepository
import app.data.repository.ReferralRepository
import app.data.repository.SpaceRepository
import app.data.repository.UploadRepository
import app.data.repository.UserRepository
import app.data.repository.WalletRepository
import app.data.repository.AppVersionRepository
import app.network.SerializationModule
import app.upload.ConflictLoginHandler
import app.upload.LoginRedirector
import app.upload.OssUploader
import app.upload.RefreshFlags
import app.upload.UploadHelper
import app.upload.UserBannedHandler
import com.quavaro.fjx.data.api.AppApi
import com.quavaro.fjx.data.api.AuthApi
import com.quavaro.fjx.data.api.AuthInterceptor
import com.quavaro.fjx.data.api.ContactApi
import com.quavaro.fjx.data.api.ContentApi
import com.quavaro.fjx.data.api.CreatorApi
import com.quavaro.fjx.data.api.FollowApi
import com.quavaro.fjx.data.api.LikeApi
import com.quavaro.fjx.data.api.NotificationApi
import com.quavaro.fjx.data.api.OrderApi
import com.quavaro.fjx.data.api.OssApi
import com.quavaro.fjx.data.api.PasswordApi
import com.quavaro.fjx.data.api.PublishApi
import com.quavaro.fjx.data.api.ReferralApi
import com.quavaro.fjx.data.api.SpaceApi
import com.quavaro.fjx.data.api.UploadApi
import com.quavaro.fjx.data.api.UserApi
import com.quavaro.fjx.data.api.WalletApi
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.Preconditions
import dagger.internal.Provider
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import payment.ContactOrderRepository
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Switching provider for the singleton component: builds the binding selected by [providerId].
 */
class ServiceFactory(
    val component: SingletonComponentImpl,
    val providerId: Int,
) : Provider<Any?> {
    /**
     * Each call runs the selected case and constructs a new object. An id outside 0..40 throws
     * AssertionError carrying that id, so a wrong id fails on first use instead of returning null.
     */
    override fun get(): Any = when (providerId) {
        // Hilt's application-context module supplies the context, so TokenManager gets the
        // application context rather than an activity.
        0 -> TokenManager(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
        // ConflictLoginHandler and LoginRedirector (case 8) take the same pair, context then
        // TokenManager. A cast like this throws ClassCastException if the provider yields some
        // other type.
        1 -> ConflictLoginHandler(
            ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule),
            component.provideTokenManagerProvider.get() as TokenManager
        )
        2 -> UserBannedHandler(component.authRepositoryProvider.get() as AuthRepository)
        // AuthRepository needs AuthApi and UserApi, which cases 4 and 9 create from Retrofit.
        // Obtaining one can therefore pull in the whole Retrofit, client and interceptor chain.
        3 -> AuthRepository(
            component.authApiProvider.get() as AuthApi,
            component.userApiProvider.get() as UserApi,
            component.provideTokenManagerProvider.get() as TokenManager
        )
        // Retrofit.create returns a proxy implementing the interface. checkNotNullFromProvides
        // throws NullPointerException on a null result and otherwise passes the value through.
        // Every API case below repeats this shape with another interface.
        4 -> Preconditions.checkNotNullFromProvides(
            (component.retrofitProvider.get() as Retrofit).create(AuthApi::class.java)
        )
        // baseUrl is read each time this case runs, so a changed system property affects the next
        // Retrofit built. Retrofit rejects a base URL whose path does not end in a slash, so an
        // override must end in one. Bodies are converted with SerializationModule.json as
        // application/json.
        5 -> Preconditions.checkNotNullFromProvides(
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(component.httpClientProvider.get() as OkHttpClient)
                .addConverterFactory(
                    SerializationModule.json.asConverterFactory(
                        "application/json".toMediaType()
                    )
                )
                .build()
        )
        // Interceptors run in the order added, AuthInterceptor first and then logging, so the log
        // shows the request as AuthInterceptor passed it on. BASIC logs only request and response
        // lines, not headers or bodies. Connect, read and write each time out after 30 seconds.
        6 -> Preconditions.checkNotNullFromProvides(
            OkHttpClient.Builder()
                .addInterceptor(component.authInterceptorProvider.get() as AuthInterceptor)
                .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build()
        )
        // The OkHttpClient in case 6 needs this interceptor. If TokenManager or LoginRedirector
        // ever needed that client, the switch would form a cycle.
        7 -> AuthInterceptor(
            component.provideTokenManagerProvider.get() as TokenManager,
            component.loginRedirectorProvider.get() as LoginRedirector
        )
        8 -> LoginRedirector(
            ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule),
            component.provideTokenManagerProvider.get() as TokenManager
        )
        9 -> Preconditions.checkNotNullFromProvides(
            (component.retrofitProvider.get() as Retrofit).create(UserApi::class.java)
        )
        10 -> Preconditions.checkNotNullFromProvides(
            (component.retrofitProvider.get() as Retrofit).create(PasswordApi::class.java)
        )
        11 -> Preconditions.checkNotNullFromProvides(
            (component.retrofitProvider.get() as Retrofit).create(ContactApi::class.java)
        )
        12 -> Preconditions.checkNotNullFromProvides(
            (component.retrofitProvider.get() as Retrofit).create(SpaceApi::class.java)
        )
        // Built only from the application context, with no network dependency.
        13 -> RefreshFlags(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
        // UploadHelper and OssUploader (case 16) both take OssApi and an OkHttpClient. OssUploader
        // also takes the application context.
        14 -> UploadHelper(component.ossApiProvider.get() as OssApi, component.httpClientProvider.get() as OkHttpClient)
        15 -> Preconditions.checkNotNullFromProvides(
            (component.retrofitProvider.get() as Retrofit).create(OssApi::class.java)
        )
        16 -> OssUploader(
            ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule),
            component.ossApiProvider.get() as OssApi,
            component.httpClientProvider.get() as OkHttpClient
        )
        17 -> CreatorRepository(component.creatorApiProvider.get() as CreatorApi)
        18 -> Preconditions.checkNotNullFromProvides(
            (component.retrofitProvider.get() as Retrofit).create(CreatorApi::class.java)
        )
        // UploadRepository takes its API first and the context second, the reverse of the
        // context-first order used in cases 1, 8 and 16.
        19 -> UploadRepository(
            component.uploadApiProvider.get() as UploadApi,
            ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
        )
        20 -> Preconditions.checkNotNullFromProvides(
            (component.retrofitProvider.get() as Retrofit).create(UploadApi::class.java)
        )
        // UserApi is shared with AuthRepository in case 3.
        21 -> UserRepository(component.userApiProvider.get() as UserApi)
        22 -> FollowRepository(component.followApiProvider.get() as FollowApi)
        23 -> Preconditions.checkNotNullFromProvides(
            (component.retrofitProvider.get() as Retrofit).create(FollowApi::class.java)
        )
        // Takes two interfaces, ContentApi from case 25 and LikeApi from case 26, in that order.
        24 -> ContentRepository(component.contentApiProvider.get() as ContentApi, component.likeApiProvider.get() as LikeApi)
        25 -> Preconditions.checkNotNullFromProvides(
            (component.retrofitProvider.get() as Retrofit).create(ContentApi::class.java)
        )
        26 -> Preconditions.checkNotNullFromProvides(
            (component.retrofitProvider.get() as Retrofit).create(LikeApi::class.java)
        )
        27 -> SpaceRepository(component.spaceApiProvider.get() as SpaceApi)
        28 -> ReferralRepository(component.referralApiProvider.get() as ReferralApi)
        29 -> Preconditions.checkNotNullFromProvides(
            (component.retrofitProvider.get() as Retrofit).create(ReferralApi::class.java)
        )
        30 -> Preconditions.checkNotNullFromProvides(
            (component.retrofitProvider.get() as Retrofit).create(NotificationApi::class.java)
        )
        31 -> NotificationRepository(component.notificationApiProvider.get() as NotificationApi)
        32 -> Preconditions.checkNotNullFromProvides(
            (component.retrofitProvider.get() as Retrofit).create(OrderApi::class.java)
        )
        // Lives in the payment package but is built from SpaceApi and ContactApi, the same
        // interfaces that SpaceRepository (case 27) and ContactRepository (case 36) use alone.
        33 -> ContactOrderRepository(
            component.spaceApiProvider.get() as SpaceApi,
            component.contactApiProvider.get() as ContactApi
        )
        34 -> PublishRepository(component.publishApiProvider.get() as PublishApi)
        35 -> Preconditions.checkNotNullFromProvides(
            (component.retrofitProvider.get() as Retrofit).create(PublishApi::class.java)
        )
        36 -> ContactRepository(component.contactApiProvider.get() as ContactApi)
        // AppVersionRepository reads AppApi, which case 38 creates from the same Retrofit instance
        // type as every other API here.
        37 -> AppVersionRepository(component.appApiProvider.get() as AppApi)
        38 -> Preconditions.checkNotNullFromProvides(
            (component.retrofitProvider.get() as Retrofit).create(AppApi::class.java)
        )
        // WalletRepository takes only the WalletApi that case 40 creates.
        39 -> WalletRepository(component.walletApiProvider.get() as WalletApi)
        40 -> Preconditions.checkNotNullFromProvides(
            (component.retrofitProvider.get() as Retrofit).create(WalletApi::class.java)
        )
        else -> throw AssertionError(providerId)
    }

    /**
     * baseUrl is a getter, not a stored value, so System.getProperty runs on every access. A
     * missing property, which yields null, falls back to the built-in address.
     */
    companion object {
        /** The API's base URL: the system property fjx.api.baseUrl points it elsewhere (tests, the start). */
        val baseUrl: String get() = System.getProperty("fjx.api.baseUrl") ?: "https://api.example/api/"
    }
}
