/*
 * Declares one method that accepts a SendFeedbackActivity for member injection.
 */
package com.daldetro.birthdays.ui.feedback.activity;

public interface SendFeedbackActivity_GeneratedInjector {
  void injectSendFeedbackActivity(SendFeedbackActivity sendFeedbackActivity);
}
