/*
 * Declares one method that accepts a CardsFragment for member injection.
 */
package com.daldetro.birthdays.ui.home.fragment;

public interface CardsFragment_GeneratedInjector {
  void injectCardsFragment(CardsFragment cardsFragment);
}
