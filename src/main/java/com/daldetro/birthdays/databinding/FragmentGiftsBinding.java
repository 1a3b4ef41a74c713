/*
 * Binds the fragment_gifts layout to typed view fields. inflate builds the view tree and passes
 * its root to bind, which looks up a RecyclerView and a MaterialTextView by id and stores them
 * with the ConstraintLayout root. bind can also be used alone on a root inflated elsewhere. A
 * binding is only created once both views are found, so its fields are never null.
 */
package com.daldetro.birthdays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldetro.birthdays.R;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentGiftsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewGifts;

  @NonNull
  public final MaterialTextView textViewGiftsHeaderMessage;

  private FragmentGiftsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewGifts, @NonNull MaterialTextView textViewGiftsHeaderMessage) {
    this.rootView = rootView;
    this.recyclerViewGifts = recyclerViewGifts;
    this.textViewGiftsHeaderMessage = textViewGiftsHeaderMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the inflater returns the layout's own root and not the
    // parent. The parent only lends its layout params.
    View root = inflater.inflate(R.layout.fragment_gifts, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.recyclerViewGifts;
      RecyclerView recyclerViewGifts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGifts == null) {
        break missingId;
      }

      id = R.id.textViewGiftsHeaderMessage;
      MaterialTextView textViewGiftsHeaderMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewGiftsHeaderMessage == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentGiftsBinding((ConstraintLayout) rootView, recyclerViewGifts,
          textViewGiftsHeaderMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
