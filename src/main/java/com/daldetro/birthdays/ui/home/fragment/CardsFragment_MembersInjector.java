/*
 * Fills the billingManager field of an existing CardsFragment from a BillingManager provider.
 * injectMembers reads the provider once per call and hands the value to the static
 * injectBillingManager, which assigns the field directly. Because of that direct assignment, the
 * field cannot be private.
 */
package com.daldetro.birthdays.ui.home.fragment;

import com.daldetro.birthdays.util.billing.BillingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardsFragment_MembersInjector implements MembersInjector<CardsFragment> {
  private final Provider<BillingManager> billingManagerProvider;

  public CardsFragment_MembersInjector(Provider<BillingManager> billingManagerProvider) {
    this.billingManagerProvider = billingManagerProvider;
  }

  public static MembersInjector<CardsFragment> create(
      Provider<BillingManager> billingManagerProvider) {
    return new CardsFragment_MembersInjector(billingManagerProvider);
  }

  @Override
  public void injectMembers(CardsFragment instance) {
    // Each call reads the provider again, so injecting the same fragment twice replaces the field
    // with whatever the provider returns the second time.
    injectBillingManager(instance, billingManagerProvider.get());
  }

  /**
   * Static so that a caller holding a BillingManager can set the field without an injector; it
   * overwrites any existing value.
   */
  public static void injectBillingManager(CardsFragment instance, BillingManager billingManager) {
    instance.billingManager = billingManager;
  }
}
