/*
 * Wraps the content_home layout: a ConstraintLayout root with a radio group, two radio buttons, a
 * search field, a search results RecyclerView, a ViewPager2, a floating action button, a drawer
 * toggle image and a banner container. inflate creates the view tree and hands it to bind, which
 * looks up each of the ten children by ID and keeps them in final fields for the life of the
 * object. Any absent child stops binding with an exception that names its ID, so the layout and
 * this class must change together when views are added, removed or renamed.
 */
package com.daldetro.birthdays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.daldetro.birthdays.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;

public final class ContentHomeBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, unlike the child fields, which are public.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup bottomRadioGroup;

  @NonNull
  public final TextInputEditText editTextSearch;

  @NonNull
  public final FloatingActionButton fabAddNew;

  @NonNull
  public final ImageView imageButtonNavDrawerToggle;

  @NonNull
  public final ConstraintLayout layoutBannerParent;

  @NonNull
  public final MaterialRadioButton radioButtonCardsAndGifts;

  @NonNull
  public final MaterialRadioButton radioButtonHome;

  @NonNull
  public final RecyclerView recyclerViewEventsSearch;

  @NonNull
  public final ConstraintLayout searchView;

  @NonNull
  public final ViewPager2 viewPager;

  private ContentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup bottomRadioGroup, @NonNull TextInputEditText editTextSearch,
      @NonNull FloatingActionButton fabAddNew, @NonNull ImageView imageButtonNavDrawerToggle,
      @NonNull ConstraintLayout layoutBannerParent,
      @NonNull MaterialRadioButton radioButtonCardsAndGifts,
      @NonNull MaterialRadioButton radioButtonHome,
      @NonNull RecyclerView recyclerViewEventsSearch, @NonNull ConstraintLayout searchView,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomRadioGroup = bottomRadioGroup;
    this.editTextSearch = editTextSearch;
    this.fabAddNew = fabAddNew;
    this.imageButtonNavDrawerToggle = imageButtonNavDrawerToggle;
    this.layoutBannerParent = layoutBannerParent;
    this.radioButtonCardsAndGifts = radioButtonCardsAndGifts;
    this.radioButtonHome = radioButtonHome;
    this.recyclerViewEventsSearch = recyclerViewEventsSearch;
    this.searchView = searchView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout parameters from the XML are not resolved against any
    // container; use the three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps parent-based layout parameters while
    // leaving attaching optional; a null parent with attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.content_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the absent view. The order
    // of checks decides which ID is reported when several are missing: with editTextSearch and
    // viewPager both gone, the message names editTextSearch.
    missingId: {
      id = R.id.bottomRadioGroup;
      RadioGroup bottomRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (bottomRadioGroup == null) {
        break missingId;
      }

      id = R.id.editTextSearch;
      TextInputEditText editTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearch == null) {
        break missingId;
      }

      id = R.id.fabAddNew;
      FloatingActionButton fabAddNew = ViewBindings.findChildViewById(rootView, id);
      if (fabAddNew == null) {
        break missingId;
      }

      id = R.id.imageButtonNavDrawerToggle;
      ImageView imageButtonNavDrawerToggle = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonNavDrawerToggle == null) {
        break missingId;
      }

      id = R.id.layoutBannerParent;
      ConstraintLayout layoutBannerParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutBannerParent == null) {
        break missingId;
      }

      id = R.id.radioButtonCardsAndGifts;
      MaterialRadioButton radioButtonCardsAndGifts = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonCardsAndGifts == null) {
        break missingId;
      }

      id = R.id.radioButtonHome;
      MaterialRadioButton radioButtonHome = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonHome == null) {
        break missingId;
      }

      id = R.id.recyclerViewEventsSearch;
      RecyclerView recyclerViewEventsSearch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewEventsSearch == null) {
        break missingId;
      }

      id = R.id.searchView;
      ConstraintLayout searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is not type-checked before this point, so a root that is not a ConstraintLayout
      // throws ClassCastException only after all ten lookups succeed.
      return new ContentHomeBinding((ConstraintLayout) rootView, bottomRadioGroup, editTextSearch,
          fabAddNew, imageButtonNavDrawerToggle, layoutBannerParent, radioButtonCardsAndGifts,
          radioButtonHome, recyclerViewEventsSearch, searchView, viewPager);
    }
    // getResourceName turns the int ID into a package:type/name string for the message; it throws
    // Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
