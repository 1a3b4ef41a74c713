// Stand-in for the Glide model loader of stored files (firebase-ui-storage is not served): lets
// Glide load a StorageReference, as CardViewActivity does, by handing the reference's local file
// on to Glide's own File loader. Register it in the app's AppGlideModule:
// registry.append(StorageReference.class, InputStream.class, new StorageReferenceLoader.Factory())
package com.google.firebase.storage;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import java.io.File;
import java.io.InputStream;

public final class StorageReferenceLoader implements ModelLoader<StorageReference, InputStream> {
  private final ModelLoader<File, InputStream> fileLoader;

  StorageReferenceLoader(ModelLoader<File, InputStream> fileLoader) {
    this.fileLoader = fileLoader;
  }

  @Override
  public LoadData<InputStream> buildLoadData(
      StorageReference model, int width, int height, Options options) {
    return fileLoader.buildLoadData(model.localFile(), width, height, options);
  }

  @Override
  public boolean handles(StorageReference model) {
    return true;
  }

  public static final class Factory implements ModelLoaderFactory<StorageReference, InputStream> {
    @Override
    public ModelLoader<StorageReference, InputStream> build(MultiModelLoaderFactory factory) {
      return new StorageReferenceLoader(factory.build(File.class, InputStream.class));
    }

    @Override
    public void teardown() {
    }
  }
}
