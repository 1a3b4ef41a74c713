package com.daldetro.birthdays.util.reminders;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;
import dagger.hilt.codegen.OriginatingElement;

import javax.annotation.processing.Generated;

@Generated("androidx.hilt.AndroidHiltProcessor")
@OriginatingElement(topLevelClass = ReminderWorker.class)
@AssistedFactory
public interface ReminderWorker_AssistedFactory extends WorkerAssistedFactory<ReminderWorker> {
}
