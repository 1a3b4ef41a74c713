/*
 * Adds the worker's assisted factory to the application-wide map of worker factories. The key is
 * the worker's fully qualified class name, so the worker factory can look it up when a worker of
 * that class is requested.
 */
package com.daldetro.birthdays.util.firebase;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
@InstallIn(SingletonComponent.class)
@OriginatingElement(topLevelClass = DeleteUploadedCardWorker.class)
public interface DeleteUploadedCardWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.daldetro.birthdays.util.firebase.DeleteUploadedCardWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      DeleteUploadedCardWorker_AssistedFactory factory);
}
