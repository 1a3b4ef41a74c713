/*
 * Binds the layout_add_note_bottom_sheet layout: a note input with its TextInputLayout, delete and
 * done buttons, and two text views under a ConstraintLayout root. inflate builds the view tree and
 * passes its root to bind. bind finds all six children by id in a fixed order and returns a
 * binding only when every lookup succeeds. The fields are public and final, so callers read the
 * views directly and the set of views cannot change after bind returns.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class LayoutAddNoteBottomSheetBinding implements ViewBinding {
  /**
   * Private and read through getRoot, so callers get the ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonDeleteNote;

  @NonNull
  public final MaterialButton buttonDone;

  @NonNull
  public final TextInputEditText textInputEditTextNote;

  @NonNull
  public final TextInputLayout textInputLayoutNote;

  @NonNull
  public final MaterialTextView textViewAddANote;

  @NonNull
  public final MaterialTextView textViewNoteMessage;

  private LayoutAddNoteBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonDeleteNote, @NonNull MaterialButton buttonDone,
      @NonNull TextInputEditText textInputEditTextNote,
      @NonNull TextInputLayout textInputLayoutNote, @NonNull MaterialTextView textViewAddANote,
      @NonNull MaterialTextView textViewNoteMessage) {
    this.rootView = rootView;
    this.buttonDeleteNote = buttonDeleteNote;
    this.buttonDone = buttonDone;
    this.textInputEditTextNote = textInputEditTextNote;
    this.textInputLayoutNote = textInputLayoutNote;
    this.textViewAddANote = textViewAddANote;
    this.textViewNoteMessage = textViewNoteMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddNoteBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the sheet root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddNoteBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false. When attaching is requested, the root is added by hand below, so the
    // returned view is still the layout root and not the parent.
    View root = inflater.inflate(R.layout.layout_add_note_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddNoteBottomSheetBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // For example, with buttonDeleteNote present but buttonDone absent, the second check breaks
    // with id set to R.id.buttonDone, and the four remaining lookups are skipped.
    missingId: {
      id = R.id.buttonDeleteNote;
      MaterialButton buttonDeleteNote = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteNote == null) {
        break missingId;
      }

      // R.id.buttonDone is the same id the text editor sheet uses. Each lookup searches only this
      // rootView's tree, so the two layouts do not clash.
      id = R.id.buttonDone;
      MaterialButton buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.textInputEditTextNote;
      TextInputEditText textInputEditTextNote = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextNote == null) {
        break missingId;
      }

      id = R.id.textInputLayoutNote;
      TextInputLayout textInputLayoutNote = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutNote == null) {
        break missingId;
      }

      id = R.id.textViewAddANote;
      MaterialTextView textViewAddANote = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddANote == null) {
        break missingId;
      }

      id = R.id.textViewNoteMessage;
      MaterialTextView textViewNoteMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoteMessage == null) {
        break missingId;
      }

      // All six views are non-null at this point, which is what the @NonNull fields promise.
      return new LayoutAddNoteBottomSheetBinding((ConstraintLayout) rootView, buttonDeleteNote,
          buttonDone, textInputEditTextNote, textInputLayoutNote, textViewAddANote,
          textViewNoteMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
