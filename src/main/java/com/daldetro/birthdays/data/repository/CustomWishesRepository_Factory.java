/*
 * Supplies CustomWishesRepository instances to Dagger by reading a CustomWishDao from its provider
 * at each get call and wrapping it in a newly constructed repository.
 */
package com.daldetro.birthdays.data.repository;

import com.daldetro.birthdays.data.dao.CustomWishDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomWishesRepository_Factory implements Factory<CustomWishesRepository> {
  private final Provider<CustomWishDao> customWishDaoProvider;

  public CustomWishesRepository_Factory(Provider<CustomWishDao> customWishDaoProvider) {
    this.customWishDaoProvider = customWishDaoProvider;
  }

  @Override
  public CustomWishesRepository get() {
    return newInstance(customWishDaoProvider.get());
  }

  /**
   * Static entry point that builds the factory around a provider; the provider is only stored here
   * and is not queried until get runs.
   */
  public static CustomWishesRepository_Factory create(
      Provider<CustomWishDao> customWishDaoProvider) {
    return new CustomWishesRepository_Factory(customWishDaoProvider);
  }

  public static CustomWishesRepository newInstance(CustomWishDao customWishDao) {
    return new CustomWishesRepository(customWishDao);
  }
}
