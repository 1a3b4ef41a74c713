/*
 * Turns an AppDatabase binding into a ContactsDao binding: get reads the database from
 * databaseProvider at call time and delegates to AppModule.INSTANCE.providesContactsDao.
 */
package com.daldetro.birthdays.di.modules;

import com.daldetro.birthdays.data.dao.ContactsDao;
import com.daldetro.birthdays.data.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesContactsDaoFactory implements Factory<ContactsDao> {
  private final Provider<AppDatabase> databaseProvider;

  public AppModule_ProvidesContactsDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ContactsDao get() {
    return providesContactsDao(databaseProvider.get());
  }

  public static AppModule_ProvidesContactsDaoFactory create(
      Provider<AppDatabase> databaseProvider) {
    return new AppModule_ProvidesContactsDaoFactory(databaseProvider);
  }

  public static ContactsDao providesContactsDao(AppDatabase database) {
    // checkNotNullFromProvides throws when the module returns null, so calling this static method
    // directly, outside get, applies the same null check.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesContactsDao(database));
  }
}
