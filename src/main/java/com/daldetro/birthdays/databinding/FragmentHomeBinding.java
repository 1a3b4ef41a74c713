/*
 * Binds the fragment_home layout: inflate builds it, and bind collects five views by id into one
 * holder of final fields, together with the ConstraintLayout root. The lookups run in a fixed
 * order and stop at the first one that comes back null. So a binding either has every field set or
 * is never created. bind works on any root that already holds these ids, not only one made by
 * inflate.
 */
package com.daldetro.birthdays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldetro.birthdays.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonSyncContacts;

  @NonNull
  public final ImageView imageViewSadCake;

  @NonNull
  public final ConstraintLayout layoutEmptyEventsList;

  @NonNull
  public final RecyclerView recyclerViewEvents;

  @NonNull
  public final TextView textViewSyncMessage;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonSyncContacts, @NonNull ImageView imageViewSadCake,
      @NonNull ConstraintLayout layoutEmptyEventsList, @NonNull RecyclerView recyclerViewEvents,
      @NonNull TextView textViewSyncMessage) {
    this.rootView = rootView;
    this.buttonSyncContacts = buttonSyncContacts;
    this.imageViewSadCake = imageViewSadCake;
    this.layoutEmptyEventsList = layoutEmptyEventsList;
    this.recyclerViewEvents = recyclerViewEvents;
    this.textViewSyncMessage = textViewSyncMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the new tree detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned View as the layout root. With true,
    // the inflater would return parent instead, and bind would receive the parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // If both imageViewSadCake and recyclerViewEvents are absent, id still holds
      // imageViewSadCake's value when the block breaks, because the later lookups never run. So
      // only that name appears in the message.
      id = R.id.buttonSyncContacts;
      MaterialButton buttonSyncContacts = ViewBindings.findChildViewById(rootView, id);
      if (buttonSyncContacts == null) {
        break missingId;
      }

      id = R.id.imageViewSadCake;
      ImageView imageViewSadCake = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSadCake == null) {
        break missingId;
      }

      id = R.id.layoutEmptyEventsList;
      ConstraintLayout layoutEmptyEventsList = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyEventsList == null) {
        break missingId;
      }

      id = R.id.recyclerViewEvents;
      RecyclerView recyclerViewEvents = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewEvents == null) {
        break missingId;
      }

      id = R.id.textViewSyncMessage;
      TextView textViewSyncMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewSyncMessage == null) {
        break missingId;
      }

      return new FragmentHomeBinding((ConstraintLayout) rootView, buttonSyncContacts,
          imageViewSadCake, layoutEmptyEventsList, recyclerViewEvents, textViewSyncMessage);
    }
    // getResourceName turns the numeric id into its full resource name, so the message says which
    // id is missing rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
