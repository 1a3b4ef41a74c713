/*
 * Creates NotesRepository instances for Dagger; get resolves a NotesDao from the stored provider
 * on every call and delegates construction to newInstance.
 */
package com.daldetro.birthdays.data.repository;

import com.daldetro.birthdays.data.dao.NotesDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotesRepository_Factory implements Factory<NotesRepository> {
  private final Provider<NotesDao> notesDaoProvider;

  public NotesRepository_Factory(Provider<NotesDao> notesDaoProvider) {
    this.notesDaoProvider = notesDaoProvider;
  }

  @Override
  public NotesRepository get() {
    return newInstance(notesDaoProvider.get());
  }

  public static NotesRepository_Factory create(Provider<NotesDao> notesDaoProvider) {
    return new NotesRepository_Factory(notesDaoProvider);
  }

  /**
   * Usable without a provider when a NotesDao is already at hand; it returns a new repository each
   * time.
   */
  public static NotesRepository newInstance(NotesDao notesDao) {
    return new NotesRepository(notesDao);
  }
}
