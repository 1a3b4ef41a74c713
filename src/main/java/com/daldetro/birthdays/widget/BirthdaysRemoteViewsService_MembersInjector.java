/*
 * Fills the eventsRepository field of a BirthdaysRemoteViewsService that has already been built.
 * injectMembers takes a repository from the provider and passes it to the static setter, which
 * writes the field directly.
 */
package com.daldetro.birthdays.widget;

import com.daldetro.birthdays.data.repository.EventsRepository;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets BirthdaysRemoteViewsService's eventsRepository after the service is built.
 */
public final class BirthdaysRemoteViewsService_MembersInjector implements MembersInjector<BirthdaysRemoteViewsService> {
  private final Provider<EventsRepository> eventsRepositoryProvider;

  public BirthdaysRemoteViewsService_MembersInjector(
      Provider<EventsRepository> eventsRepositoryProvider) {
    this.eventsRepositoryProvider = eventsRepositoryProvider;
  }

  public static MembersInjector<BirthdaysRemoteViewsService> create(
      Provider<EventsRepository> eventsRepositoryProvider) {
    return new BirthdaysRemoteViewsService_MembersInjector(eventsRepositoryProvider);
  }

  @Override
  public void injectMembers(BirthdaysRemoteViewsService instance) {
    // get() is called on every injection, so whether services share one repository depends on the
    // provider.
    injectEventsRepository(instance, eventsRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.daldetro.birthdays.widget.BirthdaysRemoteViewsService.eventsRepository")
  public static void injectEventsRepository(BirthdaysRemoteViewsService instance,
      EventsRepository eventsRepository) {
    // Written directly, so the field cannot be private; it has to stay visible to this class in
    // the same package.
    instance.eventsRepository = eventsRepository;
  }
}
