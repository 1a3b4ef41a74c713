/*
 * Wraps a widget settings layout: one check box, three ConstraintLayout rows, two CircleImageView
 * swatches, five text views and three divider views. Inflation uses
 * R.layout.layout_settings_widget and always ends in bind. bind resolves the fourteen children one
 * by one, and the first absent id ends the attempt with a NullPointerException naming it. A
 * binding therefore exists only when every child was found, and its root is reached through
 * getRoot.
 */
package com.daldetro.birthdays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldetro.birthdays.R;
import com.google.android.material.textview.MaterialTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutSettingsWidgetBinding implements ViewBinding {
  /**
   * Holds bind's argument after the ConstraintLayout cast and is returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBoxProfileImage;

  @NonNull
  public final ConstraintLayout constraintLayoutBackgroundColor;

  @NonNull
  public final ConstraintLayout constraintLayoutFontColor;

  @NonNull
  public final ConstraintLayout constraintLayoutTextSize;

  /**
   * Both value views are typed as CircleImageView. The ids must belong to that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView imageViewBackgroundColorValue;

  @NonNull
  public final CircleImageView imageViewFontColorValue;

  @NonNull
  public final MaterialTextView textViewBackgroundColorHeader;

  @NonNull
  public final MaterialTextView textViewFontColorHeader;

  @NonNull
  public final MaterialTextView textViewTextSizeHeader;

  @NonNull
  public final MaterialTextView textViewTextSizeValue;

  @NonNull
  public final MaterialTextView textViewWidgetsHeader;

  /**
   * Typed as plain View, so these three lookups accept any widget class.
   */
  @NonNull
  public final View widgetDivider1;

  @NonNull
  public final View widgetDivider2;

  @NonNull
  public final View widgetDivider3;

  /**
   * Private, with bind as the only caller. Each argument has already been checked for null there.
   */
  private LayoutSettingsWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBoxProfileImage,
      @NonNull ConstraintLayout constraintLayoutBackgroundColor,
      @NonNull ConstraintLayout constraintLayoutFontColor,
      @NonNull ConstraintLayout constraintLayoutTextSize,
      @NonNull CircleImageView imageViewBackgroundColorValue,
      @NonNull CircleImageView imageViewFontColorValue,
      @NonNull MaterialTextView textViewBackgroundColorHeader,
      @NonNull MaterialTextView textViewFontColorHeader,
      @NonNull MaterialTextView textViewTextSizeHeader,
      @NonNull MaterialTextView textViewTextSizeValue,
      @NonNull MaterialTextView textViewWidgetsHeader, @NonNull View widgetDivider1,
      @NonNull View widgetDivider2, @NonNull View widgetDivider3) {
    this.rootView = rootView;
    this.checkBoxProfileImage = checkBoxProfileImage;
    this.constraintLayoutBackgroundColor = constraintLayoutBackgroundColor;
    this.constraintLayoutFontColor = constraintLayoutFontColor;
    this.constraintLayoutTextSize = constraintLayoutTextSize;
    this.imageViewBackgroundColorValue = imageViewBackgroundColorValue;
    this.imageViewFontColorValue = imageViewFontColorValue;
    this.textViewBackgroundColorHeader = textViewBackgroundColorHeader;
    this.textViewFontColorHeader = textViewFontColorHeader;
    this.textViewTextSizeHeader = textViewTextSizeHeader;
    this.textViewTextSizeValue = textViewTextSizeValue;
    this.textViewWidgetsHeader = textViewWidgetsHeader;
    this.widgetDivider1 = widgetDivider1;
    this.widgetDivider2 = widgetDivider2;
    this.widgetDivider3 = widgetDivider3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the instance held since construction. This is the view to add to a container when
    // inflate was called without attaching.
    return rootView;
  }

  @NonNull
  public static LayoutSettingsWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent leaves the root without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingsWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attachToRoot false produces fitting layout params while still
    // returning the layout's root. The add happens only on request, and attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_settings_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingsWidgetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.checkBoxProfileImage;
      // Lookups run in declaration order. Each one overwrites id first, so a break always carries
      // the id of the view just missed.
      CheckBox checkBoxProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxProfileImage == null) {
        break missingId;
      }

      id = R.id.constraintLayoutBackgroundColor;
      ConstraintLayout constraintLayoutBackgroundColor = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutBackgroundColor == null) {
        break missingId;
      }

      id = R.id.constraintLayoutFontColor;
      ConstraintLayout constraintLayoutFontColor = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutFontColor == null) {
        break missingId;
      }

      id = R.id.constraintLayoutTextSize;
      ConstraintLayout constraintLayoutTextSize = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutTextSize == null) {
        break missingId;
      }

      id = R.id.imageViewBackgroundColorValue;
      // The implicit cast to CircleImageView happens on this assignment. A wrong-class view throws
      // here instead of breaking out.
      CircleImageView imageViewBackgroundColorValue = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackgroundColorValue == null) {
        break missingId;
      }

      id = R.id.imageViewFontColorValue;
      CircleImageView imageViewFontColorValue = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFontColorValue == null) {
        break missingId;
      }

      id = R.id.textViewBackgroundColorHeader;
      MaterialTextView textViewBackgroundColorHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewBackgroundColorHeader == null) {
        break missingId;
      }

      id = R.id.textViewFontColorHeader;
      MaterialTextView textViewFontColorHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewFontColorHeader == null) {
        break missingId;
      }

      id = R.id.textViewTextSizeHeader;
      MaterialTextView textViewTextSizeHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewTextSizeHeader == null) {
        break missingId;
      }

      id = R.id.textViewTextSizeValue;
      MaterialTextView textViewTextSizeValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewTextSizeValue == null) {
        break missingId;
      }

      id = R.id.textViewWidgetsHeader;
      MaterialTextView textViewWidgetsHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetsHeader == null) {
        break missingId;
      }

      id = R.id.widgetDivider1;
      View widgetDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (widgetDivider1 == null) {
        break missingId;
      }

      id = R.id.widgetDivider2;
      View widgetDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (widgetDivider2 == null) {
        break missingId;
      }

      id = R.id.widgetDivider3;
      View widgetDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (widgetDivider3 == null) {
        break missingId;
      }

      // Reached only when all fourteen locals are non-null. The root cast fails with
      // ClassCastException if bind got a view other than a ConstraintLayout.
      return new LayoutSettingsWidgetBinding((ConstraintLayout) rootView, checkBoxProfileImage,
          constraintLayoutBackgroundColor, constraintLayoutFontColor, constraintLayoutTextSize,
          imageViewBackgroundColorValue, imageViewFontColorValue, textViewBackgroundColorHeader,
          textViewFontColorHeader, textViewTextSizeHeader, textViewTextSizeValue,
          textViewWidgetsHeader, widgetDivider1, widgetDivider2, widgetDivider3);
    }
    // For example, if checkBoxProfileImage is found but constraintLayoutBackgroundColor is absent,
    // the twelve later lookups never run. The message then names only that id, in the form
    // package:id/constraintLayoutBackgroundColor.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
