/*
 * Builds ShopViewModel for Dagger from three providers: GiftRepository, CardsRepository and
 * BillingManager. The providers are stored at construction. Each get() reads all three and passes
 * them to newInstance in gift, cards, billing order, and newInstance calls the constructor.
 * BillingManager is also injected into CardsFragment elsewhere in this package tree.
 */
package com.daldetro.birthdays.ui.home.viewmodel;

import com.daldetro.birthdays.data.repository.CardsRepository;
import com.daldetro.birthdays.data.repository.GiftRepository;
import com.daldetro.birthdays.util.billing.BillingManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopViewModel_Factory implements Factory<ShopViewModel> {
  private final Provider<GiftRepository> giftRepositoryProvider;

  private final Provider<CardsRepository> cardsRepositoryProvider;

  /**
   * Like the other two providers, this one is consulted once per get(), not once per factory.
   */
  private final Provider<BillingManager> billingManagerProvider;

  public ShopViewModel_Factory(Provider<GiftRepository> giftRepositoryProvider,
      Provider<CardsRepository> cardsRepositoryProvider,
      Provider<BillingManager> billingManagerProvider) {
    this.giftRepositoryProvider = giftRepositoryProvider;
    this.cardsRepositoryProvider = cardsRepositoryProvider;
    this.billingManagerProvider = billingManagerProvider;
  }

  @Override
  public ShopViewModel get() {
    // The arguments are evaluated left to right, so for one call the gift provider runs first,
    // then cards, then billing; an exception in the cards provider means billing is never read.
    return newInstance(giftRepositoryProvider.get(), cardsRepositoryProvider.get(), billingManagerProvider.get());
  }

  /**
   * Wraps the three providers unchanged; nothing is read until get().
   */
  public static ShopViewModel_Factory create(Provider<GiftRepository> giftRepositoryProvider,
      Provider<CardsRepository> cardsRepositoryProvider,
      Provider<BillingManager> billingManagerProvider) {
    return new ShopViewModel_Factory(giftRepositoryProvider, cardsRepositoryProvider, billingManagerProvider);
  }

  /**
   * Static path for callers that already hold all three dependencies; the parameter order must
   * stay aligned with the ShopViewModel constructor.
   */
  public static ShopViewModel newInstance(GiftRepository giftRepository,
      CardsRepository cardsRepository, BillingManager billingManager) {
    return new ShopViewModel(giftRepository, cardsRepository, billingManager);
  }
}
