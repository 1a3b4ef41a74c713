/*
 * Supplies GiftsDao to Dagger by reading the AppDatabase from databaseProvider whenever get runs
 * and passing it through providesGiftsDao to AppModule.INSTANCE; this class caches nothing.
 */
package com.daldetro.birthdays.di.modules;

import com.daldetro.birthdays.data.dao.GiftsDao;
import com.daldetro.birthdays.data.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesGiftsDaoFactory implements Factory<GiftsDao> {
  private final Provider<AppDatabase> databaseProvider;

  public AppModule_ProvidesGiftsDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public GiftsDao get() {
    return providesGiftsDao(databaseProvider.get());
  }

  public static AppModule_ProvidesGiftsDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new AppModule_ProvidesGiftsDaoFactory(databaseProvider);
  }

  public static GiftsDao providesGiftsDao(AppDatabase database) {
    // checkNotNullFromProvides throws on a null module result, so a GiftsDao returned from get is
    // never null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesGiftsDao(database));
  }
}
