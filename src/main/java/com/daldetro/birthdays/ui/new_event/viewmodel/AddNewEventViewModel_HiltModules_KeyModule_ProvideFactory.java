/*
 * Hands out the string key that registers the add-new-event view model, delegating to the key
 * module's provider and rejecting a null result.
 */
package com.daldetro.birthdays.ui.new_event.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddNewEventViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AddNewEventViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AddNewEventViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialised on first access, so the single shared factory is built the
   * first time create runs.
   */
  private static final class InstanceHolder {
    private static final AddNewEventViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddNewEventViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
