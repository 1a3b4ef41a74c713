/*
 * Declares one method that accepts an EditEventActivity for member injection.
 */
package com.daldetro.birthdays.ui.edit_event.activity;

public interface EditEventActivity_GeneratedInjector {
  void injectEditEventActivity(EditEventActivity editEventActivity);
}
