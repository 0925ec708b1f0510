/*
 * Base application class that owns the app-wide Hilt component manager and, on the first onCreate,
 * fetches the singleton component before platform startup continues.
 */
package app.di;

import android.app.Application;

import app.component.ApplicationContextProvider;

import com.quavaro.fjx.FjxApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ApplicationBase extends Application implements GeneratedComponentManagerHolder {
    /**
     * Built with a context provider that wraps this application, so the singleton component is
     * created from this instance.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ApplicationContextProvider(this));
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final GeneratedComponentManager componentManager() {
        return this.componentManager;
    }

    @Override
    public void onCreate() {
        // The flag is set before the lookup, so a second onCreate call skips it and the component
        // is fetched here at most once.
        if (!this.injected) {
            this.injected = true;
            // The application entry point declares nothing to inject.
            SingletonEntryPoint entryPoint = (SingletonEntryPoint) this.componentManager.generatedComponent();
            FjxApplication application = UnsafeCasts.unsafeCast(this);
        }
        super.onCreate();
    }
}
