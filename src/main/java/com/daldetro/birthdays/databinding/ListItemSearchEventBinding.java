/*
 * Binds the list_item_search_event layout: a ConstraintLayout root with a CircleImageView from the
 * hdodenhof library and a MaterialTextView. The inflate overloads create the tree and pass it to
 * bind. bind looks up the image first and the text second, returns a holder with both set, and
 * otherwise throws a NullPointerException naming the first missing id.
 */
package com.daldetro.birthdays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldetro.birthdays.R;
import com.google.android.material.textview.MaterialTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ListItemSearchEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as CircleImageView, so the view under this id must be of that class or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView imageViewContactPic;

  @NonNull
  public final MaterialTextView textViewContactName;

  /**
   * Private, so instances exist only after both lookups in bind succeed.
   */
  private ListItemSearchEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView imageViewContactPic, @NonNull MaterialTextView textViewContactName) {
    this.rootView = rootView;
    this.imageViewContactPic = imageViewContactPic;
    this.textViewContactName = textViewContactName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSearchEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSearchEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching is done by hand so this returns the new
    // root.
    View root = inflater.inflate(R.layout.list_item_search_event, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSearchEventBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imageViewContactPic;
      // Checked first, so if both children are missing the error names imageViewContactPic.
      CircleImageView imageViewContactPic = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContactPic == null) {
        break missingId;
      }

      id = R.id.textViewContactName;
      MaterialTextView textViewContactName = ViewBindings.findChildViewById(rootView, id);
      if (textViewContactName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ListItemSearchEventBinding((ConstraintLayout) rootView, imageViewContactPic,
          textViewContactName);
    }
    // id holds whichever of the two ids was assigned last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
