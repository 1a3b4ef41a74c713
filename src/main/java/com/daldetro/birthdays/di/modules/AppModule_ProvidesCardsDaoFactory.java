/*
 * Supplies CardsDao to Dagger by asking databaseProvider for the AppDatabase and passing it to
 * AppModule's providesCardsDao, so the DAO depends on the database binding being resolvable first.
 */
package com.daldetro.birthdays.di.modules;

import com.daldetro.birthdays.data.dao.CardsDao;
import com.daldetro.birthdays.data.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesCardsDaoFactory implements Factory<CardsDao> {
  private final Provider<AppDatabase> databaseProvider;

  public AppModule_ProvidesCardsDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CardsDao get() {
    return providesCardsDao(databaseProvider.get());
  }

  public static AppModule_ProvidesCardsDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new AppModule_ProvidesCardsDaoFactory(databaseProvider);
  }

  public static CardsDao providesCardsDao(AppDatabase database) {
    // Throws instead of returning null, so a CardsDao taken from get is never null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesCardsDao(database));
  }
}
