/*
 * Connects EditContentViewModel to Hilt's ViewModel creation. KeyModule adds its class key to the
 * activity-retained key set so the factory recognises it, and BindsModule supplies the instance in
 * the ViewModel component's qualified map under the same key. Renaming the class requires both
 * keys to change together.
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
    topLevelClass = EditContentViewModel.class
)
public final class EditContentViewModel_HiltModules {
  private EditContentViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger routes its injected EditContentViewModel into the map here; the abstract method has
     * no body.
     */
    @Binds
    @IntoMap
    @LazyClassKey(EditContentViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(EditContentViewModel viewModel);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(EditContentViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
