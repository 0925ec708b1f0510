/*
 * Context-available listener that fills MainActivity's settings store and two repository fields
 * from the singleton component, once per activity instance.
 */
package app.di;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.quavaro.fjx.MainActivity;

import dagger.hilt.internal.UnsafeCasts;

public final class MainActivityInjector implements OnContextAvailableListener {
    public final MainActivity activity;

    public MainActivityInjector(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(android.content.Context savedState) {
        // The flag is flipped before any work, so if the listener is invoked more than once the
        // fields are assigned only the first time.
        if (!this.activity.injected) {
            this.activity.injected = true;
            ActivityEntryPoint entryPoint = (ActivityEntryPoint) this.activity.generatedComponent();
            MainActivity target = UnsafeCasts.unsafeCast(this.activity);
            // The entry point is cast to the concrete activity component to reach its singleton
            // component, whose providers supply the three fields.
            SingletonComponentImpl singletonImpl = ((ActivityComponentImpl) entryPoint).singletonImpl;
            target.settingsStore = singletonImpl.settingsStoreProvider.get();
            target.authRepository = singletonImpl.authRepositoryProvider.get();
            target.contentRepository = singletonImpl.contentRepositoryProvider.get();
        }
    }
}
