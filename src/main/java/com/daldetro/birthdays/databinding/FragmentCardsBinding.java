/*
 * Binds the cards fragment layout: a ConstraintLayout root holding a chip group with three filter
 * chips, a progress bar, a RecyclerView for cards and two text views. inflate builds the tree from
 * fragment_cards and hands it to bind; bind can also be called on a tree inflated elsewhere. bind
 * resolves all eight children by ID, each chip looked up on its own rather than through the group,
 * and throws on the first one that is missing. Fields are final, so the binding never changes
 * after construction.
 */
package com.daldetro.birthdays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldetro.birthdays.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentCardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each chip is found by its own ID under the root, so it stays bound even if it moves out of
   * chipGroupFilters in the layout.
   */
  @NonNull
  public final Chip chipFilterAll;

  @NonNull
  public final Chip chipFilterFree;

  @NonNull
  public final Chip chipFilterPaid;

  @NonNull
  public final ChipGroup chipGroupFilters;

  @NonNull
  public final ProgressBar progressBarCards;

  @NonNull
  public final RecyclerView recyclerViewCards;

  @NonNull
  public final MaterialTextView textViewCardsHeaderMessage;

  @NonNull
  public final MaterialTextView textViewResetPurchases;

  private FragmentCardsBinding(@NonNull ConstraintLayout rootView, @NonNull Chip chipFilterAll,
      @NonNull Chip chipFilterFree, @NonNull Chip chipFilterPaid,
      @NonNull ChipGroup chipGroupFilters, @NonNull ProgressBar progressBarCards,
      @NonNull RecyclerView recyclerViewCards,
      @NonNull MaterialTextView textViewCardsHeaderMessage,
      @NonNull MaterialTextView textViewResetPurchases) {
    this.rootView = rootView;
    this.chipFilterAll = chipFilterAll;
    this.chipFilterFree = chipFilterFree;
    this.chipFilterPaid = chipFilterPaid;
    this.chipGroupFilters = chipGroupFilters;
    this.progressBarCards = progressBarCards;
    this.recyclerViewCards = recyclerViewCards;
    this.textViewCardsHeaderMessage = textViewCardsHeaderMessage;
    this.textViewResetPurchases = textViewResetPurchases;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout parameters from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; addView below attaches instead and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order and set id before each search, so a break reports the first
      // missing view: with chipFilterFree and recyclerViewCards both absent, the message names
      // chipFilterFree.
      id = R.id.chipFilterAll;
      Chip chipFilterAll = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterAll == null) {
        break missingId;
      }

      id = R.id.chipFilterFree;
      Chip chipFilterFree = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterFree == null) {
        break missingId;
      }

      id = R.id.chipFilterPaid;
      Chip chipFilterPaid = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterPaid == null) {
        break missingId;
      }

      id = R.id.chipGroupFilters;
      ChipGroup chipGroupFilters = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupFilters == null) {
        break missingId;
      }

      id = R.id.progressBarCards;
      ProgressBar progressBarCards = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCards == null) {
        break missingId;
      }

      id = R.id.recyclerViewCards;
      RecyclerView recyclerViewCards = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCards == null) {
        break missingId;
      }

      id = R.id.textViewCardsHeaderMessage;
      MaterialTextView textViewCardsHeaderMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewCardsHeaderMessage == null) {
        break missingId;
      }

      id = R.id.textViewResetPurchases;
      MaterialTextView textViewResetPurchases = ViewBindings.findChildViewById(rootView, id);
      if (textViewResetPurchases == null) {
        break missingId;
      }

      // The root is cast only here, after all eight lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new FragmentCardsBinding((ConstraintLayout) rootView, chipFilterAll, chipFilterFree,
          chipFilterPaid, chipGroupFilters, progressBarCards, recyclerViewCards,
          textViewCardsHeaderMessage, textViewResetPurchases);
    }
    // getResourceName maps the failed int ID to its package:type/name string, and throws
    // Resources.NotFoundException if these resources do not know that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
