/*
 * Creates ContactsRepository objects for Dagger from two providers, one for an Android Context and
 * one for a ContactsDao. Each get call resolves both providers afresh and passes the results to
 * newInstance, which constructs a new repository.
 */
package com.daldetro.birthdays.data.repository;

import android.content.Context;

import com.daldetro.birthdays.data.dao.ContactsDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactsRepository_Factory implements Factory<ContactsRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<ContactsDao> contactsDaoProvider;

  public ContactsRepository_Factory(Provider<Context> contextProvider,
      Provider<ContactsDao> contactsDaoProvider) {
    this.contextProvider = contextProvider;
    this.contactsDaoProvider = contactsDaoProvider;
  }

  @Override
  public ContactsRepository get() {
    // Context is resolved before the DAO, and the argument order must match the ContactsRepository
    // constructor.
    return newInstance(contextProvider.get(), contactsDaoProvider.get());
  }

  public static ContactsRepository_Factory create(Provider<Context> contextProvider,
      Provider<ContactsDao> contactsDaoProvider) {
    return new ContactsRepository_Factory(contextProvider, contactsDaoProvider);
  }

  public static ContactsRepository newInstance(Context context, ContactsDao contactsDao) {
    return new ContactsRepository(context, contactsDao);
  }
}
