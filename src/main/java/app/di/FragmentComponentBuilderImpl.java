/*
 * Hilt's builder for a fragment-level component. It carries the singleton, retained and activity
 * components it was created with, and takes the fragment. build() checks that the fragment was
 * set, then returns a ViewWithFragmentComponentImpl built from those three.
 */
package app.di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

/** Builds a fragment's component; the fragment must be set first. */
public final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
    public final SingletonComponentImpl singletonImpl;

    public final ActivityRetainedComponentImpl activityRetainedImpl;

    public final ActivityComponentImpl activityImpl;

    public Fragment fragment;

    public FragmentComponentBuilderImpl(SingletonComponentImpl singletonImpl,
        ActivityRetainedComponentImpl activityRetainedImpl, ActivityComponentImpl activityImpl) {
      this.singletonImpl = singletonImpl;
      this.activityRetainedImpl = activityRetainedImpl;
      this.activityImpl = activityImpl;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      // A null fragment fails here at once, not later at build().
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentComponent build() {
      // Throws if fragment() was never called. The new component receives the three parent
      // components.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new ViewWithFragmentComponentImpl(singletonImpl, activityRetainedImpl, activityImpl);
    }
}
