/*
 * Binds the list_item_event_today layout: a MaterialCardView root with eight required descendants,
 * made up of five image views, two LinearLayouts and a text view. Either inflate overload creates
 * the tree and passes it to bind. bind resolves the ids one after another and returns a holder
 * whose public fields are all non-null. If any lookup fails, bind throws a NullPointerException
 * naming the first id, in lookup order, that was not found, so no partly filled holder is ever
 * returned.
 */
package com.daldetro.birthdays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldetro.birthdays.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ListItemEventTodayBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns it typed as the card.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imageViewCall;

  /**
   * Typed narrower than the other image fields, so the view under this id must be a
   * ShapeableImageView, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ShapeableImageView imageViewContactPicToday;

  @NonNull
  public final ImageView imageViewSMS;

  @NonNull
  public final ImageView imageViewShop;

  @NonNull
  public final ImageView imageViewWhatsapp;

  @NonNull
  public final LinearLayout layoutRow1;

  @NonNull
  public final LinearLayout layoutRow2;

  @NonNull
  public final MaterialTextView textViewEventToday;

  /**
   * Private, so instances come only from bind, after each argument has passed its null check.
   */
  private ListItemEventTodayBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView imageViewCall, @NonNull ShapeableImageView imageViewContactPicToday,
      @NonNull ImageView imageViewSMS, @NonNull ImageView imageViewShop,
      @NonNull ImageView imageViewWhatsapp, @NonNull LinearLayout layoutRow1,
      @NonNull LinearLayout layoutRow2, @NonNull MaterialTextView textViewEventToday) {
    this.rootView = rootView;
    this.imageViewCall = imageViewCall;
    this.imageViewContactPicToday = imageViewContactPicToday;
    this.imageViewSMS = imageViewSMS;
    this.imageViewShop = imageViewShop;
    this.imageViewWhatsapp = imageViewWhatsapp;
    this.layoutRow1 = layoutRow1;
    this.layoutRow2 = layoutRow2;
    this.textViewEventToday = textViewEventToday;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemEventTodayBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached card with no parent layout params, for callers that place it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemEventTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the card; attachment is done by
    // hand so this call returns the card, not the parent.
    View root = inflater.inflate(R.layout.list_item_event_today, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemEventTodayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in field order, and that order decides which id is reported when several
      // are missing. For example, if both imageViewSMS and layoutRow2 are absent, the message
      // names imageViewSMS because the block is left there.
      id = R.id.imageViewCall;
      ImageView imageViewCall = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCall == null) {
        break missingId;
      }

      id = R.id.imageViewContactPicToday;
      // A view under this id that is not a ShapeableImageView fails the assignment at runtime
      // rather than reaching the null check.
      ShapeableImageView imageViewContactPicToday = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContactPicToday == null) {
        break missingId;
      }

      id = R.id.imageViewSMS;
      ImageView imageViewSMS = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSMS == null) {
        break missingId;
      }

      id = R.id.imageViewShop;
      ImageView imageViewShop = ViewBindings.findChildViewById(rootView, id);
      if (imageViewShop == null) {
        break missingId;
      }

      id = R.id.imageViewWhatsapp;
      ImageView imageViewWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWhatsapp == null) {
        break missingId;
      }

      id = R.id.layoutRow1;
      LinearLayout layoutRow1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutRow1 == null) {
        break missingId;
      }

      id = R.id.layoutRow2;
      LinearLayout layoutRow2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutRow2 == null) {
        break missingId;
      }

      id = R.id.textViewEventToday;
      MaterialTextView textViewEventToday = ViewBindings.findChildViewById(rootView, id);
      if (textViewEventToday == null) {
        break missingId;
      }

      // Casts the root to MaterialCardView, so the layout's root element must be a card or this
      // throws ClassCastException.
      return new ListItemEventTodayBinding((MaterialCardView) rootView, imageViewCall,
          imageViewContactPicToday, imageViewSMS, imageViewShop, imageViewWhatsapp, layoutRow1,
          layoutRow2, textViewEventToday);
    }
    // id still holds the last value assigned before the break, which is the id whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
