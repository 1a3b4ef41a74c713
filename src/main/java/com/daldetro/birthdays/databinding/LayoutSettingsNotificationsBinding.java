/*
 * Wraps a notification settings layout: two check boxes, three ConstraintLayout rows, three
 * divider views and seven text views. Both inflate overloads build
 * R.layout.layout_settings_notifications and send the root to bind. bind resolves the fifteen
 * children in a fixed order and gives up at the first missing id. Only when all fifteen resolve
 * does the private constructor run, so every public field of an instance is set. The root stays
 * private and is reached through getRoot.
 */
package com.daldetro.birthdays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldetro.birthdays.R;
import com.google.android.material.textview.MaterialTextView;

public final class LayoutSettingsNotificationsBinding implements ViewBinding {
  /**
   * Set once from bind's argument after the ConstraintLayout cast succeeds, and returned unchanged
   * by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBoxOneTapWishes;

  @NonNull
  public final CheckBox checkBoxReminders;

  /**
   * These rows are looked up as ConstraintLayout. A view of another class under the same id fails
   * the cast in bind instead of being reported as missing.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutEarlyReminders;

  @NonNull
  public final ConstraintLayout constraintLayoutNotificationTime;

  @NonNull
  public final ConstraintLayout constraintLayoutOneTapWishes;

  /**
   * The dividers are typed as plain View, so any widget class carrying these ids satisfies the
   * lookup without a narrowing cast.
   */
  @NonNull
  public final View notificationsDivider1;

  @NonNull
  public final View notificationsDivider2;

  @NonNull
  public final View notificationsDivider3;

  @NonNull
  public final MaterialTextView textViewEarlyRemindersHeader;

  @NonNull
  public final MaterialTextView textViewEarlyRemindersValue;

  @NonNull
  public final MaterialTextView textViewNotificationTimeHeader;

  @NonNull
  public final MaterialTextView textViewNotificationTimeValue;

  @NonNull
  public final MaterialTextView textViewNotificationsHeader;

  @NonNull
  public final MaterialTextView textViewOneTapWishesDescription;

  @NonNull
  public final MaterialTextView textViewOneTapWishesHeader;

