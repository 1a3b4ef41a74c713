/*
 * Holds typed references to the views of the add-new-event activity layout. inflate creates the
 * layout's view tree and hands it to bind. bind looks up each required child by ID in a fixed
 * order and passes them to the private constructor only if all twenty-four are found. If any
 * lookup fails, bind stops at that view and throws with the resource name of the missing ID.
 * Callers therefore get either a fully populated binding or an exception.
 */
package com.daldetro.birthdays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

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

public final class ActivityAddNewEventBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it is kept private and exposed only through getRoot, which
   * returns it as a ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final and set once by the constructor from a lookup in bind that
   * was checked for null, so code using the binding need not null-check them.
   */
  public final AppBarLayout appBarLayout;

  public final MaterialButton buttonConnectContact;

  public final MaterialButton buttonSave;

  public final MaterialButton buttonTodayDate;

  public final FloatingActionButton fabProfilePicture;

  public final Guideline guideline1;

  public final Guideline guideline2;

  public final ShapeableImageView imageViewContactPic;

  public final ImageView imageViewDatePicker;

  public final ConstraintLayout layoutDate;

  public final FrameLayout layoutProfilePic;

  public final ScrollView scrollView;

  public final TextInputEditText textInputEditTextName;

  public final TextInputEditText textInputEditTextPhone;

  public final TextInputLayout textInputLayoutName;

  public final TextInputLayout textInputLayoutPhone;

  public final MaterialTextView textViewContact;

  public final MaterialTextView textViewDate;

  public final MaterialTextView textViewDateError;

  public final MaterialTextView textViewEventDate;

  public final MaterialTextView textViewName;

  public final MaterialTextView textViewNoYear;

  public final MaterialTextView textViewOR;

  public final MaterialToolbar toolbarAddNewEvent;

  /**
   * Private, so instances come only from bind, which checks every argument for null first; the
   * parameter order must match the order in which bind passes the views.
   */
  private ActivityAddNewEventBinding(ConstraintLayout rootView,
      AppBarLayout appBarLayout, MaterialButton buttonConnectContact,
      MaterialButton buttonSave, MaterialButton buttonTodayDate,
      FloatingActionButton fabProfilePicture, Guideline guideline1,
      Guideline guideline2, ShapeableImageView imageViewContactPic,
      ImageView imageViewDatePicker, ConstraintLayout layoutDate,
      FrameLayout layoutProfilePic, ScrollView scrollView,
      TextInputEditText textInputEditTextName,
      TextInputEditText textInputEditTextPhone,
      TextInputLayout textInputLayoutName, TextInputLayout textInputLayoutPhone,
      MaterialTextView textViewContact, MaterialTextView textViewDate,
      MaterialTextView textViewDateError, MaterialTextView textViewEventDate,
      MaterialTextView textViewName, MaterialTextView textViewNoYear,
      MaterialTextView textViewOR, MaterialToolbar toolbarAddNewEvent) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonConnectContact = buttonConnectContact;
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
    this.textInputEditTextPhone = textInputEditTextPhone;
    this.textInputLayoutName = textInputLayoutName;
    this.textInputLayoutPhone = textInputLayoutPhone;
    this.textViewContact = textViewContact;
    this.textViewDate = textViewDate;
    this.textViewDateError = textViewDateError;
    this.textViewEventDate = textViewEventDate;
    this.textViewName = textViewName;
    this.textViewNoYear = textViewNoYear;
    this.textViewOR = textViewOR;
    this.toolbarAddNewEvent = toolbarAddNewEvent;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the layout is inflated without layout params from a parent
   * and is left detached.
   */
  public static ActivityAddNewEventBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAddNewEventBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true, so the inflated
    // root View is returned rather than the parent; passing parent still lets the inflater build
    // layout params for the root.
    View root = inflater.inflate(R.layout.activity_add_new_event, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches only below the inflated root, so whether the root was added to parent does not
    // change which views are found.
    return bind(root);
  }

  /**
   * Works on any view whose subtree contains the required IDs, not only on one created by inflate.
   */
  public static ActivityAddNewEventBinding bind(View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the ID of
    // the lookup that failed.
    int id;
    // Breaking out of this labeled block skips the constructor call and falls through to the error
    // path; the return inside the block is the only successful exit.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches below rootView for the ID; a null result means the layout lacks
      // this view, and bind aborts at the first missing view, so only that one is reported.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buttonConnectContact;
      MaterialButton buttonConnectContact = ViewBindings.findChildViewById(rootView, id);
      if (buttonConnectContact == null) {
        break missingId;
      }

      // Each step sets id before its lookup so the failure path names the right view; for example,
      // if buttonSave is absent, id equals R.id.buttonSave at the break and the later lookups are
      // never made.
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

      id = R.id.fabProfilePicture;
      FloatingActionButton fabProfilePicture = ViewBindings.findChildViewById(rootView, id);
      if (fabProfilePicture == null) {
        break missingId;
      }

      // Guidelines are views too, so they are looked up and required just like the visible
      // widgets.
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

      id = R.id.textInputEditTextPhone;
      TextInputEditText textInputEditTextPhone = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextPhone == null) {
        break missingId;
      }

      id = R.id.textInputLayoutName;
      TextInputLayout textInputLayoutName = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutName == null) {
        break missingId;
      }

      id = R.id.textInputLayoutPhone;
      TextInputLayout textInputLayoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutPhone == null) {
        break missingId;
      }

      id = R.id.textViewContact;
      MaterialTextView textViewContact = ViewBindings.findChildViewById(rootView, id);
      if (textViewContact == null) {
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

      id = R.id.textViewOR;
      MaterialTextView textViewOR = ViewBindings.findChildViewById(rootView, id);
      if (textViewOR == null) {
        break missingId;
      }

      id = R.id.toolbarAddNewEvent;
      MaterialToolbar toolbarAddNewEvent = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAddNewEvent == null) {
        break missingId;
      }

      // This cast is not checked at compile time; it succeeds only when the layout's root element
      // is a ConstraintLayout, otherwise it throws ClassCastException.
      return new ActivityAddNewEventBinding((ConstraintLayout) rootView, appBarLayout,
          buttonConnectContact, buttonSave, buttonTodayDate, fabProfilePicture, guideline1,
          guideline2, imageViewContactPic, imageViewDatePicker, layoutDate, layoutProfilePic,
          scrollView, textInputEditTextName, textInputEditTextPhone, textInputLayoutName,
          textInputLayoutPhone, textViewContact, textViewDate, textViewDateError, textViewEventDate,
          textViewName, textViewNoYear, textViewOR, toolbarAddNewEvent);
    }
    // Reached only after a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the message, and it throws Resources.NotFoundException if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so bind never yields a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
