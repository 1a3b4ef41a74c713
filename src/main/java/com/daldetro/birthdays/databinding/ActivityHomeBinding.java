/*
 * Gives typed access to the activity_home layout, whose root is a DrawerLayout holding the
 * navigation view and an included content layout. bind finds the include by id, binds it through
 * ContentHomeBinding.bind, and takes the drawer from the root itself without a lookup.
 */
package com.daldetro.birthdays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldetro.birthdays.R;
import com.google.android.material.navigation.NavigationView;

/**
 * Holds the views of activity_home. drawerLayout is the root itself, and contentHome is the binding
 * of the included content_home.
 */
public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * A nested binding, not a view; its own views are checked by ContentHomeBinding.bind.
   */
  @NonNull
  public final ContentHomeBinding contentHome;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navigationView;

  private ActivityHomeBinding(@NonNull DrawerLayout rootView,
      @NonNull ContentHomeBinding contentHome, @NonNull DrawerLayout drawerLayout,
      @NonNull NavigationView navigationView) {
    this.rootView = rootView;
    this.contentHome = contentHome;
    this.drawerLayout = drawerLayout;
    this.navigationView = navigationView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.contentHome;
      // Found by the include's id; the included layout's own checks run in the next line and can
      // throw for a view missing inside it.
      View contentHome = ViewBindings.findChildViewById(rootView, id);
      if (contentHome == null) {
        break missingId;
      }
      ContentHomeBinding binding_contentHome = ContentHomeBinding.bind(contentHome);

      // No lookup and no id here: the root is the drawer, so drawerLayout and rootView are the
      // same object, and a root of another type throws ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      return new ActivityHomeBinding((DrawerLayout) rootView, binding_contentHome, drawerLayout,
          navigationView);
    }
    // id can only hold contentHome or navigationView here, since those are the only lookups that
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
