/*
 * Registers CreatorApplyViewModel with Hilt using one class key in two multibound maps. KeyModule,
 * installed in the activity-retained component, marks the class as Hilt-managed; BindsModule,
 * installed in the ViewModel component, maps that key to the injected instance. The factory needs
 * both to build it.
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

@OriginatingElement(
    topLevelClass = CreatorApplyViewModel.class
)
public final class CreatorApplyViewModel_HiltModules {
  private CreatorApplyViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CreatorApplyViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CreatorApplyViewModel viewModel);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CreatorApplyViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
