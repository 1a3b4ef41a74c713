/*
 * Gives typed, non-null access to the views of the activity_edit_event layout. Either inflate
 * overload inflates the layout, attaches it to a parent only if asked, and hands the root to bind.
 * bind looks up all nineteen child views by id before calling the private constructor, so a
 * binding never exists with a missing view. If any lookup fails, bind throws a
 * NullPointerException naming the resource of the first absent id instead of returning a partly
 * filled binding.
 */
package com.daldetro.birthdays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldetro.birthdays.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of activity_edit_event, the edit form that mirrors activity_add_new_event without
 * the phone and contact fields.
 */
public final class ActivityEditEventBinding implements ViewBinding {
  /**
   * The inflated root, private and exposed through getRoot; bind casts the root to
   * ConstraintLayout, so a layout whose root has another type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton buttonSave;

  @NonNull
  public final MaterialButton buttonTodayDate;

  @NonNull
  public final FloatingActionButton fabProfilePicture;

  /**
   * Guidelines are bound like any other view: if either id disappears from the layout, bind
   * throws.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ShapeableImageView imageViewContactPic;

  @NonNull
  public final ImageView imageViewDatePicker;

  /**
   * A nested ConstraintLayout found by id, distinct from the root.
   */
  @NonNull
  public final ConstraintLayout layoutDate;

  @NonNull
  public final FrameLayout layoutProfilePic;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextInputEditText textInputEditTextName;

  @NonNull
  public final TextInputLayout textInputLayoutName;

  @NonNull
  public final MaterialTextView textViewDate;

  @NonNull
  public final MaterialTextView textViewDateError;

  @NonNull
  public final MaterialTextView textViewEventDate;

  @NonNull
  public final MaterialTextView textViewName;

  @NonNull
  public final MaterialTextView textViewNoYear;

  @NonNull
  public final MaterialToolbar toolbarEditEvent;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivityEditEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton buttonSave,
      @NonNull MaterialButton buttonTodayDate, @NonNull FloatingActionButton fabProfilePicture,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull ShapeableImageView imageViewContactPic, @NonNull ImageView imageViewDatePicker,
      @NonNull ConstraintLayout layoutDate, @NonNull FrameLayout layoutProfilePic,
      @NonNull ScrollView scrollView, @NonNull TextInputEditText textInputEditTextName,
      @NonNull TextInputLayout textInputLayoutName, @NonNull MaterialTextView textViewDate,
      @NonNull MaterialTextView textViewDateError, @NonNull MaterialTextView textViewEventDate,
      @NonNull MaterialTextView textViewName, @NonNull MaterialTextView textViewNoYear,
      @NonNull MaterialToolbar toolbarEditEvent) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonSave = buttonSave;
    this.buttonTodayDate = buttonTodayDate;
    this.fabProfilePicture = fabProfilePicture;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.imageViewContactPic = imageViewContactPic;
    this.imageViewDatePicker = imageViewDatePicker;
    this.layoutDate = layoutDate;
    this.layoutProfilePic = layoutProfilePic;
    this.scrollView = scrollView;
    this.textInputEditTextName = textInputEditTextName;
    this.textInputLayoutName = textInputLayoutName;
    this.textViewDate = textViewDate;
    this.textViewDateError = textViewDateError;
    this.textViewEventDate = textViewEventDate;
    this.textViewName = textViewName;
    this.textViewNoYear = textViewNoYear;
    this.toolbarEditEvent = toolbarEditEvent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the layout's root have no parent to apply
   * them to.
   */
  @NonNull
  public static ActivityEditEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view itself. The parent still supplies layout
    // params, but bind receives the inflated root rather than the parent that inflate(..., true)
    // would return.
    View root = inflater.inflate(R.layout.activity_edit_event, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first failure, so the error names only the first
   * missing view even if several are absent.
   */
  @NonNull
  public static ActivityEditEventBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that failed; e.g.
      // with buttonSave absent, id equals R.id.buttonSave when control reaches the throw.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buttonSave;
      MaterialButton buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.buttonTodayDate;
      MaterialButton buttonTodayDate = ViewBindings.findChildViewById(rootView, id);
      if (buttonTodayDate == null) {
        break missingId;
      }

      // Each found view must also match the declared type, as findChildViewById returns it already
      // cast to the local's type.
      id = R.id.fabProfilePicture;
      FloatingActionButton fabProfilePicture = ViewBindings.findChildViewById(rootView, id);
      if (fabProfilePicture == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.imageViewContactPic;
      ShapeableImageView imageViewContactPic = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContactPic == null) {
        break missingId;
      }

      id = R.id.imageViewDatePicker;
      ImageView imageViewDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDatePicker == null) {
        break missingId;
      }

      id = R.id.layoutDate;
      ConstraintLayout layoutDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutDate == null) {
        break missingId;
      }

      id = R.id.layoutProfilePic;
      FrameLayout layoutProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfilePic == null) {
        break missingId;
      }

      // The scroll container must be present too, even though the form views inside it are looked
      // up from rootView directly.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textInputEditTextName;
      TextInputEditText textInputEditTextName = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextName == null) {
        break missingId;
      }

      id = R.id.textInputLayoutName;
      TextInputLayout textInputLayoutName = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutName == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      MaterialTextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewDateError;
      MaterialTextView textViewDateError = ViewBindings.findChildViewById(rootView, id);
      if (textViewDateError == null) {
        break missingId;
      }

      id = R.id.textViewEventDate;
      MaterialTextView textViewEventDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewEventDate == null) {
        break missingId;
      }

      id = R.id.textViewName;
      MaterialTextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewNoYear;
      MaterialTextView textViewNoYear = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoYear == null) {
        break missingId;
      }

      id = R.id.toolbarEditEvent;
      MaterialToolbar toolbarEditEvent = ViewBindings.findChildViewById(rootView, id);
      if (toolbarEditEvent == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed; the same rootView cast here fails if the
      // layout's root is not a ConstraintLayout.
      return new ActivityEditEventBinding((ConstraintLayout) rootView, appBarLayout, buttonSave,
          buttonTodayDate, fabProfilePicture, guideline1, guideline2, imageViewContactPic,
          imageViewDatePicker, layoutDate, layoutProfilePic, scrollView, textInputEditTextName,
          textInputLayoutName, textViewDate, textViewDateError, textViewEventDate, textViewName,
          textViewNoYear, toolbarEditEvent);
    }
    // getResourceName gives the "package:type/entry" form, e.g. ending in "id/textViewDate", which
    // makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see this exception for a layout that lacks a bound view, never a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
