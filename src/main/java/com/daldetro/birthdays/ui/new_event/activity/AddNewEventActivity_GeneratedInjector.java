/*
 * Declares the hook through which the activity-level component injects fields into an
 * add-new-event activity instance.
 */
package com.daldetro.birthdays.ui.new_event.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AddNewEventActivity_GeneratedInjector {
  void injectAddNewEventActivity(AddNewEventActivity addNewEventActivity);
}
