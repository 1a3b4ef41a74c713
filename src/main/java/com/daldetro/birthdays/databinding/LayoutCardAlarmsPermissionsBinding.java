/*
 * Binds the alarm permission card layout to typed fields for its allow button, close image,
 * message text and title text. Both inflate methods build the view tree from the layout resource
 * and pass its root to bind. bind looks up each required child by id and either returns an
 * instance holding all four views or throws, so a caller never gets a partly filled binding.
 */
package com.daldetro.birthdays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldetro.birthdays.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class LayoutCardAlarmsPermissionsBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to ConstraintLayout there and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonAllow;

  @NonNull
  public final ImageView imageViewCloseBanner;

  @NonNull
  public final MaterialTextView textViewMessage;

  @NonNull
  public final MaterialTextView textViewTitle;

  private LayoutCardAlarmsPermissionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonAllow, @NonNull ImageView imageViewCloseBanner,
      @NonNull MaterialTextView textViewMessage, @NonNull MaterialTextView textViewTitle) {
    this.rootView = rootView;
    this.buttonAllow = buttonAllow;
    this.imageViewCloseBanner = imageViewCloseBanner;
    this.textViewMessage = textViewMessage;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root view's own layout params from the file are not resolved against
   * any container.
   */
  @NonNull
  public static LayoutCardAlarmsPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is only used to build the root's layout params during inflation, and attaching is
   * done by hand afterwards; attachToParent true with a null parent throws a NullPointerException
   * at parent.addView.
   */
  @NonNull
  public static LayoutCardAlarmsPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_card_alarms_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardAlarmsPermissionsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Lookups follow field order. If buttonAllow is found and imageViewCloseBanner is not, id ends
    // as R.id.imageViewCloseBanner and both text views are never searched.
    missingId: {
      id = R.id.buttonAllow;
      MaterialButton buttonAllow = ViewBindings.findChildViewById(rootView, id);
      if (buttonAllow == null) {
        break missingId;
      }

      id = R.id.imageViewCloseBanner;
      ImageView imageViewCloseBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCloseBanner == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      MaterialTextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      MaterialTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even after every
      // child was found.
      return new LayoutCardAlarmsPermissionsBinding((ConstraintLayout) rootView, buttonAllow,
          imageViewCloseBanner, textViewMessage, textViewTitle);
    }
    // getResourceName turns the int id into its readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
