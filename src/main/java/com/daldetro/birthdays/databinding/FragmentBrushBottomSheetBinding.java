/*
 * Binds the brush bottom sheet layout: a ConstraintLayout root with a RecyclerView for colours,
 * two SeekBars for size and opacity, and three labels. Callers either inflate the layout through
 * inflate or pass an existing root to bind. Both paths end in bind, which resolves the six
 * children by ID in a fixed order and stores them in final fields. The object holds no other state
 * and never re-reads the views, so it stays valid only as long as the tree it wraps.
 */
package com.daldetro.birthdays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldetro.birthdays.R;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentBrushBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewBrushColors;

  @NonNull
  public final SeekBar seekBarBrushOpacity;

  @NonNull
  public final SeekBar seekBarBrushSize;

  @NonNull
  public final TextView textViewBrushColor;

  @NonNull
  public final TextView textViewBrushOpacity;

  /**
   * Typed as MaterialTextView while the other two labels are plain TextView; if the layout element
   * is a different class, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialTextView textViewBrushSize;

  private FragmentBrushBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewBrushColors, @NonNull SeekBar seekBarBrushOpacity,
      @NonNull SeekBar seekBarBrushSize, @NonNull TextView textViewBrushColor,
      @NonNull TextView textViewBrushOpacity, @NonNull MaterialTextView textViewBrushSize) {
    this.rootView = rootView;
    this.recyclerViewBrushColors = recyclerViewBrushColors;
    this.seekBarBrushOpacity = seekBarBrushOpacity;
    this.seekBarBrushSize = seekBarBrushSize;
    this.textViewBrushColor = textViewBrushColor;
    this.textViewBrushOpacity = textViewBrushOpacity;
    this.textViewBrushSize = textViewBrushSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrushBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to place getRoot into a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrushBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, addView does it instead, and a
    // null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_brush_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrushBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, each one writing id first, so the first missing child ends the
    // block with its own ID still in id; later children are not searched.
    missingId: {
      id = R.id.recyclerViewBrushColors;
      RecyclerView recyclerViewBrushColors = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBrushColors == null) {
        break missingId;
      }

      id = R.id.seekBarBrushOpacity;
      SeekBar seekBarBrushOpacity = ViewBindings.findChildViewById(rootView, id);
      if (seekBarBrushOpacity == null) {
        break missingId;
      }

      id = R.id.seekBarBrushSize;
      SeekBar seekBarBrushSize = ViewBindings.findChildViewById(rootView, id);
      if (seekBarBrushSize == null) {
        break missingId;
      }

      id = R.id.textViewBrushColor;
      TextView textViewBrushColor = ViewBindings.findChildViewById(rootView, id);
      if (textViewBrushColor == null) {
        break missingId;
      }

      id = R.id.textViewBrushOpacity;
      TextView textViewBrushOpacity = ViewBindings.findChildViewById(rootView, id);
      if (textViewBrushOpacity == null) {
        break missingId;
      }

      id = R.id.textViewBrushSize;
      MaterialTextView textViewBrushSize = ViewBindings.findChildViewById(rootView, id);
      if (textViewBrushSize == null) {
        break missingId;
      }

      // The unchecked cast comes last, so a wrong root type surfaces as ClassCastException only
      // after every child has been found.
      return new FragmentBrushBottomSheetBinding((ConstraintLayout) rootView,
          recyclerViewBrushColors, seekBarBrushOpacity, seekBarBrushSize, textViewBrushColor,
          textViewBrushOpacity, textViewBrushSize);
    }
    // Reached only through a break; the resource name of the failed ID becomes part of the
    // exception text, so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
