/*
 * Binds the emoji bottom sheet layout, a LinearLayout root with a divider line, a RecyclerView of
 * emojis and a close label. inflate builds the tree from fragment_emoji_bottom_sheet and passes it
 * to bind, which finds the three children by ID and throws on the first one it cannot find.
 */
package com.daldetro.birthdays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldetro.birthdays.R;

public final class FragmentEmojiBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any element with this ID satisfies the lookup whatever its class.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final RecyclerView recyclerViewEmojis;

  @NonNull
  public final TextView txtClose;

  private FragmentEmojiBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull View lineView,
      @NonNull RecyclerView recyclerViewEmojis, @NonNull TextView txtClose) {
    this.rootView = rootView;
    this.lineView = lineView;
    this.recyclerViewEmojis = recyclerViewEmojis;
    this.txtClose = txtClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmojiBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmojiBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does it when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_emoji_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmojiBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.recyclerViewEmojis;
      RecyclerView recyclerViewEmojis = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewEmojis == null) {
        break missingId;
      }

      id = R.id.txtClose;
      TextView txtClose = ViewBindings.findChildViewById(rootView, id);
      if (txtClose == null) {
        break missingId;
      }

      // Cast only after all three lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentEmojiBottomSheetBinding((LinearLayout) rootView, lineView,
          recyclerViewEmojis, txtClose);
    }
    // Reached only through a break, with id still holding the ID that was not found, so the
    // message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
