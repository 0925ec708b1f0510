/*
 * Publishes ContactUnlocksViewModel to Hilt in two scopes. The class key goes into the
 * activity-retained key set through KeyModule, which tells the ViewModel factory that Hilt owns
 * this class; the instance itself comes from BindsModule's map in the ViewModel component. Both
 * annotations name the same class so the lookup matches.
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
    topLevelClass = ContactUnlocksViewModel.class
)
public final class ContactUnlocksViewModel_HiltModules {
  private ContactUnlocksViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract binding: Dagger passes through its injected ContactUnlocksViewModel as the map
     * value, with no code run here.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ContactUnlocksViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ContactUnlocksViewModel viewModel);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ContactUnlocksViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
