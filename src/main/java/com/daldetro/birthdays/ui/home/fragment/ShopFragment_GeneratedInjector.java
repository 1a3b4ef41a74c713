/*
 * Declares one method that accepts a ShopFragment for member injection.
 */
package com.daldetro.birthdays.ui.home.fragment;

public interface ShopFragment_GeneratedInjector {
  void injectShopFragment(ShopFragment shopFragment);
}
