/*
 * Binds the spinner_item_fonts layout: a ConstraintLayout root holding one required
 * MaterialTextView. Both inflate overloads create the item and call bind. bind finds the text view
 * by id and throws a NullPointerException with that id's resource name if it is missing.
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
import com.google.android.material.textview.MaterialTextView;

public final class SpinnerItemFontsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView textView;

  private SpinnerItemFontsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerItemFontsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached item whose root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerItemFontsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attaching here would make inflate return the
    // parent.
    View root = inflater.inflate(R.layout.spinner_item_fonts, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerItemFontsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view if it is missing.
    int id;
    missingId: {
      id = R.id.textView;
      // The view under R.id.textView must be a MaterialTextView; a plain TextView there fails the
      // assignment with ClassCastException rather than reaching the null check.
      MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new SpinnerItemFontsBinding((ConstraintLayout) rootView, textView);
    }
    // Only one id is ever assigned, so this message always names R.id.textView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
