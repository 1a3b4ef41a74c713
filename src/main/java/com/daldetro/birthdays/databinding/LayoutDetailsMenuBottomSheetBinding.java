/*
 * Binds the details menu bottom sheet layout to typed fields for three send actions, each an image
 * inside its own LinearLayout, plus an inner actions container and a prompt text. The inflate
 * methods create the views from the layout resource and pass the root to bind. bind finds the
 * eight required children by id in a fixed order, and either builds an instance holding all of
 * them or throws a NullPointerException naming the first id it could not find. The instance only
 * stores references; it keeps no other state.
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

public final class LayoutDetailsMenuBottomSheetBinding implements ViewBinding {
  /**
   * Root view given to bind, cast to ConstraintLayout there and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imageSendCard;

  @NonNull
  public final ShapeableImageView imageSendSMS;

  @NonNull
  public final ShapeableImageView imageSendWhatsapp;

  /**
   * A ConstraintLayout found as a child by id, separate from rootView even though both share the
   * same type.
   */
  @NonNull
  public final ConstraintLayout layoutActions;

  /**
   * The three LinearLayout fields are the containers around the three matching images.
   */
  @NonNull
  public final LinearLayout layoutSendCard;

  @NonNull
  public final LinearLayout layoutSendSMS;

  @NonNull
  public final LinearLayout layoutSendWhatsapp;

  @NonNull
  public final MaterialTextView textViewChooseAnAction;

  private LayoutDetailsMenuBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imageSendCard, @NonNull ShapeableImageView imageSendSMS,
      @NonNull ShapeableImageView imageSendWhatsapp, @NonNull ConstraintLayout layoutActions,
      @NonNull LinearLayout layoutSendCard, @NonNull LinearLayout layoutSendSMS,
      @NonNull LinearLayout layoutSendWhatsapp, @NonNull MaterialTextView textViewChooseAnAction) {
    this.rootView = rootView;
    this.imageSendCard = imageSendCard;
    this.imageSendSMS = imageSendSMS;
    this.imageSendWhatsapp = imageSendWhatsapp;
    this.layoutActions = layoutActions;
    this.layoutSendCard = layoutSendCard;
    this.layoutSendSMS = layoutSendSMS;
    this.layoutSendWhatsapp = layoutSendWhatsapp;
    this.textViewChooseAnAction = textViewChooseAnAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so layout params set on the root in the file are not applied against any
   * container.
   */
  @NonNull
  public static LayoutDetailsMenuBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only serves to build the root's layout params while inflating; adding is done
   * afterwards by hand, and attachToParent true with a null parent throws a NullPointerException
   * at parent.addView.
   */
  @NonNull
  public static LayoutDetailsMenuBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_details_menu_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailsMenuBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The order of lookups decides which id is reported. With imageSendSMS absent, id stays
    // R.id.imageSendSMS, the six later lookups never run, and the message names that view even if
    // other views are absent too.
    missingId: {
      id = R.id.imageSendCard;
      ShapeableImageView imageSendCard = ViewBindings.findChildViewById(rootView, id);
      if (imageSendCard == null) {
        break missingId;
      }

      id = R.id.imageSendSMS;
      ShapeableImageView imageSendSMS = ViewBindings.findChildViewById(rootView, id);
      if (imageSendSMS == null) {
        break missingId;
      }

      id = R.id.imageSendWhatsapp;
      ShapeableImageView imageSendWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (imageSendWhatsapp == null) {
        break missingId;
      }

      // Looked up by id like the others, so this must be a descendant with its own id, not the
      // root.
      id = R.id.layoutActions;
      ConstraintLayout layoutActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutActions == null) {
        break missingId;
      }

      id = R.id.layoutSendCard;
      LinearLayout layoutSendCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutSendCard == null) {
        break missingId;
      }

      id = R.id.layoutSendSMS;
      LinearLayout layoutSendSMS = ViewBindings.findChildViewById(rootView, id);
      if (layoutSendSMS == null) {
        break missingId;
      }

      id = R.id.layoutSendWhatsapp;
      LinearLayout layoutSendWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (layoutSendWhatsapp == null) {
        break missingId;
      }

      id = R.id.textViewChooseAnAction;
      MaterialTextView textViewChooseAnAction = ViewBindings.findChildViewById(rootView, id);
      if (textViewChooseAnAction == null) {
        break missingId;
      }

      // Building the instance casts rootView to ConstraintLayout, which throws ClassCastException
      // for any other root type after all eight lookups have succeeded.
      return new LayoutDetailsMenuBottomSheetBinding((ConstraintLayout) rootView, imageSendCard,
          imageSendSMS, imageSendWhatsapp, layoutActions, layoutSendCard, layoutSendSMS,
          layoutSendWhatsapp, textViewChooseAnAction);
    }
    // Converts the int id held at the break into its resource name so the message can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
