/*
 * Declares one method that accepts a CardActivity for member injection.
 */
package com.daldetro.birthdays.ui.home.activity;

public interface CardActivity_GeneratedInjector {
  void injectCardActivity(CardActivity cardActivity);
}
