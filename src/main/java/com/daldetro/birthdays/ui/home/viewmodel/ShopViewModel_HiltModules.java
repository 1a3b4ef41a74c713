/*
 * Registers ShopViewModel with two Dagger modules. The first binds it as a ViewModel map entry
 * under its class name, and the second adds that name to a KeySet-qualified string set.
 */
package com.daldetro.birthdays.ui.home.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ShopViewModel_HiltModules {
  private ShopViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes ShopViewModel as ViewModel using Dagger's own construction path, filed under the
     * fully qualified class name.
     */
    @Binds
    @IntoMap
    @StringKey("com.daldetro.birthdays.ui.home.viewmodel.ShopViewModel")
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(ShopViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.daldetro.birthdays.ui.home.viewmodel.ShopViewModel";
    }
  }
}
