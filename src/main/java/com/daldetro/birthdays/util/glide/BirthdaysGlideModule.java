package com.daldetro.birthdays.util.glide;

import android.content.Context;
import androidx.annotation.NonNull;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.StorageReferenceLoader;
import java.io.InputStream;

/**
 * The app's Glide module: GlideApp and the GlideRequests it hands out come from it, and it lets
 * Glide load a stored card straight from its StorageReference (CardViewActivity).
 */
@GlideModule
public final class BirthdaysGlideModule extends AppGlideModule {
  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry) {
    registry.append(StorageReference.class, InputStream.class, new StorageReferenceLoader.Factory());
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return false;
  }
}
