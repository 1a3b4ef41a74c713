/*
 * Supplies HomeViewModel to Dagger from two providers, one for EventsRepository and one for
 * ContactsRepository. Both are stored at construction and read on each get(). The values then go,
 * in that order, to newInstance, which calls the view model constructor.
 */
package com.daldetro.birthdays.ui.home.viewmodel;

import com.daldetro.birthdays.data.repository.ContactsRepository;
import com.daldetro.birthdays.data.repository.EventsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  /**
   * Held unread until get(), so creating the factory does not create any repository.
   */
  private final Provider<EventsRepository> eventsRepositoryProvider;

  private final Provider<ContactsRepository> contactsRepositoryProvider;

  public HomeViewModel_Factory(Provider<EventsRepository> eventsRepositoryProvider,
      Provider<ContactsRepository> contactsRepositoryProvider) {
    this.eventsRepositoryProvider = eventsRepositoryProvider;
    this.contactsRepositoryProvider = contactsRepositoryProvider;
  }

  @Override
  public HomeViewModel get() {
    // Events is read before contacts; if the events provider throws, the contacts provider is
    // never called.
    return newInstance(eventsRepositoryProvider.get(), contactsRepositoryProvider.get());
  }

  /**
   * Only wraps the providers; no repository is built at this point.
   */
  public static HomeViewModel_Factory create(Provider<EventsRepository> eventsRepositoryProvider,
      Provider<ContactsRepository> contactsRepositoryProvider) {
    return new HomeViewModel_Factory(eventsRepositoryProvider, contactsRepositoryProvider);
  }

  /**
   * Static route for callers that already hold both repositories, bypassing the providers;
   * argument order follows the constructor.
   */
  public static HomeViewModel newInstance(EventsRepository eventsRepository,
      ContactsRepository contactsRepository) {
    return new HomeViewModel(eventsRepository, contactsRepository);
  }
}
