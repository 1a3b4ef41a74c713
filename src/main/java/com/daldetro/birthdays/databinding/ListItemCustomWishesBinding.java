/*
 * Wraps the list_item_custom_wishes layout, whose root is itself a single MaterialTextView, so the
 * holder exposes that one view under two names. The inflate overloads create the view and pass it
 * to bind, which only casts it and looks up no children.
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

public final class ListItemCustomWishesBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView textViewWishMessage;

  private ListItemCustomWishesBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView textViewWishMessage) {
    this.rootView = rootView;
    this.textViewWishMessage = textViewWishMessage;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCustomWishesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCustomWishesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens below so that bind receives the
    // inflated view itself.
    View root = inflater.inflate(R.layout.list_item_custom_wishes, parent, false);
    if (attachToParent) {
      // Calling this with attachToParent true and a null parent throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCustomWishesBinding bind(@NonNull View rootView) {
    // Fails fast with the parameter name if null arrives despite the annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // textViewWishMessage and getRoot() return the same object; a root of any other type throws
    // ClassCastException.
    MaterialTextView textViewWishMessage = (MaterialTextView) rootView;

    return new ListItemCustomWishesBinding((MaterialTextView) rootView, textViewWishMessage);
  }
}
