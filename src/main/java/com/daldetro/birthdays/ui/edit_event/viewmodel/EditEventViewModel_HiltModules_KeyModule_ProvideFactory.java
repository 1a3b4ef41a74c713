/*
 * Exposes the EditEventViewModel key string as a stateless Dagger Factory. get() delegates to the
 * static provide(), which null-checks the module value, and create() always returns one shared
 * holder instance.
 */
package com.daldetro.birthdays.ui.edit_event.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditEventViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EditEventViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws when the module's @Provides method yields null, instead of adding null to the set.
    return Preconditions.checkNotNullFromProvides(EditEventViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Class initialization of this holder creates the single instance lazily, on the first create()
   * call.
   */
  private static final class InstanceHolder {
    private static final EditEventViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditEventViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
