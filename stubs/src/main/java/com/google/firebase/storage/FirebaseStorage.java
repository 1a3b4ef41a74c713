// Stand-in for com.google.firebase.storage.FirebaseStorage (firebase-storage is not served): the
// storage bucket is a local folder, named by the System property "stub.firebase.storage.dir"
// (default: stub-firebase-storage under java.io.tmpdir); each reference is a path under it.
package com.google.firebase.storage;

import java.io.File;

public final class FirebaseStorage {
  private final File root;

  private FirebaseStorage(File root) {
    this.root = root;
  }

  public static FirebaseStorage getInstance() {
    return new FirebaseStorage(new File(System.getProperty("stub.firebase.storage.dir",
        new File(System.getProperty("java.io.tmpdir"), "stub-firebase-storage").getPath())));
  }

  public StorageReference getReference() {
    return new StorageReference(root, "");
  }
}
