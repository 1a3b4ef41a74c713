/*
 * Supplies NotesDao to Dagger: get fetches the AppDatabase from databaseProvider on each call and
 * delegates to AppModule.INSTANCE.providesNotesDao through the static providesNotesDao.
 */
package com.daldetro.birthdays.di.modules;

import com.daldetro.birthdays.data.dao.NotesDao;
import com.daldetro.birthdays.data.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesNotesDaoFactory implements Factory<NotesDao> {
  private final Provider<AppDatabase> databaseProvider;

  public AppModule_ProvidesNotesDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public NotesDao get() {
    return providesNotesDao(databaseProvider.get());
  }

  public static AppModule_ProvidesNotesDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new AppModule_ProvidesNotesDaoFactory(databaseProvider);
  }

  public static NotesDao providesNotesDao(AppDatabase database) {
    // The static method can be called without a provider, and either path passes through
    // checkNotNullFromProvides, which throws rather than returning null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesNotesDao(database));
  }
}
