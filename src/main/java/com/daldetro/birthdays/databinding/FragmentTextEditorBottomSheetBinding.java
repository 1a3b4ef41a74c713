/*
 * Binds the fragment_text_editor_bottom_sheet layout, a ConstraintLayout holding a message input,
 * font and text color controls and a done button. inflate creates the views and hands the root to
 * bind. bind checks seven ids in a fixed order and builds the binding only when every one is
 * found. On the first missing id it stops and throws with that id's resource name, so later ids
 * are never checked.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentTextEditorBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonDone;

  @NonNull
  public final RecyclerView recyclerViewTextColors;

  @NonNull
  public final Spinner spinnerFont;

  @NonNull
  public final TextInputEditText textInputEditTextMessage;

  @NonNull
  public final TextInputLayout textInputLayoutMessage;

  @NonNull
  public final MaterialTextView textViewFont;

  @NonNull
  public final TextView textViewTextColor;

  private FragmentTextEditorBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonDone, @NonNull RecyclerView recyclerViewTextColors,
      @NonNull Spinner spinnerFont, @NonNull TextInputEditText textInputEditTextMessage,
      @NonNull TextInputLayout textInputLayoutMessage, @NonNull MaterialTextView textViewFont,
      @NonNull TextView textViewTextColor) {
    this.rootView = rootView;
    this.buttonDone = buttonDone;
    this.recyclerViewTextColors = recyclerViewTextColors;
    this.spinnerFont = spinnerFont;
    this.textInputEditTextMessage = textInputEditTextMessage;
    this.textInputLayoutMessage = textInputLayoutMessage;
    this.textViewFont = textViewFont;
    this.textViewTextColor = textViewTextColor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextEditorBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the sheet's root unattached and without parent layout params; the caller decides
    // where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextEditorBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater hands back the sheet root itself, which bind then casts
    // to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_text_editor_bottom_sheet, parent, false);
    if (attachToParent) {
      // Needs parent to be non-null whenever attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextEditorBottomSheetBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.buttonDone;
      MaterialButton buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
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

      // The edit text and its TextInputLayout wrapper are found through separate ids and stored
      // separately, and both must be present.
      id = R.id.textInputEditTextMessage;
      TextInputEditText textInputEditTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextMessage == null) {
        break missingId;
      }

      id = R.id.textInputLayoutMessage;
      TextInputLayout textInputLayoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutMessage == null) {
        break missingId;
      }

      id = R.id.textViewFont;
      MaterialTextView textViewFont = ViewBindings.findChildViewById(rootView, id);
      if (textViewFont == null) {
        break missingId;
      }

      // For example, if only textViewTextColor is missing, all six earlier lookups succeed and id
      // ends as R.id.textViewTextColor, so that name is what the error reports.
      id = R.id.textViewTextColor;
      TextView textViewTextColor = ViewBindings.findChildViewById(rootView, id);
      if (textViewTextColor == null) {
        break missingId;
      }

      // The spinner and the color list are stored as found; no adapter is attached to either here.
      return new FragmentTextEditorBottomSheetBinding((ConstraintLayout) rootView, buttonDone,
          recyclerViewTextColors, spinnerFont, textInputEditTextMessage, textInputLayoutMessage,
          textViewFont, textViewTextColor);
    }
    // The id passed here is always the one whose lookup returned null, since every successful
    // lookup either moves on to the next id or returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
