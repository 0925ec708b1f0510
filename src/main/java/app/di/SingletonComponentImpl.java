/*
 * Holds the app-wide bindings of the Hilt graph, and is where the activity-retained and service
 * builders start. Its constructor wraps one ServiceFactory per binding in DoubleCheck, with ids 0
 * to 40 in field order, so each binding is made on its first get and the same instance is returned
 * afterwards. The settings store is not a separate binding; it shares the token manager's
 * provider. The retained builder receives this component, and the builders shown pass it on, so
 * activity and fragment components reach these providers.
 */
package app.di;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.util.Collections;
import java.util.Set;

/**
 * The application's singleton component: one scoped provider per binding, each a ServiceFactory
 * with the binding's id.
 */
public final class SingletonComponentImpl extends SingletonComponentBase {
    /**
     * Wraps the Application that ApplicationContextProvider passes in when it builds this
     * component.
     */
    public final ApplicationContextModule applicationContextModule;

    /**
     * The fields are public and typed as raw Provider, so a caller must cast what get() returns to
     * the binding's type.
     */
    public final Provider provideTokenManagerProvider;
    public final Provider conflictLoginHandlerProvider;
    public final Provider userBannedHandlerProvider;
    public final Provider authRepositoryProvider;
    public final Provider authApiProvider;
    public final Provider retrofitProvider;
    public final Provider httpClientProvider;
    public final Provider authInterceptorProvider;
    public final Provider loginRedirectorProvider;
    public final Provider userApiProvider;
    public final Provider passwordApiProvider;
    public final Provider contactApiProvider;
    public final Provider spaceApiProvider;
    public final Provider refreshFlagsProvider;
    public final Provider uploadHelperProvider;
    public final Provider ossApiProvider;
    public final Provider ossUploaderProvider;
    public final Provider creatorRepositoryProvider;
    public final Provider creatorApiProvider;
    public final Provider uploadRepositoryProvider;
    public final Provider uploadApiProvider;
    public final Provider userRepositoryProvider;
    public final Provider followRepositoryProvider;
    public final Provider followApiProvider;
    public final Provider contentRepositoryProvider;
    public final Provider contentApiProvider;
    public final Provider likeApiProvider;
    public final Provider spaceRepositoryProvider;
    public final Provider referralRepositoryProvider;
    public final Provider referralApiProvider;
    public final Provider notificationApiProvider;
    public final Provider notificationRepositoryProvider;
    public final Provider orderApiProvider;
    public final Provider contactOrderRepositoryProvider;
    public final Provider publishRepositoryProvider;
    public final Provider publishApiProvider;
    public final Provider contactRepositoryProvider;
    public final Provider appVersionRepositoryProvider;
    public final Provider appApiProvider;
    public final Provider walletRepositoryProvider;
    public final Provider walletApiProvider;
    /** What MainActivity keeps as its settings store: the token manager's stored state. */
    public final Provider settingsStoreProvider;

