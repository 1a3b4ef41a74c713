/*
 * Binds the fragment_onboarding_common layout, which carries an action button, a Lottie animation
 * view and two text views under a ConstraintLayout root. inflate turns the layout into views and
 * hands the root to bind. bind looks up each child by id in a fixed order and builds the binding
 * only when all four are found; otherwise it throws, naming the first missing id. Callers then
 * reach the views through the public final fields and the root through getRoot.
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

import com.airbnb.lottie.LottieAnimationView;
import com.daldetro.birthdays.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentOnboardingCommonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonAction;

  @NonNull
  public final LottieAnimationView lottieAnimView;

  @NonNull
  public final MaterialTextView textViewDescription;

  @NonNull
  public final MaterialTextView textViewTitle;

  private FragmentOnboardingCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonAction, @NonNull LottieAnimationView lottieAnimView,
      @NonNull MaterialTextView textViewDescription, @NonNull MaterialTextView textViewTitle) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.lottieAnimView = lottieAnimView;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach false, and any attaching is done afterwards by
    // addView, so the same root is bound either way.
    View root = inflater.inflate(R.layout.fragment_onboarding_common, parent, false);
    if (attachToParent) {
      // With attachToParent true, the new root becomes the last child of parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingCommonBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // Each check sets id before its lookup, so on any break id holds the lookup that just failed.
    missingId: {
      id = R.id.buttonAction;
      MaterialButton buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.lottieAnimView;
      LottieAnimationView lottieAnimView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimView == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      MaterialTextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      MaterialTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The Lottie view is stored as found; nothing here starts or configures its animation.
      return new FragmentOnboardingCommonBinding((ConstraintLayout) rootView, buttonAction,
          lottieAnimView, textViewDescription, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
