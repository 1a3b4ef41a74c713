/*
 * Wraps a settings layout with two radio buttons and two header text views, giving callers typed
 * references to each. Both inflate overloads build the tree from R.layout.layout_settings_general
 * and pass its root to bind. bind looks up every child by id and stops at the first one that is
 * absent. Otherwise it calls the private constructor, so each instance holds all four views, and
 * callers reach the top view through getRoot.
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
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

public final class LayoutSettingsGeneralBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialRadioButton radioButtonDark;

  @NonNull
  public final MaterialRadioButton radioButtonLight;

  @NonNull
  public final MaterialTextView textViewAppThemeHeader;

  @NonNull
  public final MaterialTextView textViewGeneralHeader;

  private LayoutSettingsGeneralBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialRadioButton radioButtonDark, @NonNull MaterialRadioButton radioButtonLight,
      @NonNull MaterialTextView textViewAppThemeHeader,
      @NonNull MaterialTextView textViewGeneralHeader) {
    this.rootView = rootView;
    this.radioButtonDark = radioButtonDark;
    this.radioButtonLight = radioButtonLight;
    this.textViewAppThemeHeader = textViewAppThemeHeader;
    this.textViewGeneralHeader = textViewGeneralHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingsGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build layout params from, so the root's
    // layout_ attributes are not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingsGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater builds matching layout params
    // without adding the view. Adding is left to the next step, and attachToParent true needs a
    // non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.layout_settings_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingsGeneralBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.radioButtonDark;
      MaterialRadioButton radioButtonDark = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonDark == null) {
        break missingId;
      }

      id = R.id.radioButtonLight;
      MaterialRadioButton radioButtonLight = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonLight == null) {
        break missingId;
      }

      id = R.id.textViewAppThemeHeader;
      MaterialTextView textViewAppThemeHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewAppThemeHeader == null) {
        break missingId;
      }

      id = R.id.textViewGeneralHeader;
      MaterialTextView textViewGeneralHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewGeneralHeader == null) {
        break missingId;
      }

      return new LayoutSettingsGeneralBinding((ConstraintLayout) rootView, radioButtonDark,
          radioButtonLight, textViewAppThemeHeader, textViewGeneralHeader);
    }
    // id holds the lookup that failed. For example, if only radioButtonLight is absent, the
    // message ends with a name of the form package:id/radioButtonLight. Later ids are never
    // checked, so only the first failure is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
