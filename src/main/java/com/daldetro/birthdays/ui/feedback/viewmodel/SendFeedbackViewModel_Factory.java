/*
 * Builds SendFeedbackViewModel, which takes no constructor arguments. The factory holds no
 * providers, so create() returns one shared instance, and each get() call produces a new view
 * model through newInstance.
 */
package com.daldetro.birthdays.ui.feedback.viewmodel;

import dagger.internal.Factory;

public final class SendFeedbackViewModel_Factory implements Factory<SendFeedbackViewModel> {
  @Override
  public SendFeedbackViewModel get() {
    return newInstance();
  }

  public static SendFeedbackViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SendFeedbackViewModel newInstance() {
    return new SendFeedbackViewModel();
  }

  /**
   * Lazily created on the first create() call; sharing it is harmless because the factory has no
   * fields.
   */
  private static final class InstanceHolder {
    private static final SendFeedbackViewModel_Factory INSTANCE = new SendFeedbackViewModel_Factory();
  }
}
