/*
 * Declares the single method through which Dagger injects a DetailsActivity's dependencies.
 */
package com.daldetro.birthdays.ui.details.activity;

public interface DetailsActivity_GeneratedInjector {
  void injectDetailsActivity(DetailsActivity detailsActivity);
}
