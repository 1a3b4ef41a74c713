/*
 * Wraps a bottom sheet layout with a button, a text input layout with its edit text, and two text
 * views. Inflation uses R.layout.layout_year_bottom_sheet and hands the root to bind. bind
 * resolves the five children in order and returns a binding only when all are present, otherwise
 * it throws naming the first absent id. The root is reached through getRoot.
 */
package com.daldetro.birthdays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldetro.birthdays.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class LayoutYearBottomSheetBinding implements ViewBinding {
  /**
   * Set from bind's argument once it has been cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonDone;

  @NonNull
  public final TextInputEditText textInputEditTextValue;

  @NonNull
  public final TextInputLayout textInputLayoutValue;

  @NonNull
  public final MaterialTextView textViewHeader;

  @NonNull
  public final MaterialTextView textViewNoYear;

  /**
   * Private: only bind creates instances, after checking every view for null.
   */
  private LayoutYearBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonDone, @NonNull TextInputEditText textInputEditTextValue,
      @NonNull TextInputLayout textInputLayoutValue, @NonNull MaterialTextView textViewHeader,
      @NonNull MaterialTextView textViewNoYear) {
    this.rootView = rootView;
    this.buttonDone = buttonDone;
    this.textInputEditTextValue = textInputEditTextValue;
    this.textInputLayoutValue = textInputLayoutValue;
    this.textViewHeader = textViewHeader;
    this.textViewNoYear = textViewNoYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutYearBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutYearBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout's root and not the parent.
    // Attaching is a separate step that requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_year_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutYearBottomSheetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.buttonDone;
      MaterialButton buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.textInputEditTextValue;
      // The edit text and its layout are separate ids, each checked on its own. The edit text is
      // resolved before the layout because lookups follow declaration order.
      TextInputEditText textInputEditTextValue = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextValue == null) {
        break missingId;
      }

      id = R.id.textInputLayoutValue;
      TextInputLayout textInputLayoutValue = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutValue == null) {
        break missingId;
      }

      id = R.id.textViewHeader;
      MaterialTextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      id = R.id.textViewNoYear;
      MaterialTextView textViewNoYear = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoYear == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed. It throws ClassCastException if the root is not
      // a ConstraintLayout.
      return new LayoutYearBottomSheetBinding((ConstraintLayout) rootView, buttonDone,
          textInputEditTextValue, textInputLayoutValue, textViewHeader, textViewNoYear);
    }
    // For example, if only textViewNoYear is absent, id still holds R.id.textViewNoYear here, and
    // the message ends with a name of the form package:id/textViewNoYear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
