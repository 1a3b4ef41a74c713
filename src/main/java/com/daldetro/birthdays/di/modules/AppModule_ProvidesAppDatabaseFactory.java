/*
 * Supplies AppDatabase instances to the Dagger graph. Each get call pulls a Context from its
 * provider and passes it to AppModule's providesAppDatabase; this class does no caching of its
 * own.
 */
package com.daldetro.birthdays.di.modules;

import android.content.Context;

import com.daldetro.birthdays.data.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesAppDatabaseFactory implements Factory<AppDatabase> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvidesAppDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    return providesAppDatabase(contextProvider.get());
  }

  public static AppModule_ProvidesAppDatabaseFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvidesAppDatabaseFactory(contextProvider);
  }

  public static AppDatabase providesAppDatabase(Context context) {
    // checkNotNullFromProvides throws if the module method returns null, so get never hands back a
    // null database.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesAppDatabase(context));
  }
}
