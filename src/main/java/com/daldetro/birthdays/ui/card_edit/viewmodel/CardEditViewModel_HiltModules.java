/*
 * Registers CardEditViewModel with Hilt's view-model lookup. BindsModule puts it into the
 * HiltViewModelMap keyed by its fully qualified class name, and KeyModule adds that same name to
 * the HiltViewModelMap key set.
 */
package com.daldetro.birthdays.ui.card_edit.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CardEditViewModel_HiltModules {
  private CardEditViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.daldetro.birthdays.ui.card_edit.viewmodel.CardEditViewModel")
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(CardEditViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Must stay identical to the StringKey on binds, so the key-set entry and the map entry
      // refer to the same view model.
      return "com.daldetro.birthdays.ui.card_edit.viewmodel.CardEditViewModel";
    }
  }
}
