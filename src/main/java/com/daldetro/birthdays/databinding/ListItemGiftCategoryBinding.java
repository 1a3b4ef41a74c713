/*
 * Binds the list_item_gift_category layout, whose CardView root carries an image view and a text
 * view. The root is exposed twice, through getRoot and through the public layoutRoot field. bind
 * looks up the two children in order, casts the root in between, and throws a NullPointerException
 * naming the first child id it cannot find.
 */
package com.daldetro.birthdays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldetro.birthdays.R;
import com.google.android.material.textview.MaterialTextView;

public final class ListItemGiftCategoryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageViewGiftCategory;

  /**
   * The root card itself rather than a child, so it is the same object getRoot() returns.
   */
  @NonNull
  public final CardView layoutRoot;

  @NonNull
  public final MaterialTextView textViewGiftCategory;

  private ListItemGiftCategoryBinding(@NonNull CardView rootView,
      @NonNull ImageView imageViewGiftCategory, @NonNull CardView layoutRoot,
      @NonNull MaterialTextView textViewGiftCategory) {
    this.rootView = rootView;
    this.imageViewGiftCategory = imageViewGiftCategory;
    this.layoutRoot = layoutRoot;
    this.textViewGiftCategory = textViewGiftCategory;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemGiftCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemGiftCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params, then attaches manually so bind receives the
    // card.
    View root = inflater.inflate(R.layout.list_item_gift_category, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemGiftCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imageViewGiftCategory;
      ImageView imageViewGiftCategory = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGiftCategory == null) {
        break missingId;
      }

      // No lookup happens here, so id still holds R.id.imageViewGiftCategory. This cast runs
      // before the text view lookup, so a non-CardView root throws ClassCastException even if
      // textViewGiftCategory is also missing.
      CardView layoutRoot = (CardView) rootView;

      id = R.id.textViewGiftCategory;
      MaterialTextView textViewGiftCategory = ViewBindings.findChildViewById(rootView, id);
      if (textViewGiftCategory == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as layoutRoot, so both fields share
      // one object.
      return new ListItemGiftCategoryBinding((CardView) rootView, imageViewGiftCategory, layoutRoot,
          textViewGiftCategory);
    }
    // Only the two looked-up children can be reported here; a wrong root type fails earlier as a
    // ClassCastException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
