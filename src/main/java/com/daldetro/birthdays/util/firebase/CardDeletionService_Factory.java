package com.daldetro.birthdays.util.firebase;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CardDeletionService_Factory implements Factory<CardDeletionService> {
  private final Provider<Context> contextProvider;

  public CardDeletionService_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CardDeletionService get() {
    return newInstance(contextProvider.get());
  }

  public static CardDeletionService_Factory create(Provider<Context> contextProvider) {
    return new CardDeletionService_Factory(contextProvider);
  }

  public static CardDeletionService newInstance(Context context) {
    return new CardDeletionService(context);
  }
}
