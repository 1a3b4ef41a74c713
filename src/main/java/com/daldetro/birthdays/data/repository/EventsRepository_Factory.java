/*
 * Produces EventsRepository instances for Dagger: each get call asks the stored provider for an
 * EventsDao and passes it to newInstance, which builds a new repository around it.
 */
package com.daldetro.birthdays.data.repository;

import com.daldetro.birthdays.data.dao.EventsDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventsRepository_Factory implements Factory<EventsRepository> {
  private final Provider<EventsDao> eventsDaoProvider;

  public EventsRepository_Factory(Provider<EventsDao> eventsDaoProvider) {
    this.eventsDaoProvider = eventsDaoProvider;
  }

  @Override
  public EventsRepository get() {
    return newInstance(eventsDaoProvider.get());
  }

  public static EventsRepository_Factory create(Provider<EventsDao> eventsDaoProvider) {
    return new EventsRepository_Factory(eventsDaoProvider);
  }

  /**
   * Direct construction path that skips the provider entirely.
   */
  public static EventsRepository newInstance(EventsDao eventsDao) {
    return new EventsRepository(eventsDao);
  }
}
