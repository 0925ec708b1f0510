/*
 * Represents the activity-retained level: it keeps the application-wide component, creates
 * activity component builders parented to itself, and holds one memoized retained lifecycle.
 */
package app.di;

import activity.ActivityComponentBuilderImpl;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {

    public final ActivityRetainedComponentImpl activityRetainedImpl = this;

    public final Provider lifecycleProvider;

    public final SingletonComponentImpl singletonImpl;

    public ActivityRetainedComponentImpl(SingletonComponentImpl singletonImpl) {
      this.singletonImpl = singletonImpl;

      // DoubleCheck.provider memoizes the result, so every getActivityRetainedLifecycle call on
      // this component returns the same lifecycle object, created on first use.
      this.lifecycleProvider = DoubleCheck.provider(new ActivityRetainedLifecycleProvider());
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
      // Each call yields a new builder sharing this component and the singleton component.
      return new ActivityComponentBuilderImpl(singletonImpl, activityRetainedImpl);
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return ((ActivityRetainedLifecycle) (lifecycleProvider.get()));
    }
}
