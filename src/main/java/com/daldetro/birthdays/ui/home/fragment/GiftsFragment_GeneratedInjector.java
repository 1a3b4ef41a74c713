/*
 * Declares one method that accepts a GiftsFragment for member injection.
 */
package com.daldetro.birthdays.ui.home.fragment;

public interface GiftsFragment_GeneratedInjector {
  void injectGiftsFragment(GiftsFragment giftsFragment);
}
