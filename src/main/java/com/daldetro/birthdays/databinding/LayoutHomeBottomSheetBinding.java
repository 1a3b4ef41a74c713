/*
 * Binds the home bottom sheet layout to typed fields for three actions (new anniversary, new
 * birthday, contact sync), each an image inside its own LinearLayout, plus an inner actions
 * container and a prompt text. The inflate methods create the views from the layout resource and
 * call bind on the root. bind finds all eight children by id in declared order and returns an
 * instance only if every one exists; otherwise it throws a NullPointerException naming the first
 * missing id. The instance holds only these references.
 */
package com.daldetro.birthdays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldetro.birthdays.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class LayoutHomeBottomSheetBinding implements ViewBinding {
  /**
   * Root received by bind, cast to ConstraintLayout there and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imageNewAnniversary;

  @NonNull
  public final ShapeableImageView imageNewBirthday;

  @NonNull
  public final ShapeableImageView imageSyncContacts;

  /**
   * An inner ConstraintLayout looked up by its own id, distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout layoutActions;

  /**
   * The three LinearLayout fields hold the containers for the three matching action images.
   */
  @NonNull
  public final LinearLayout layoutNewAnniversary;

  @NonNull
  public final LinearLayout layoutNewBirthday;

  @NonNull
  public final LinearLayout layoutSyncContacts;

  @NonNull
  public final MaterialTextView textViewChooseAnAction;

  private LayoutHomeBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imageNewAnniversary,
      @NonNull ShapeableImageView imageNewBirthday, @NonNull ShapeableImageView imageSyncContacts,
      @NonNull ConstraintLayout layoutActions, @NonNull LinearLayout layoutNewAnniversary,
      @NonNull LinearLayout layoutNewBirthday, @NonNull LinearLayout layoutSyncContacts,
      @NonNull MaterialTextView textViewChooseAnAction) {
    this.rootView = rootView;
    this.imageNewAnniversary = imageNewAnniversary;
    this.imageNewBirthday = imageNewBirthday;
    this.imageSyncContacts = imageSyncContacts;
    this.layoutActions = layoutActions;
    this.layoutNewAnniversary = layoutNewAnniversary;
    this.layoutNewBirthday = layoutNewBirthday;
    this.layoutSyncContacts = layoutSyncContacts;
    this.textViewChooseAnAction = textViewChooseAnAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the root's layout params in the file are not applied
   * against any container.
   */
  @NonNull
  public static LayoutHomeBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with parent only to get fitting layout params, then attaches by hand when asked; a
   * null parent combined with attachToParent true throws a NullPointerException at parent.addView.
   */
  @NonNull
  public static LayoutHomeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Only the first missing view is reported. Example: if imageNewAnniversary and
    // imageNewBirthday are found but imageSyncContacts is not, id ends as R.id.imageSyncContacts
    // and the remaining five lookups are skipped.
    missingId: {
      id = R.id.imageNewAnniversary;
      ShapeableImageView imageNewAnniversary = ViewBindings.findChildViewById(rootView, id);
      if (imageNewAnniversary == null) {
        break missingId;
      }

      id = R.id.imageNewBirthday;
      ShapeableImageView imageNewBirthday = ViewBindings.findChildViewById(rootView, id);
      if (imageNewBirthday == null) {
        break missingId;
      }

      id = R.id.imageSyncContacts;
      ShapeableImageView imageSyncContacts = ViewBindings.findChildViewById(rootView, id);
      if (imageSyncContacts == null) {
        break missingId;
      }

      // The same id name as the actions container in other layouts; each layout resolves it among
      // its own children.
      id = R.id.layoutActions;
      ConstraintLayout layoutActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutActions == null) {
        break missingId;
      }

      id = R.id.layoutNewAnniversary;
      LinearLayout layoutNewAnniversary = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewAnniversary == null) {
        break missingId;
      }

      id = R.id.layoutNewBirthday;
      LinearLayout layoutNewBirthday = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewBirthday == null) {
        break missingId;
      }

      id = R.id.layoutSyncContacts;
      LinearLayout layoutSyncContacts = ViewBindings.findChildViewById(rootView, id);
      if (layoutSyncContacts == null) {
        break missingId;
      }

      id = R.id.textViewChooseAnAction;
      MaterialTextView textViewChooseAnAction = ViewBindings.findChildViewById(rootView, id);
      if (textViewChooseAnAction == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a ConstraintLayout, even though
      // every child lookup succeeded.
      return new LayoutHomeBottomSheetBinding((ConstraintLayout) rootView, imageNewAnniversary,
          imageNewBirthday, imageSyncContacts, layoutActions, layoutNewAnniversary,
          layoutNewBirthday, layoutSyncContacts, textViewChooseAnAction);
    }
    // Turns the int id held at the break into its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