    /**
     * Builds no binding itself. DoubleCheck.provider only wraps each factory, so every field is
     * set before any binding can be asked for, even though each factory receives this component
     * while it is still being constructed.
     */
    public SingletonComponentImpl(ApplicationContextModule applicationContextModule) {
        this.applicationContextModule = applicationContextModule;
        // DoubleCheck creates this binding at most once, on the first get, even when threads race,
        // and returns that same object to every later get. Every line below works the same way.
        this.provideTokenManagerProvider = DoubleCheck.provider(new ServiceFactory(this, 0));
        this.conflictLoginHandlerProvider = DoubleCheck.provider(new ServiceFactory(this, 1));
        this.userBannedHandlerProvider = DoubleCheck.provider(new ServiceFactory(this, 2));
        this.authRepositoryProvider = DoubleCheck.provider(new ServiceFactory(this, 3));
        this.authApiProvider = DoubleCheck.provider(new ServiceFactory(this, 4));
        this.retrofitProvider = DoubleCheck.provider(new ServiceFactory(this, 5));
        this.httpClientProvider = DoubleCheck.provider(new ServiceFactory(this, 6));
        this.authInterceptorProvider = DoubleCheck.provider(new ServiceFactory(this, 7));
        this.loginRedirectorProvider = DoubleCheck.provider(new ServiceFactory(this, 8));
        this.userApiProvider = DoubleCheck.provider(new ServiceFactory(this, 9));
        this.passwordApiProvider = DoubleCheck.provider(new ServiceFactory(this, 10));
        this.contactApiProvider = DoubleCheck.provider(new ServiceFactory(this, 11));
        this.spaceApiProvider = DoubleCheck.provider(new ServiceFactory(this, 12));
        this.refreshFlagsProvider = DoubleCheck.provider(new ServiceFactory(this, 13));
        this.uploadHelperProvider = DoubleCheck.provider(new ServiceFactory(this, 14));
        this.ossApiProvider = DoubleCheck.provider(new ServiceFactory(this, 15));
        this.ossUploaderProvider = DoubleCheck.provider(new ServiceFactory(this, 16));
        this.creatorRepositoryProvider = DoubleCheck.provider(new ServiceFactory(this, 17));
        this.creatorApiProvider = DoubleCheck.provider(new ServiceFactory(this, 18));
        this.uploadRepositoryProvider = DoubleCheck.provider(new ServiceFactory(this, 19));
        this.uploadApiProvider = DoubleCheck.provider(new ServiceFactory(this, 20));
        this.userRepositoryProvider = DoubleCheck.provider(new ServiceFactory(this, 21));
        this.followRepositoryProvider = DoubleCheck.provider(new ServiceFactory(this, 22));
        this.followApiProvider = DoubleCheck.provider(new ServiceFactory(this, 23));
        this.contentRepositoryProvider = DoubleCheck.provider(new ServiceFactory(this, 24));
        this.contentApiProvider = DoubleCheck.provider(new ServiceFactory(this, 25));
        this.likeApiProvider = DoubleCheck.provider(new ServiceFactory(this, 26));
        this.spaceRepositoryProvider = DoubleCheck.provider(new ServiceFactory(this, 27));
        this.referralRepositoryProvider = DoubleCheck.provider(new ServiceFactory(this, 28));
        this.referralApiProvider = DoubleCheck.provider(new ServiceFactory(this, 29));
        this.notificationApiProvider = DoubleCheck.provider(new ServiceFactory(this, 30));
        this.notificationRepositoryProvider = DoubleCheck.provider(new ServiceFactory(this, 31));
        this.orderApiProvider = DoubleCheck.provider(new ServiceFactory(this, 32));
        this.contactOrderRepositoryProvider = DoubleCheck.provider(new ServiceFactory(this, 33));
        this.publishRepositoryProvider = DoubleCheck.provider(new ServiceFactory(this, 34));
        this.publishApiProvider = DoubleCheck.provider(new ServiceFactory(this, 35));
        this.contactRepositoryProvider = DoubleCheck.provider(new ServiceFactory(this, 36));
        this.appVersionRepositoryProvider = DoubleCheck.provider(new ServiceFactory(this, 37));
        this.appApiProvider = DoubleCheck.provider(new ServiceFactory(this, 38));
        this.walletRepositoryProvider = DoubleCheck.provider(new ServiceFactory(this, 39));
        // Each provider wraps its own factory, so no two fields share a cache except the alias
        // that follows.
        this.walletApiProvider = DoubleCheck.provider(new ServiceFactory(this, 40));
        // This is the same provider object, so get() on either field returns one shared object,
        // not two cached copies.
        this.settingsStoreProvider = provideTokenManagerProvider;
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        // Always returns an empty, immutable set.
        return Collections.emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Returns a fresh builder on each call. Each builder gets this component as its parent, so
        // retained components share the singleton providers.
        return new ActivityRetainedComponentBuilderImpl(this);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        // An anonymous builder: service() accepts any service, keeps nothing and returns the same
        // builder, so calls can chain.
        return new ServiceComponentBuilder() {
            @Override
            public ServiceComponentBuilder service(Service service) {
                return this;
            }

            @Override
            public ServiceComponent build() {
                // Each build() makes a new ComponentAggregate, whichever service was given, or if
                // none was.
                return new ComponentAggregate();
            }
        };
    }
}
