package com.daldetro.birthdays.util.firebase;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@Generated("androidx.hilt.AndroidHiltProcessor")
public final class DeleteUploadedCardWorker_AssistedFactory_Impl implements DeleteUploadedCardWorker_AssistedFactory {
  private final DeleteUploadedCardWorker_Factory delegateFactory;

  DeleteUploadedCardWorker_AssistedFactory_Impl(
      DeleteUploadedCardWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DeleteUploadedCardWorker create(Context appContext, WorkerParameters params) {
    return delegateFactory.get(appContext,params);
  }

  public static Provider<DeleteUploadedCardWorker_AssistedFactory> create(
      DeleteUploadedCardWorker_Factory delegateFactory) {
    return InstanceFactory.create(new DeleteUploadedCardWorker_AssistedFactory_Impl(delegateFactory));
  }
}
