/*
 * Builds DetailsViewModel instances for Dagger from two providers, one for EventsRepository and
 * one for NotesRepository. The providers are stored at construction. Each get() call then asks
 * both providers for a value and passes them, events first and notes second, to newInstance, which
 * calls the view model constructor.
 */
package com.daldetro.birthdays.ui.details.viewmodel;

import com.daldetro.birthdays.data.repository.EventsRepository;
import com.daldetro.birthdays.data.repository.NotesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailsViewModel_Factory implements Factory<DetailsViewModel> {
  /**
   * Read on every get(), not at construction, so each new view model receives whatever instance
   * this provider yields at that moment.
   */
  private final Provider<EventsRepository> eventsRepositoryProvider;

  private final Provider<NotesRepository> notesRepositoryProvider;

  public DetailsViewModel_Factory(Provider<EventsRepository> eventsRepositoryProvider,
      Provider<NotesRepository> notesRepositoryProvider) {
    this.eventsRepositoryProvider = eventsRepositoryProvider;
    this.notesRepositoryProvider = notesRepositoryProvider;
  }

  @Override
  public DetailsViewModel get() {
    // The argument order here must match the constructor order in newInstance; swapping the two
    // providers would not compile, because their types differ.
    return newInstance(eventsRepositoryProvider.get(), notesRepositoryProvider.get());
  }

  /**
   * Static entry point that wraps the two providers without reading them; no repository is created
   * until get() is called.
   */
  public static DetailsViewModel_Factory create(
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<NotesRepository> notesRepositoryProvider) {
    return new DetailsViewModel_Factory(eventsRepositoryProvider, notesRepositoryProvider);
  }

  /**
   * Lets a caller that already holds both repositories build the view model directly, with no
   * factory or providers involved.
   */
  public static DetailsViewModel newInstance(EventsRepository eventsRepository,
      NotesRepository notesRepository) {
    return new DetailsViewModel(eventsRepository, notesRepository);
  }
}
