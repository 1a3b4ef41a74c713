/*
 * Binds the list_item_event_upcoming layout: a MaterialCardView root with five required
 * descendants, a Guideline, a ShapeableImageView and three MaterialTextViews. Both inflate
 * overloads create the tree and call bind, which resolves each id in order. bind returns a holder
 * only if every lookup finds a view, and otherwise throws a NullPointerException naming the first
 * missing id.
 */
package com.daldetro.birthdays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldetro.birthdays.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ListItemEventUpcomingBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * A ConstraintLayout Guideline is kept alongside the visible views, so callers can reach it
   * through the holder like any other field.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final ShapeableImageView imageViewContactPicUpcoming;

  @NonNull
  public final MaterialTextView textViewContactName;

  @NonNull
  public final MaterialTextView textViewDate;

  @NonNull
  public final MaterialTextView textViewDaysRemaining;

  /**
   * Private; only bind creates instances, and only after all five lookups have succeeded.
   */
  private ListItemEventUpcomingBinding(@NonNull MaterialCardView rootView,
      @NonNull Guideline guidelineEnd, @NonNull ShapeableImageView imageViewContactPicUpcoming,
      @NonNull MaterialTextView textViewContactName, @NonNull MaterialTextView textViewDate,
      @NonNull MaterialTextView textViewDaysRemaining) {
    this.rootView = rootView;
    this.guidelineEnd = guidelineEnd;
    this.imageViewContactPicUpcoming = imageViewContactPicUpcoming;
    this.textViewContactName = textViewContactName;
    this.textViewDate = textViewDate;
    this.textViewDaysRemaining = textViewDaysRemaining;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemEventUpcomingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemEventUpcomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only; attaching inside inflate would return the parent
    // instead of the card.
    View root = inflater.inflate(R.layout.list_item_event_upcoming, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemEventUpcomingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.guidelineEnd;
      // The guideline comes first in the chain, so a layout without it fails with its id before
      // any text view is checked.
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.imageViewContactPicUpcoming;
      // The view under this id must be a ShapeableImageView; any other type throws
      // ClassCastException on assignment rather than being treated as missing.
      ShapeableImageView imageViewContactPicUpcoming = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContactPicUpcoming == null) {
        break missingId;
      }

      id = R.id.textViewContactName;
      MaterialTextView textViewContactName = ViewBindings.findChildViewById(rootView, id);
      if (textViewContactName == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      MaterialTextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      // This is the last check; a missing view here still yields a message naming
      // textViewDaysRemaining even though the four earlier lookups succeeded.
      id = R.id.textViewDaysRemaining;
      MaterialTextView textViewDaysRemaining = ViewBindings.findChildViewById(rootView, id);
      if (textViewDaysRemaining == null) {
        break missingId;
      }

      // The root must be a MaterialCardView for this cast to succeed.
      return new ListItemEventUpcomingBinding((MaterialCardView) rootView, guidelineEnd,
          imageViewContactPicUpcoming, textViewContactName, textViewDate, textViewDaysRemaining);
    }
    // getResourceName turns the numeric id left in id into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
