/*
 * Binds the fragment_settings layout, whose ConstraintLayout root holds three included sections.
 * bind finds each section's root view by id and hands it to the matching nested binding's bind.
 * The result therefore exposes typed bindings for the general, notification and widget sections
 * instead of raw views. inflate only builds the tree from the layout and then defers to bind. The
 * sections are handled one after another, so work on a later one never starts before the earlier
 * lookup and nested bind have finished.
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

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutSettingsGeneralBinding layoutGeneralSettings;

  @NonNull
  public final LayoutSettingsNotificationsBinding layoutNotificationSettings;

  @NonNull
  public final LayoutSettingsWidgetBinding layoutWidgetSettings;

  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutSettingsGeneralBinding layoutGeneralSettings,
      @NonNull LayoutSettingsNotificationsBinding layoutNotificationSettings,
      @NonNull LayoutSettingsWidgetBinding layoutWidgetSettings) {
    this.rootView = rootView;
    this.layoutGeneralSettings = layoutGeneralSettings;
    this.layoutNotificationSettings = layoutNotificationSettings;
    this.layoutWidgetSettings = layoutWidgetSettings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.layoutGeneralSettings;
      // The included section is looked up as a plain View, since only its nested binding deals
      // with its contents.
      View layoutGeneralSettings = ViewBindings.findChildViewById(rootView, id);
      if (layoutGeneralSettings == null) {
        break missingId;
      }
      // The nested bind runs before the next id is looked up, so anything it throws surfaces ahead
      // of the check on a later section.
      LayoutSettingsGeneralBinding binding_layoutGeneralSettings = LayoutSettingsGeneralBinding.bind(layoutGeneralSettings);

      id = R.id.layoutNotificationSettings;
      View layoutNotificationSettings = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotificationSettings == null) {
        break missingId;
      }
      LayoutSettingsNotificationsBinding binding_layoutNotificationSettings = LayoutSettingsNotificationsBinding.bind(layoutNotificationSettings);

      id = R.id.layoutWidgetSettings;
      View layoutWidgetSettings = ViewBindings.findChildViewById(rootView, id);
      if (layoutWidgetSettings == null) {
        break missingId;
      }
      LayoutSettingsWidgetBinding binding_layoutWidgetSettings = LayoutSettingsWidgetBinding.bind(layoutWidgetSettings);

      return new FragmentSettingsBinding((ConstraintLayout) rootView,
          binding_layoutGeneralSettings, binding_layoutNotificationSettings,
          binding_layoutWidgetSettings);
    }
    // Reached only through a break, with id set to the section that was not found. An exception
    // thrown inside a nested bind propagates past this line and never gets here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
