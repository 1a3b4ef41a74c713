/*
 * Inflates or wraps the list_item_color_picker layout and exposes typed references to its
 * ConstraintLayout root and two required child views. Both inflate overloads end in bind, which
 * looks up each child by id in a fixed order. It builds the holder only when every lookup
 * succeeds; otherwise it throws and names the first id it could not find.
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

public final class ListItemColorPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View colorPickerView;

  @NonNull
  public final View viewIndicator;

  private ListItemColorPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View colorPickerView, @NonNull View viewIndicator) {
    this.rootView = rootView;
    this.colorPickerView = colorPickerView;
    this.viewIndicator = viewIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so placing the returned root is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here and done by hand below, because attaching inside inflate
    // would make it return the parent instead of the new root that bind needs.
    View root = inflater.inflate(R.layout.list_item_color_picker, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemColorPickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.colorPickerView;
      View colorPickerView = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerView == null) {
        break missingId;
      }

      id = R.id.viewIndicator;
      View viewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicator == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ListItemColorPickerBinding((ConstraintLayout) rootView, colorPickerView,
          viewIndicator);
    }
    // If colorPickerView is found but viewIndicator is not, id still holds R.id.viewIndicator, so
    // the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
