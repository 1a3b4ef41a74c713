/*
 * Binds a notes list item whose whole layout is a single Chip. The inflate methods create it from
 * the layout resource, and bind casts the root, so chipNote and getRoot both return the same Chip
 * object.
 */
package com.daldetro.birthdays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daldetro.birthdays.R;
import com.google.android.material.chip.Chip;

public final class LayoutNotesListItemBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  @NonNull
  public final Chip chipNote;

  private LayoutNotesListItemBinding(@NonNull Chip rootView, @NonNull Chip chipNote) {
    this.rootView = rootView;
    this.chipNote = chipNote;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_notes_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No child lookup happens here; a null root is rejected by the explicit check, and a root that
   * is not a Chip fails the cast with ClassCastException.
   */
  @NonNull
  public static LayoutNotesListItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the chip itself, so this field aliases rootView rather than naming a separate
    // child.
    Chip chipNote = (Chip) rootView;

    return new LayoutNotesListItemBinding((Chip) rootView, chipNote);
  }
}
