/*
 * Binds the list_item_widget layout: a LinearLayout root with one ImageView and two TextViews,
 * using only plain framework widget types. Both inflate overloads create the views and call bind.
 * bind resolves the three ids in order, returns a holder with every field non-null, and otherwise
 * throws a NullPointerException naming the first id it could not find.
 */
package com.daldetro.birthdays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldetro.birthdays.R;

public final class ListItemWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain ImageView, so any ImageView subclass under this id is accepted.
   */
  @NonNull
  public final ImageView imageViewContactPic;

  @NonNull
  public final TextView textViewContactName;

  @NonNull
  public final TextView textViewDaysRemaining;

  /**
   * Private; bind is the only path that creates a holder, and it runs after all three lookups.
   */
  private ListItemWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewContactPic, @NonNull TextView textViewContactName,
      @NonNull TextView textViewDaysRemaining) {
    this.rootView = rootView;
    this.imageViewContactPic = imageViewContactPic;
    this.textViewContactName = textViewContactName;
    this.textViewDaysRemaining = textViewDaysRemaining;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching inside inflate would hand bind the parent
    // instead of the row.
    View root = inflater.inflate(R.layout.list_item_widget, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imageViewContactPic;
      // Lookups run image, name, days; that order decides the reported id, e.g. with both text
      // views absent the message names textViewContactName.
      ImageView imageViewContactPic = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContactPic == null) {
        break missingId;
      }

      id = R.id.textViewContactName;
      TextView textViewContactName = ViewBindings.findChildViewById(rootView, id);
      if (textViewContactName == null) {
        break missingId;
      }

      id = R.id.textViewDaysRemaining;
      // The last lookup; reaching the return means all three fields are non-null.
      TextView textViewDaysRemaining = ViewBindings.findChildViewById(rootView, id);
      if (textViewDaysRemaining == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ListItemWidgetBinding((LinearLayout) rootView, imageViewContactPic,
          textViewContactName, textViewDaysRemaining);
    }
    // Converts the remaining numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
