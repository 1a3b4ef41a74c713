/*
 * Builds CardsRepository instances for Dagger: get pulls a CardsDao from the stored provider on
 * each call and hands it to newInstance, so every call yields a new repository.
 */
package com.daldetro.birthdays.data.repository;

import com.daldetro.birthdays.data.dao.CardsDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardsRepository_Factory implements Factory<CardsRepository> {
  private final Provider<CardsDao> cardsDaoProvider;

  public CardsRepository_Factory(Provider<CardsDao> cardsDaoProvider) {
    this.cardsDaoProvider = cardsDaoProvider;
  }

  @Override
  public CardsRepository get() {
    return newInstance(cardsDaoProvider.get());
  }

  public static CardsRepository_Factory create(Provider<CardsDao> cardsDaoProvider) {
    return new CardsRepository_Factory(cardsDaoProvider);
  }

  /**
   * Static path for callers that already hold a CardsDao; no provider is involved here.
   */
  public static CardsRepository newInstance(CardsDao cardsDao) {
    return new CardsRepository(cardsDao);
  }
}
