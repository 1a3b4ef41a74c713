/*
 * Declares one method that accepts a HomeActivity for member injection.
 */
package com.daldetro.birthdays.ui.home.activity;

public interface HomeActivity_GeneratedInjector {
  void injectHomeActivity(HomeActivity homeActivity);
}
