/*
 * Binds the splash layout's views to typed fields. Both inflate overloads inflate activity_splash
 * and pass the root to bind. bind looks up the logo image, the Lottie animation view and the
 * app-name text by id, and it builds the binding only if all three exist. Otherwise it throws
 * NullPointerException naming the first missing view. The root is cast to ConstraintLayout.
 */
package com.daldetro.birthdays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.daldetro.birthdays.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of activity_splash: the animation, the logo and the app name that SplashActivity
 * animates.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewAppLogo;

  @NonNull
  public final LottieAnimationView lottieAnimView1;

  @NonNull
  public final MaterialTextView textViewAppName;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewAppLogo, @NonNull LottieAnimationView lottieAnimView1,
      @NonNull MaterialTextView textViewAppName) {
    this.rootView = rootView;
    this.imageViewAppLogo = imageViewAppLogo;
    this.lottieAnimView1 = lottieAnimView1;
    this.textViewAppName = textViewAppName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Gives back the ConstraintLayout stored by bind.
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params, since attachToRoot is false. The
    // optional add follows on the next lines.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.imageViewAppLogo;
      ImageView imageViewAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAppLogo == null) {
        break missingId;
      }

      id = R.id.lottieAnimView1;
      LottieAnimationView lottieAnimView1 = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimView1 == null) {
        break missingId;
      }

      id = R.id.textViewAppName;
      MaterialTextView textViewAppName = ViewBindings.findChildViewById(rootView, id);
      if (textViewAppName == null) {
        break missingId;
      }

      // All three views were found. A root that is not a ConstraintLayout fails this cast with
      // ClassCastException.
      return new ActivitySplashBinding((ConstraintLayout) rootView, imageViewAppLogo,
          lottieAnimView1, textViewAppName);
    }
    // After a break, id is the lookup that failed. For example, a missing lottieAnimView1 leaves
    // id at R.id.lottieAnimView1, and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
