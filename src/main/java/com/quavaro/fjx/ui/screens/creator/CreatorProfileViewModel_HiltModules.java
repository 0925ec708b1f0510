/*
 * Exposes CreatorProfileViewModel to Hilt's ViewModel factory. The class is first listed in the
 * key set that KeyModule contributes at activity-retained scope, then its instance is fetched from
 * the qualified map BindsModule fills per ViewModel component. Both entries share the lazy class
 * key, which must stay identical.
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
    topLevelClass = CreatorProfileViewModel.class
)
public final class CreatorProfileViewModel_HiltModules {
  private CreatorProfileViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract binding that hands the injected CreatorProfileViewModel over as the value for its
     * class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CreatorProfileViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CreatorProfileViewModel viewModel);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CreatorProfileViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
