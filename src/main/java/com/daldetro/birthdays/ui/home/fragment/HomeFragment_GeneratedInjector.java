/*
 * Declares one method that accepts a HomeFragment for member injection.
 */
package com.daldetro.birthdays.ui.home.fragment;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
