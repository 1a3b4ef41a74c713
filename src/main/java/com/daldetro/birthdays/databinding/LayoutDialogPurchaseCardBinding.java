/*
 * Binds the card purchase dialog layout to typed fields for its card image and for its buy,
 * cancel, card name and locked texts. The inflate methods build the view tree from the layout
 * resource and call bind on its root. bind looks up the five children by id in declared order and
 * builds the instance only when all are present; otherwise it throws a NullPointerException that
 * names the first missing id.
 */
package com.daldetro.birthdays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldetro.birthdays.R;
import com.google.android.material.textview.MaterialTextView;

public final class LayoutDialogPurchaseCardBinding implements ViewBinding {
  /**
   * The root from bind after the cast to ConstraintLayout; getRoot hands back this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewCard;

  @NonNull
  public final MaterialTextView textViewBuy;

  @NonNull
  public final MaterialTextView textViewCancel;

  @NonNull
  public final MaterialTextView textViewCardName;

  @NonNull
  public final MaterialTextView textViewLocked;

  private LayoutDialogPurchaseCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewCard, @NonNull MaterialTextView textViewBuy,
      @NonNull MaterialTextView textViewCancel, @NonNull MaterialTextView textViewCardName,
      @NonNull MaterialTextView textViewLocked) {
    this.rootView = rootView;
    this.imageViewCard = imageViewCard;
    this.textViewBuy = textViewBuy;
    this.textViewCancel = textViewCancel;
    this.textViewCardName = textViewCardName;
    this.textViewLocked = textViewLocked;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root's layout params are not resolved
   * against a container.
   */
  @NonNull
  public static LayoutDialogPurchaseCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root gets layout params for it, but adds the root only when
   * asked; attachToParent true with a null parent throws a NullPointerException on parent.addView.
   */
  @NonNull
  public static LayoutDialogPurchaseCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dialog_purchase_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogPurchaseCardBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The five lookups run in declared order and stop at the first miss. Example: with
    // imageViewCard and textViewBuy present and textViewCancel absent, id ends as
    // R.id.textViewCancel and the last two views are never searched.
    missingId: {
      id = R.id.imageViewCard;
      ImageView imageViewCard = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCard == null) {
        break missingId;
      }

      id = R.id.textViewBuy;
      MaterialTextView textViewBuy = ViewBindings.findChildViewById(rootView, id);
      if (textViewBuy == null) {
        break missingId;
      }

      id = R.id.textViewCancel;
      MaterialTextView textViewCancel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancel == null) {
        break missingId;
      }

      id = R.id.textViewCardName;
      MaterialTextView textViewCardName = ViewBindings.findChildViewById(rootView, id);
      if (textViewCardName == null) {
        break missingId;
      }

      id = R.id.textViewLocked;
      MaterialTextView textViewLocked = ViewBindings.findChildViewById(rootView, id);
      if (textViewLocked == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; otherwise this cast throws ClassCastException after
      // all five views were found.
      return new LayoutDialogPurchaseCardBinding((ConstraintLayout) rootView, imageViewCard,
          textViewBuy, textViewCancel, textViewCardName, textViewLocked);
    }
    // getResourceName maps the int id held at the break to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
