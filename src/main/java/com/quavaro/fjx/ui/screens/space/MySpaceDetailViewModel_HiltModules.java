/*
 * Registers MySpaceDetailViewModel with Hilt's ViewModel factory. BindsModule places the instance
 * in the ViewModelComponent map. KeyModule enters the same class in the ActivityRetainedComponent
 * key set, which the factory consults before it asks the map.
 */
package com.quavaro.fjx.ui.screens.space;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = MySpaceDetailViewModel.class
)
public final class MySpaceDetailViewModel_HiltModules {
  private MySpaceDetailViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger implements this binding, handing out the injected MySpaceDetailViewModel as the map's
     * ViewModel value.
     */
    @Binds
    @IntoMap
    @LazyClassKey(MySpaceDetailViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MySpaceDetailViewModel viewModel);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Marks MySpaceDetailViewModel as Hilt-owned in the key set; the key must equal the one in
     * BindsModule.
     */
    @Provides
    @IntoMap
    @LazyClassKey(MySpaceDetailViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The factory looks at whether the key is present, not at this value.
      return true;
    }
  }
}
