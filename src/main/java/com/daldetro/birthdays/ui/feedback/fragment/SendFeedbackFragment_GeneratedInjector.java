/*
 * Declares one method that accepts a SendFeedbackFragment for member injection.
 */
package com.daldetro.birthdays.ui.feedback.fragment;

public interface SendFeedbackFragment_GeneratedInjector {
  void injectSendFeedbackFragment(SendFeedbackFragment sendFeedbackFragment);
}
