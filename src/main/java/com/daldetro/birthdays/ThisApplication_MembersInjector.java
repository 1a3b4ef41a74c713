/*
 * Sets ThisApplication's workerFactory field. injectMembers pulls a value from the stored provider
 * on each call, while the static injectWorkerFactory assigns a given factory directly.
 */
package com.daldetro.birthdays;

import androidx.hilt.work.HiltWorkerFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ThisApplication_MembersInjector implements MembersInjector<ThisApplication> {
  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  public ThisApplication_MembersInjector(Provider<HiltWorkerFactory> workerFactoryProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
  }

  public static MembersInjector<ThisApplication> create(
      Provider<HiltWorkerFactory> workerFactoryProvider) {
    return new ThisApplication_MembersInjector(workerFactoryProvider);
  }

  @Override
  public void injectMembers(ThisApplication instance) {
    // Calls get() once per injection; whether repeated calls yield the same factory depends on the
    // provider's binding.
    injectWorkerFactory(instance, workerFactoryProvider.get());
  }

  public static void injectWorkerFactory(ThisApplication instance,
      HiltWorkerFactory workerFactory) {
    // A direct assignment, so the field must not be private.
    instance.workerFactory = workerFactory;
  }
}
