/*
 * Registers EditEventViewModel with two Dagger modules. The first places it in a ViewModel map
 * keyed by its class name. The second adds the identical name to a KeySet-qualified string set, so
 * both collections hold the same entry.
 */
package com.daldetro.birthdays.ui.edit_event.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EditEventViewModel_HiltModules {
  private EditEventViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.daldetro.birthdays.ui.edit_event.viewmodel.EditEventViewModel")
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(EditEventViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.daldetro.birthdays.ui.edit_event.viewmodel.EditEventViewModel";
    }
  }
}
