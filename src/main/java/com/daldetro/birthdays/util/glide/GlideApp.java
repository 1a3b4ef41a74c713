package com.daldetro.birthdays.util.glide;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import com.bumptech.glide.Glide;

/**
 * Entry point to Glide in the style of Glide's generated API: with() hands back the
 * GlideRequests that GeneratedRequestManagerFactory builds.
 */
public final class GlideApp {
  private GlideApp() {
  }

  @NonNull
  public static GlideRequests with(@NonNull FragmentActivity activity) {
    return (GlideRequests) Glide.with(activity);
  }
}
