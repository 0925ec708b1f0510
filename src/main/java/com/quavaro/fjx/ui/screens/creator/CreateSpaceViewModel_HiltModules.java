/*
 * Lets Hilt create CreateSpaceViewModel on request. BindsModule places the instance into the
 * qualified ViewModel map inside the ViewModel component, and KeyModule lists the same class in
 * the activity-retained key set that is consulted first. If the two keys differ, the factory will
 * not produce this ViewModel.
 */
package com.quavaro.fjx.ui.screens.creator;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Private constructor keeps this holder from being instantiated; it only groups the two nested
 * modules.
 */
@OriginatingElement(
    topLevelClass = CreateSpaceViewModel.class
)
public final class CreateSpaceViewModel_HiltModules {
  private CreateSpaceViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the injected CreateSpaceViewModel as the value for its class key in the qualified
     * ViewModel map.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CreateSpaceViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CreateSpaceViewModel viewModel);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CreateSpaceViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
