/*
 * Supplies EventsDao to Dagger: get obtains the AppDatabase from databaseProvider each time it
 * runs and hands it to providesEventsDao, which calls AppModule.INSTANCE.
 */
package com.daldetro.birthdays.di.modules;

import com.daldetro.birthdays.data.dao.EventsDao;
import com.daldetro.birthdays.data.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesEventsDaoFactory implements Factory<EventsDao> {
  private final Provider<AppDatabase> databaseProvider;

  public AppModule_ProvidesEventsDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public EventsDao get() {
    return providesEventsDao(databaseProvider.get());
  }

  public static AppModule_ProvidesEventsDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new AppModule_ProvidesEventsDaoFactory(databaseProvider);
  }

  public static EventsDao providesEventsDao(AppDatabase database) {
    // Any null coming back from the module is turned into an exception here instead of reaching
    // code that injects EventsDao.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesEventsDao(database));
  }
}
