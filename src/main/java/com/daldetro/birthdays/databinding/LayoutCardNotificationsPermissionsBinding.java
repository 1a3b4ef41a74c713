/*
 * Binds the notification permission card layout to typed fields for its allow button, close image,
 * message text and title text. The inflate methods create the views from the layout resource and
 * hand the root to bind. bind resolves every child by id before building the instance, so a
 * binding either has all four views or is never created and a NullPointerException names the id
 * that was missing.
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

public final class LayoutCardNotificationsPermissionsBinding implements ViewBinding {
  /**
   * Kept from bind after the cast to ConstraintLayout; getRoot returns this same view.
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

  private LayoutCardNotificationsPermissionsBinding(@NonNull ConstraintLayout rootView,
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
   * Same as the three-argument form with a null parent and no attaching, so the root's layout
   * params are not resolved against a container.
   */
  @NonNull
  public static LayoutCardNotificationsPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching so the root gets layout params for that container,
   * then adds it by hand; a null parent with attachToParent true fails on parent.addView with a
   * NullPointerException.
   */
  @NonNull
  public static LayoutCardNotificationsPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_card_notifications_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardNotificationsPermissionsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Searches run in declared order and stop at the first miss. If only textViewTitle is absent,
    // the three earlier views are found, id ends as R.id.textViewTitle, and that name goes into
    // the exception.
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

      // A rootView that is not a ConstraintLayout makes this cast throw ClassCastException after
      // the lookups succeed.
      return new LayoutCardNotificationsPermissionsBinding((ConstraintLayout) rootView, buttonAllow,
          imageViewCloseBanner, textViewMessage, textViewTitle);
    }
    // Resolves the int id to its resource name so the message shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
