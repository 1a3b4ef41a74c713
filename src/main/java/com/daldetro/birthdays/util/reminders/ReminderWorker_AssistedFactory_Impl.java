package com.daldetro.birthdays.util.reminders;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@Generated("androidx.hilt.AndroidHiltProcessor")
public final class ReminderWorker_AssistedFactory_Impl implements ReminderWorker_AssistedFactory {
  private final ReminderWorker_Factory delegateFactory;

  ReminderWorker_AssistedFactory_Impl(ReminderWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ReminderWorker create(Context appContext, WorkerParameters params) {
    return delegateFactory.get(appContext,params);
  }

  public static Provider<ReminderWorker_AssistedFactory> create(
      ReminderWorker_Factory delegateFactory) {
    return InstanceFactory.create(new ReminderWorker_AssistedFactory_Impl(delegateFactory));
  }
}
