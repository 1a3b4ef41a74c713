/*
 * Builds CardEditViewModel for Dagger from two repository providers. get resolves a
 * CustomWishesRepository and a CardsRepository and passes them to newInstance, which calls the
 * constructor directly. Every get call creates a fresh view model.
 */
package com.daldetro.birthdays.ui.card_edit.viewmodel;

import com.daldetro.birthdays.data.repository.CardsRepository;
import com.daldetro.birthdays.data.repository.CustomWishesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardEditViewModel_Factory implements Factory<CardEditViewModel> {
  private final Provider<CustomWishesRepository> customWishesRepositoryProvider;

  private final Provider<CardsRepository> cardsRepositoryProvider;

  public CardEditViewModel_Factory(
      Provider<CustomWishesRepository> customWishesRepositoryProvider,
      Provider<CardsRepository> cardsRepositoryProvider) {
    this.customWishesRepositoryProvider = customWishesRepositoryProvider;
    this.cardsRepositoryProvider = cardsRepositoryProvider;
  }

  @Override
  public CardEditViewModel get() {
    // The custom-wishes repository is resolved before the cards repository, matching the parameter
    // order of the CardEditViewModel constructor that newInstance calls.
    return newInstance(customWishesRepositoryProvider.get(), cardsRepositoryProvider.get());
  }

  public static CardEditViewModel_Factory create(
      Provider<CustomWishesRepository> customWishesRepositoryProvider,
      Provider<CardsRepository> cardsRepositoryProvider) {
    return new CardEditViewModel_Factory(customWishesRepositoryProvider, cardsRepositoryProvider);
  }

  /**
   * Takes repositories that are already resolved, so it can construct the view model without going
   * through Dagger providers.
   */
  public static CardEditViewModel newInstance(CustomWishesRepository customWishesRepository,
      CardsRepository cardsRepository) {
    return new CardEditViewModel(customWishesRepository, cardsRepository);
  }
}
