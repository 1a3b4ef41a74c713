/*
 * Creates ReminderWorker objects: get and the static newInstance both call the worker's
 * two-argument constructor directly, and create returns a new factory that holds no state.
 */
package com.daldetro.birthdays.util.reminders;

import android.content.Context;

import androidx.work.WorkerParameters;

public final class ReminderWorker_Factory {
  public ReminderWorker get(Context appContext, WorkerParameters params) {
    return newInstance(appContext, params);
  }

  public static ReminderWorker_Factory create() {
    return new ReminderWorker_Factory();
  }

  public static ReminderWorker newInstance(Context appContext, WorkerParameters params) {
    return new ReminderWorker(appContext, params);
  }
}
