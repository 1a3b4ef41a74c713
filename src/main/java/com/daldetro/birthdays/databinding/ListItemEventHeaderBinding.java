/*
 * Wraps the list_item_event_header layout, whose root is one MaterialTextView that also serves as
 * textViewHeader. Either inflate overload creates that view and hands it to bind, which checks it
 * for null and casts it without searching for children.
 */
package com.daldetro.birthdays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daldetro.birthdays.R;
import com.google.android.material.textview.MaterialTextView;

public final class ListItemEventHeaderBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView textViewHeader;

  private ListItemEventHeaderBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView textViewHeader) {
    this.rootView = rootView;
    this.textViewHeader = textViewHeader;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemEventHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemEventHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params but never attaches inside inflate, so the
    // returned view is the header itself.
    View root = inflater.inflate(R.layout.list_item_event_header, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemEventHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the header text, so textViewHeader and getRoot() are one object; a different
    // root type throws ClassCastException.
    MaterialTextView textViewHeader = (MaterialTextView) rootView;

    return new ListItemEventHeaderBinding((MaterialTextView) rootView, textViewHeader);
  }
}
