/*
 * Binds the activity_details layout, whose root is a CoordinatorLayout, to sixteen typed fields.
 * These cover the app bar, two floating action buttons, a zodiac Group, three images, a notes
 * RecyclerView, seven text views and the toolbar. Both inflate overloads end in bind, which looks
 * up every view in declaration order and stops at the first absent one with a NullPointerException
 * naming it. bind can also be applied to a tree inflated some other way. Once built, the object
 * only holds references, and getRoot hands back the root.
 */
package com.daldetro.birthdays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldetro.birthdays.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityDetailsBinding implements ViewBinding {
  /**
   * A CoordinatorLayout here, not a ConstraintLayout. bind casts the given root to this type, so
   * binding a root of any other type throws ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FloatingActionButton fabAddNote;

  @NonNull
  public final FloatingActionButton fabMenu;

  /**
   * Group is a ConstraintLayout helper, but it must be found by id like the other views.
   */
  @NonNull
  public final Group groupZodiac;

  @NonNull
  public final ImageView imageViewConstellation;

  /**
   * Declared as CircleImageView, so the views under this id and the zodiac sign id must be of that
   * class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView imageViewContactPic;

  @NonNull
  public final CircleImageView imageViewZodiacSign;

  /**
   * Only the RecyclerView reference is held. No adapter or layout manager is set up in this class.
   */
  @NonNull
  public final RecyclerView recyclerViewNotes;

  @NonNull
  public final MaterialTextView textViewContactName;

  @NonNull
  public final MaterialTextView textViewEventDate;

  @NonNull
  public final MaterialTextView textViewEventTypeHeader;

  @NonNull
  public final MaterialTextView textViewNotesHeader;

  @NonNull
  public final MaterialTextView textViewZodiacDesc;

  @NonNull
  public final MaterialTextView textViewZodiacHeader;

  @NonNull
  public final MaterialTextView textViewZodiacName;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so the only way to get an instance is through bind. Each field is set once, from a
   * lookup already checked to be non-null.
   */
  private ActivityDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FloatingActionButton fabAddNote,
      @NonNull FloatingActionButton fabMenu, @NonNull Group groupZodiac,
      @NonNull ImageView imageViewConstellation,
      @NonNull CircleImageView imageViewContactPic, @NonNull CircleImageView imageViewZodiacSign,
      @NonNull RecyclerView recyclerViewNotes, @NonNull MaterialTextView textViewContactName,
      @NonNull MaterialTextView textViewEventDate,
      @NonNull MaterialTextView textViewEventTypeHeader,
      @NonNull MaterialTextView textViewNotesHeader, @NonNull MaterialTextView textViewZodiacDesc,
      @NonNull MaterialTextView textViewZodiacHeader, @NonNull MaterialTextView textViewZodiacName,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.fabAddNote = fabAddNote;
    this.fabMenu = fabMenu;
    this.groupZodiac = groupZodiac;
    this.imageViewConstellation = imageViewConstellation;
    this.imageViewContactPic = imageViewContactPic;
    this.imageViewZodiacSign = imageViewZodiacSign;
    this.recyclerViewNotes = recyclerViewNotes;
    this.textViewContactName = textViewContactName;
    this.textViewEventDate = textViewEventDate;
    this.textViewEventTypeHeader = textViewEventTypeHeader;
    this.textViewNotesHeader = textViewNotesHeader;
    this.textViewZodiacDesc = textViewZodiacDesc;
    this.textViewZodiacHeader = textViewZodiacHeader;
    this.textViewZodiacName = textViewZodiacName;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the returned view is the layout root, which is then
    // added by hand. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before each lookup, so after a break it names the view that failed. The
    // reported id is the earliest missing one in this order, for example fabAddNote rather than
    // toolbar when both are missing.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.fabAddNote;
      FloatingActionButton fabAddNote = ViewBindings.findChildViewById(rootView, id);
      if (fabAddNote == null) {
        break missingId;
      }

      id = R.id.fabMenu;
      FloatingActionButton fabMenu = ViewBindings.findChildViewById(rootView, id);
      if (fabMenu == null) {
        break missingId;
      }

      id = R.id.groupZodiac;
      Group groupZodiac = ViewBindings.findChildViewById(rootView, id);
      if (groupZodiac == null) {
        break missingId;
      }

      id = R.id.imageViewConstellation;
      ImageView imageViewConstellation = ViewBindings.findChildViewById(rootView, id);
      if (imageViewConstellation == null) {
        break missingId;
      }

      id = R.id.imageViewContactPic;
      CircleImageView imageViewContactPic = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContactPic == null) {
        break missingId;
      }

      id = R.id.imageViewZodiacSign;
      CircleImageView imageViewZodiacSign = ViewBindings.findChildViewById(rootView, id);
      if (imageViewZodiacSign == null) {
        break missingId;
      }

      id = R.id.recyclerViewNotes;
      RecyclerView recyclerViewNotes = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNotes == null) {
        break missingId;
      }

      id = R.id.textViewContactName;
      MaterialTextView textViewContactName = ViewBindings.findChildViewById(rootView, id);
      if (textViewContactName == null) {
        break missingId;
      }

      id = R.id.textViewEventDate;
      MaterialTextView textViewEventDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewEventDate == null) {
        break missingId;
      }

      id = R.id.textViewEventTypeHeader;
      MaterialTextView textViewEventTypeHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewEventTypeHeader == null) {
        break missingId;
      }

      id = R.id.textViewNotesHeader;
      MaterialTextView textViewNotesHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewNotesHeader == null) {
        break missingId;
      }

      id = R.id.textViewZodiacDesc;
      MaterialTextView textViewZodiacDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewZodiacDesc == null) {
        break missingId;
      }

      id = R.id.textViewZodiacHeader;
      MaterialTextView textViewZodiacHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewZodiacHeader == null) {
        break missingId;
      }

      id = R.id.textViewZodiacName;
      MaterialTextView textViewZodiacName = ViewBindings.findChildViewById(rootView, id);
      if (textViewZodiacName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All sixteen lookups succeeded, so the cast to CoordinatorLayout is the last step that can
      // fail.
      return new ActivityDetailsBinding((CoordinatorLayout) rootView, appBarLayout, fabAddNote,
          fabMenu, groupZodiac, imageViewConstellation, imageViewContactPic, imageViewZodiacSign,
          recyclerViewNotes, textViewContactName, textViewEventDate, textViewEventTypeHeader,
          textViewNotesHeader, textViewZodiacDesc, textViewZodiacHeader, textViewZodiacName,
          toolbar);
    }
    // getResourceName gives the id in package:type/entry form, which is appended to the message.
    // This exception is what a caller sees when the layout lacks any of the sixteen ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
