/*
 * Wraps the navigation_sidebar_header layout and exposes only its LinearLayout root, with no child
 * views. The inflate overloads create the header and pass it to bind, which checks it for null and
 * casts it.
 */
package com.daldetro.birthdays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daldetro.birthdays.R;

public final class NavigationSidebarHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private NavigationSidebarHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationSidebarHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the header is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationSidebarHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so this call returns the header and not the parent.
    View root = inflater.inflate(R.layout.navigation_sidebar_header, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationSidebarHeaderBinding bind(@NonNull View rootView) {
    // Throws with the parameter name when null is passed despite the annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups happen, so the only possible failure after the null check is a
    // ClassCastException if the root is not a LinearLayout.
    return new NavigationSidebarHeaderBinding((LinearLayout) rootView);
  }
}
