/*
 * Supplies EditEventViewModel to Dagger from a single EventsRepository provider. The provider is
 * kept as given, and each get() reads it once and passes the result to newInstance, which calls
 * the constructor.
 */
package com.daldetro.birthdays.ui.edit_event.viewmodel;

import com.daldetro.birthdays.data.repository.EventsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditEventViewModel_Factory implements Factory<EditEventViewModel> {
  private final Provider<EventsRepository> eventsRepositoryProvider;

  public EditEventViewModel_Factory(Provider<EventsRepository> eventsRepositoryProvider) {
    this.eventsRepositoryProvider = eventsRepositoryProvider;
  }

  @Override
  public EditEventViewModel get() {
    // A fresh provider read on every call means two get() calls build two separate view models,
    // even if the provider returns the same repository both times.
    return newInstance(eventsRepositoryProvider.get());
  }

  public static EditEventViewModel_Factory create(
      Provider<EventsRepository> eventsRepositoryProvider) {
    return new EditEventViewModel_Factory(eventsRepositoryProvider);
  }

  /**
   * Static path for callers that already hold an EventsRepository; it skips the provider entirely.
   */
  public static EditEventViewModel newInstance(EventsRepository eventsRepository) {
    return new EditEventViewModel(eventsRepository);
  }
}
