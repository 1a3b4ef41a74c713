/*
 * Supplies BillingManager instances to Dagger. Each get call fetches a Context from
 * contextProvider and routes it through the static providesBillingManager into AppModule.INSTANCE.
 */
package com.daldetro.birthdays.di.modules;

import android.content.Context;

import com.daldetro.birthdays.util.billing.BillingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesBillingManagerFactory implements Factory<BillingManager> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvidesBillingManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BillingManager get() {
    return providesBillingManager(contextProvider.get());
  }

  public static AppModule_ProvidesBillingManagerFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvidesBillingManagerFactory(contextProvider);
  }

  public static BillingManager providesBillingManager(Context context) {
    // checkNotNullFromProvides turns a null return from AppModule into an exception, so the null
    // never reaches whoever injects the BillingManager.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesBillingManager(context));
  }
}
