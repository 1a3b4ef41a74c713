/*
 * Gives typed, non-null references to the views of the activity_card_edit layout, so callers need
 * not look each one up by id. Either inflate method builds the view tree and hands its root to
 * bind, which finds sixteen child views in a fixed order and then calls the private constructor.
 * bind can also be called directly on a tree that was inflated elsewhere. The resulting object
 * only holds the references, and getRoot returns the top-level ConstraintLayout.
 */
package com.daldetro.birthdays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldetro.birthdays.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

public final class ActivityCardEditBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and exposed through getRoot to meet the
   * ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Guideline is a ConstraintLayout helper, but bind treats it like any other view, so its id must
   * be present too.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final AppCompatImageButton imageButtonRedo;

  @NonNull
  public final AppCompatImageButton imageButtonUndo;

  /**
   * Declared as the photo editor library's view class, so the view found under this id must be of
   * that class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PhotoEditorView photoEditorView;

  @NonNull
  public final MaterialTextView textViewAttribution;

  @NonNull
  public final MaterialTextView textViewBrushTool;

  @NonNull
  public final MaterialTextView textViewEmojiTool;

  @NonNull
  public final MaterialTextView textViewEraserTool;

  @NonNull
  public final MaterialTextView textViewTextTool;

  @NonNull
  public final MaterialTextView textViewWishesCollection;

  @NonNull
  public final MaterialToolbar toolbarCard;

  /**
   * These four are plain View fields, so any view class under their ids is accepted. The typed
   * fields above fail with ClassCastException if their view has a different class.
   */
  @NonNull
  public final View viewBrushActive;

  @NonNull
  public final View viewEmojiActive;

  @NonNull
  public final View viewEraserActive;

  @NonNull
  public final View viewTextActive;

  /**
   * Private, so instances come only from bind, after every reference has been checked non-null.
   */
  private ActivityCardEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Guideline guideline1,
      @NonNull AppCompatImageButton imageButtonRedo, @NonNull AppCompatImageButton imageButtonUndo,
      @NonNull PhotoEditorView photoEditorView, @NonNull MaterialTextView textViewAttribution,
      @NonNull MaterialTextView textViewBrushTool, @NonNull MaterialTextView textViewEmojiTool,
      @NonNull MaterialTextView textViewEraserTool, @NonNull MaterialTextView textViewTextTool,
      @NonNull MaterialTextView textViewWishesCollection, @NonNull MaterialToolbar toolbarCard,
      @NonNull View viewBrushActive, @NonNull View viewEmojiActive, @NonNull View viewEraserActive,
      @NonNull View viewTextActive) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.guideline1 = guideline1;
    this.imageButtonRedo = imageButtonRedo;
    this.imageButtonUndo = imageButtonUndo;
    this.photoEditorView = photoEditorView;
    this.textViewAttribution = textViewAttribution;
    this.textViewBrushTool = textViewBrushTool;
    this.textViewEmojiTool = textViewEmojiTool;
    this.textViewEraserTool = textViewEraserTool;
    this.textViewTextTool = textViewTextTool;
    this.textViewWishesCollection = textViewWishesCollection;
    this.toolbarCard = toolbarCard;
    this.viewBrushActive = viewBrushActive;
    this.viewEmojiActive = viewEmojiActive;
    this.viewEraserActive = viewEraserActive;
    this.viewTextActive = viewTextActive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityCardEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root rather than the
    // parent. The parent is still passed so that layout params are generated for the root.
    // Attaching is then done by hand, so parent must be non-null when attachToParent is true, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_card_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id naming the first view
    // not found. Lookups run in the listed order, so if both guideline1 and photoEditorView were
    // absent, the error would name guideline1.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.imageButtonRedo;
      AppCompatImageButton imageButtonRedo = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonRedo == null) {
        break missingId;
      }

      id = R.id.imageButtonUndo;
      AppCompatImageButton imageButtonUndo = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonUndo == null) {
        break missingId;
      }

      id = R.id.photoEditorView;
      PhotoEditorView photoEditorView = ViewBindings.findChildViewById(rootView, id);
      if (photoEditorView == null) {
        break missingId;
      }

      id = R.id.textViewAttribution;
      MaterialTextView textViewAttribution = ViewBindings.findChildViewById(rootView, id);
      if (textViewAttribution == null) {
        break missingId;
      }

      id = R.id.textViewBrushTool;
      MaterialTextView textViewBrushTool = ViewBindings.findChildViewById(rootView, id);
      if (textViewBrushTool == null) {
        break missingId;
      }

      id = R.id.textViewEmojiTool;
      MaterialTextView textViewEmojiTool = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmojiTool == null) {
        break missingId;
      }

      id = R.id.textViewEraserTool;
      MaterialTextView textViewEraserTool = ViewBindings.findChildViewById(rootView, id);
      if (textViewEraserTool == null) {
        break missingId;
      }

      id = R.id.textViewTextTool;
      MaterialTextView textViewTextTool = ViewBindings.findChildViewById(rootView, id);
      if (textViewTextTool == null) {
        break missingId;
      }

      id = R.id.textViewWishesCollection;
      MaterialTextView textViewWishesCollection = ViewBindings.findChildViewById(rootView, id);
      if (textViewWishesCollection == null) {
        break missingId;
      }

      id = R.id.toolbarCard;
      MaterialToolbar toolbarCard = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCard == null) {
        break missingId;
      }

      id = R.id.viewBrushActive;
      View viewBrushActive = ViewBindings.findChildViewById(rootView, id);
      if (viewBrushActive == null) {
        break missingId;
      }

      id = R.id.viewEmojiActive;
      View viewEmojiActive = ViewBindings.findChildViewById(rootView, id);
      if (viewEmojiActive == null) {
        break missingId;
      }

      id = R.id.viewEraserActive;
      View viewEraserActive = ViewBindings.findChildViewById(rootView, id);
      if (viewEraserActive == null) {
        break missingId;
      }

      id = R.id.viewTextActive;
      View viewTextActive = ViewBindings.findChildViewById(rootView, id);
      if (viewTextActive == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast throws ClassCastException if the
      // root given to bind is not a ConstraintLayout.
      return new ActivityCardEditBinding((ConstraintLayout) rootView, appBarLayout, guideline1,
          imageButtonRedo, imageButtonUndo, photoEditorView, textViewAttribution, textViewBrushTool,
          textViewEmojiTool, textViewEraserTool, textViewTextTool, textViewWishesCollection,
          toolbarCard, viewBrushActive, viewEmojiActive, viewEraserActive, viewTextActive);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, so the message is
    // readable. This NullPointerException is the one signal bind gives for a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
