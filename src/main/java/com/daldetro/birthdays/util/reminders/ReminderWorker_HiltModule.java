/*
 * Installed in the singleton component, this module puts ReminderWorker's assisted factory into a
 * map of worker factories, keyed by the worker's fully qualified class name.
 */
package com.daldetro.birthdays.util.reminders;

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
@OriginatingElement(topLevelClass = ReminderWorker.class)
public interface ReminderWorker_HiltModule {
  /**
   * The string key has to match ReminderWorker's class name exactly, because a factory is looked
   * up by that name.
   */
  @Binds
  @IntoMap
  @StringKey("com.daldetro.birthdays.util.reminders.ReminderWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      ReminderWorker_AssistedFactory factory);
}
