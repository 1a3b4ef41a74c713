/*
 * Yields GiftRepository objects for Dagger by taking a GiftsDao from the held provider whenever
 * get is called and constructing a new repository with it.
 */
package com.daldetro.birthdays.data.repository;

import com.daldetro.birthdays.data.dao.GiftsDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GiftRepository_Factory implements Factory<GiftRepository> {
  private final Provider<GiftsDao> giftsDaoProvider;

  public GiftRepository_Factory(Provider<GiftsDao> giftsDaoProvider) {
    this.giftsDaoProvider = giftsDaoProvider;
  }

  @Override
  public GiftRepository get() {
    return newInstance(giftsDaoProvider.get());
  }

  /**
   * Wraps the given provider without resolving it, so no GiftsDao is obtained at this point.
   */
  public static GiftRepository_Factory create(Provider<GiftsDao> giftsDaoProvider) {
    return new GiftRepository_Factory(giftsDaoProvider);
  }

  public static GiftRepository newInstance(GiftsDao giftsDao) {
    return new GiftRepository(giftsDao);
  }
}