  private LayoutSettingsNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBoxOneTapWishes, @NonNull CheckBox checkBoxReminders,
      @NonNull ConstraintLayout constraintLayoutEarlyReminders,
      @NonNull ConstraintLayout constraintLayoutNotificationTime,
      @NonNull ConstraintLayout constraintLayoutOneTapWishes,
      @NonNull View notificationsDivider1, @NonNull View notificationsDivider2,
      @NonNull View notificationsDivider3, @NonNull MaterialTextView textViewEarlyRemindersHeader,
      @NonNull MaterialTextView textViewEarlyRemindersValue,
      @NonNull MaterialTextView textViewNotificationTimeHeader,
      @NonNull MaterialTextView textViewNotificationTimeValue,
      @NonNull MaterialTextView textViewNotificationsHeader,
      @NonNull MaterialTextView textViewOneTapWishesDescription,
      @NonNull MaterialTextView textViewOneTapWishesHeader) {
    this.rootView = rootView;
    this.checkBoxOneTapWishes = checkBoxOneTapWishes;
    this.checkBoxReminders = checkBoxReminders;
    this.constraintLayoutEarlyReminders = constraintLayoutEarlyReminders;
    this.constraintLayoutNotificationTime = constraintLayoutNotificationTime;
    this.constraintLayoutOneTapWishes = constraintLayoutOneTapWishes;
    this.notificationsDivider1 = notificationsDivider1;
    this.notificationsDivider2 = notificationsDivider2;
    this.notificationsDivider3 = notificationsDivider3;
    this.textViewEarlyRemindersHeader = textViewEarlyRemindersHeader;
    this.textViewEarlyRemindersValue = textViewEarlyRemindersValue;
    this.textViewNotificationTimeHeader = textViewNotificationTimeHeader;
    this.textViewNotificationTimeValue = textViewNotificationTimeValue;
    this.textViewNotificationsHeader = textViewNotificationsHeader;
    this.textViewOneTapWishesDescription = textViewOneTapWishesDescription;
    this.textViewOneTapWishesHeader = textViewOneTapWishesHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout on every call. This is the view to attach to a window or
    // container when the binding was inflated without a parent.
    return rootView;
  }

  @NonNull
  public static LayoutSettingsNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false gives a detached root whose layout_ attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingsNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. This way the inflater returns the
    // layout's own root rather than the parent, which bind needs for its lookups and cast. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_settings_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingsNotificationsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.checkBoxOneTapWishes;
      // The result is cast to the declared type at assignment. A view of the wrong class under
      // this id throws ClassCastException, while an absent one yields null and leaves the block
      // with id still set to R.id.checkBoxOneTapWishes.
      CheckBox checkBoxOneTapWishes = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxOneTapWishes == null) {
        break missingId;
      }

      id = R.id.checkBoxReminders;
      CheckBox checkBoxReminders = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxReminders == null) {
        break missingId;
      }

      id = R.id.constraintLayoutEarlyReminders;
      ConstraintLayout constraintLayoutEarlyReminders = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutEarlyReminders == null) {
        break missingId;
      }

      id = R.id.constraintLayoutNotificationTime;
      ConstraintLayout constraintLayoutNotificationTime = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutNotificationTime == null) {
        break missingId;
      }

      id = R.id.constraintLayoutOneTapWishes;
      ConstraintLayout constraintLayoutOneTapWishes = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutOneTapWishes == null) {
        break missingId;
      }

      id = R.id.notificationsDivider1;
      // No narrowing cast happens here, since the local is a plain View.
      View notificationsDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (notificationsDivider1 == null) {
        break missingId;
      }

      id = R.id.notificationsDivider2;
      View notificationsDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (notificationsDivider2 == null) {
        break missingId;
      }

      id = R.id.notificationsDivider3;
      View notificationsDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (notificationsDivider3 == null) {
        break missingId;
      }

      id = R.id.textViewEarlyRemindersHeader;
      MaterialTextView textViewEarlyRemindersHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewEarlyRemindersHeader == null) {
        break missingId;
      }

      id = R.id.textViewEarlyRemindersValue;
      MaterialTextView textViewEarlyRemindersValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewEarlyRemindersValue == null) {
        break missingId;
      }

      id = R.id.textViewNotificationTimeHeader;
      MaterialTextView textViewNotificationTimeHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewNotificationTimeHeader == null) {
        break missingId;
      }

      id = R.id.textViewNotificationTimeValue;
      MaterialTextView textViewNotificationTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewNotificationTimeValue == null) {
        break missingId;
      }

      id = R.id.textViewNotificationsHeader;
      MaterialTextView textViewNotificationsHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewNotificationsHeader == null) {
        break missingId;
      }

      id = R.id.textViewOneTapWishesDescription;
      MaterialTextView textViewOneTapWishesDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewOneTapWishesDescription == null) {
        break missingId;
      }

      id = R.id.textViewOneTapWishesHeader;
      MaterialTextView textViewOneTapWishesHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewOneTapWishesHeader == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast throws ClassCastException if the root
      // passed to bind is not a ConstraintLayout.
      return new LayoutSettingsNotificationsBinding((ConstraintLayout) rootView,
          checkBoxOneTapWishes, checkBoxReminders, constraintLayoutEarlyReminders,
          constraintLayoutNotificationTime, constraintLayoutOneTapWishes, notificationsDivider1,
          notificationsDivider2, notificationsDivider3, textViewEarlyRemindersHeader,
          textViewEarlyRemindersValue, textViewNotificationTimeHeader,
          textViewNotificationTimeValue, textViewNotificationsHeader,
          textViewOneTapWishesDescription, textViewOneTapWishesHeader);
    }
    // The name comes from the last id assigned before the break. For example, if
    // notificationsDivider2 is absent, the six lookups after it are skipped, and the message names
    // only that id, in the form package:id/notificationsDivider2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
