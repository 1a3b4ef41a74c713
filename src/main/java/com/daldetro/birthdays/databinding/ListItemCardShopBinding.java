/*
 * Wraps a list item layout made of a card view, an image button and an image view. Both inflate
 * overloads build R.layout.list_item_card_shop and pass its root to bind. bind requires all three
 * children and throws naming the first missing id, otherwise it returns a binding that exposes
 * them alongside the root from getRoot.
 */
package com.daldetro.birthdays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldetro.birthdays.R;
import com.google.android.material.card.MaterialCardView;

public final class ListItemCardShopBinding implements ViewBinding {
  /**
   * The root passed to bind, after its cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatImageButton imageButtonLockedCard;

  @NonNull
  public final ImageView imageViewCardThumbnail;

  /**
   * Private, so every instance comes from bind with three non-null children.
   */
  private ListItemCardShopBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardView,
      @NonNull AppCompatImageButton imageButtonLockedCard,
      @NonNull ImageView imageViewCardThumbnail) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageButtonLockedCard = imageButtonLockedCard;
    this.imageViewCardThumbnail = imageViewCardThumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCardShopBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so its layout_ attributes go unresolved until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCardShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields layout params suited to that parent without
    // adding the view. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_card_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCardShopBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imageButtonLockedCard;
      // The assignment casts to AppCompatImageButton, so a view of another class under this id
      // throws ClassCastException.
      AppCompatImageButton imageButtonLockedCard = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonLockedCard == null) {
        break missingId;
      }

      id = R.id.imageViewCardThumbnail;
      ImageView imageViewCardThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCardThumbnail == null) {
        break missingId;
      }

      // Reached after all three lookups succeed. The cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ListItemCardShopBinding((ConstraintLayout) rootView, cardView,
          imageButtonLockedCard, imageViewCardThumbnail);
    }
    // For example, if cardView is present but imageButtonLockedCard is absent, the thumbnail
    // lookup is skipped, and the message names only the button's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
