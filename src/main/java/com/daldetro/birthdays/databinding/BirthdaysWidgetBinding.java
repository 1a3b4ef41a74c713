/*
 * Binds the views of the birthdays_widget layout, whose root is a LinearLayout, to typed fields so
 * callers need no repeated ID lookups. Callers get an instance from inflate, which builds the
 * layout and passes it to bind, or call bind directly on an existing root. bind checks the header
 * text and the list in turn and fails on the first one it cannot find.
 */
package com.daldetro.birthdays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldetro.birthdays.R;

public final class BirthdaysWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewWidgetHeader;

  /**
   * Holds the same object as rootView, because bind casts the root itself instead of searching for
   * a child.
   */
  @NonNull
  public final LinearLayout widgetLayoutRoot;

  @NonNull
  public final ListView widgetListView;

  private BirthdaysWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewWidgetHeader, @NonNull LinearLayout widgetLayoutRoot,
      @NonNull ListView widgetListView) {
    this.rootView = rootView;
    this.textViewWidgetHeader = textViewWidgetHeader;
    this.widgetLayoutRoot = widgetLayoutRoot;
    this.widgetListView = widgetListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BirthdaysWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BirthdaysWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout parameters; attaching is
    // done by addView, which throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.birthdays_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BirthdaysWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textViewWidgetHeader;
      TextView textViewWidgetHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetHeader == null) {
        break missingId;
      }

      // The root is reused as widgetLayoutRoot, so a root that is not a LinearLayout throws
      // ClassCastException here, before the list lookup runs.
      LinearLayout widgetLayoutRoot = (LinearLayout) rootView;

      id = R.id.widgetListView;
      ListView widgetListView = ViewBindings.findChildViewById(rootView, id);
      if (widgetListView == null) {
        break missingId;
      }

      return new BirthdaysWidgetBinding((LinearLayout) rootView, textViewWidgetHeader,
          widgetLayoutRoot, widgetListView);
    }
    // Reached only by a break, so id still holds the ID whose lookup failed and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
