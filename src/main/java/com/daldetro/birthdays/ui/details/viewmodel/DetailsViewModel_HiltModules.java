/*
 * Registers DetailsViewModel through two Dagger modules. One binds the instance into a ViewModel
 * map under its fully qualified class name, and the other adds that same name to a separate string
 * set. Both modules use an identical string literal.
 */
package com.daldetro.birthdays.ui.details.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DetailsViewModel_HiltModules {
  /**
   * Serves only as a holder for the nested modules; the private constructor prevents instances.
   */
  private DetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.daldetro.birthdays.ui.details.viewmodel.DetailsViewModel")
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(DetailsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes the same class name string to the set qualified by KeySet, which mirrors the map
     * key bound above.
     */
    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.daldetro.birthdays.ui.details.viewmodel.DetailsViewModel";
    }
  }
}
