/*
 * Declares the single method through which Dagger injects a CardEditActivity's dependencies.
 */
package com.daldetro.birthdays.ui.card_edit.activity;

public interface CardEditActivity_GeneratedInjector {
  void injectCardEditActivity(CardEditActivity cardEditActivity);
}
