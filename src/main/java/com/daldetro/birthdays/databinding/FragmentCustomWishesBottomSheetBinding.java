/*
 * Binds the custom wishes bottom sheet layout: a ConstraintLayout root with a RecyclerView of
 * wishes, a RecyclerView of text colours, a font Spinner, a TabLayout of genres and three labels.
 * inflate builds the tree and passes it to bind, which finds the seven children by ID and stores
 * them in final fields. A missing child ends binding with an exception naming it, so a renamed or
 * removed view in the layout breaks every caller at bind time rather than later.
 */
package com.daldetro.birthdays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldetro.birthdays.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentCustomWishesBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Two RecyclerViews share one type, so only their IDs keep them apart; swapping the IDs in the
   * layout would bind each field to the other list without any error.
   */
  @NonNull
  public final RecyclerView recyclerViewCustomWishes;

  @NonNull
  public final RecyclerView recyclerViewTextColors;

  @NonNull
  public final Spinner spinnerFont;

  @NonNull
  public final TabLayout tabLayoutWishGenres;

  @NonNull
  public final MaterialTextView textViewCustomWishesHeader;

  @NonNull
  public final MaterialTextView textViewFont;

  @NonNull
  public final TextView textViewTextColor;

  private FragmentCustomWishesBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewCustomWishes,
      @NonNull RecyclerView recyclerViewTextColors, @NonNull Spinner spinnerFont,
      @NonNull TabLayout tabLayoutWishGenres,
      @NonNull MaterialTextView textViewCustomWishesHeader,
      @NonNull MaterialTextView textViewFont, @NonNull TextView textViewTextColor) {
    this.rootView = rootView;
    this.recyclerViewCustomWishes = recyclerViewCustomWishes;
    this.recyclerViewTextColors = recyclerViewTextColors;
    this.spinnerFont = spinnerFont;
    this.tabLayoutWishGenres = tabLayoutWishGenres;
    this.textViewCustomWishesHeader = textViewCustomWishesHeader;
    this.textViewFont = textViewFont;
    this.textViewTextColor = textViewTextColor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomWishesBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so root layout parameters from the XML are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomWishesBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching; addView below attaches on request and throws if parent is
    // null.
    View root = inflater.inflate(R.layout.fragment_custom_wishes_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomWishesBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup writes id before searching, so a break leaves id holding the first ID not
      // found and no later child is searched.
      id = R.id.recyclerViewCustomWishes;
      RecyclerView recyclerViewCustomWishes = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCustomWishes == null) {
        break missingId;
      }

      id = R.id.recyclerViewTextColors;
      RecyclerView recyclerViewTextColors = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTextColors == null) {
        break missingId;
      }

      id = R.id.spinnerFont;
      Spinner spinnerFont = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFont == null) {
        break missingId;
      }

      id = R.id.tabLayoutWishGenres;
      TabLayout tabLayoutWishGenres = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutWishGenres == null) {
        break missingId;
      }

      id = R.id.textViewCustomWishesHeader;
      MaterialTextView textViewCustomWishesHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewCustomWishesHeader == null) {
        break missingId;
      }

      id = R.id.textViewFont;
      MaterialTextView textViewFont = ViewBindings.findChildViewById(rootView, id);
      if (textViewFont == null) {
        break missingId;
      }

      id = R.id.textViewTextColor;
      TextView textViewTextColor = ViewBindings.findChildViewById(rootView, id);
      if (textViewTextColor == null) {
        break missingId;
      }

      // An unchecked cast: a root that is not a ConstraintLayout throws ClassCastException here,
      // after every lookup has passed.
      return new FragmentCustomWishesBottomSheetBinding((ConstraintLayout) rootView,
          recyclerViewCustomWishes, recyclerViewTextColors, spinnerFont, tabLayoutWishGenres,
          textViewCustomWishesHeader, textViewFont, textViewTextColor);
    }
    // Converts the failed int ID to its resource name for the message; an ID unknown to these
    // resources makes getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
