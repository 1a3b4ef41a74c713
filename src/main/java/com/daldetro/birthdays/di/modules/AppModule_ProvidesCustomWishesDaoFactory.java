/*
 * Supplies CustomWishDao to Dagger from the AppDatabase binding: get resolves the database through
 * databaseProvider on each call and passes it to the static providesCustomWishesDao.
 */
package com.daldetro.birthdays.di.modules;

import com.daldetro.birthdays.data.dao.CustomWishDao;
import com.daldetro.birthdays.data.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesCustomWishesDaoFactory implements Factory<CustomWishDao> {
  private final Provider<AppDatabase> databaseProvider;

  public AppModule_ProvidesCustomWishesDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CustomWishDao get() {
    return providesCustomWishesDao(databaseProvider.get());
  }

  public static AppModule_ProvidesCustomWishesDaoFactory create(
      Provider<AppDatabase> databaseProvider) {
    return new AppModule_ProvidesCustomWishesDaoFactory(databaseProvider);
  }

  public static CustomWishDao providesCustomWishesDao(AppDatabase database) {
    // Delegates to AppModule.INSTANCE, and checkNotNullFromProvides throws on a null result, so
    // injecting CustomWishDao never yields null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesCustomWishesDao(database));
  }
}
