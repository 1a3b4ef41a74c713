/*
 * Declares the single method through which Dagger injects a CustomWishesBSFragment's dependencies.
 */
package com.daldetro.birthdays.ui.card_edit.fragment;

public interface CustomWishesBSFragment_GeneratedInjector {
  void injectCustomWishesBSFragment(CustomWishesBSFragment customWishesBSFragment);
}
