// Stand-in for com.google.firebase.storage.UploadTask (firebase-storage is not served): the upload
// itself is the Task that StorageReference.putFile returns; this holds the type of its result.
package com.google.firebase.storage;

public final class UploadTask {
  private UploadTask() {
  }

  /** The result of a finished upload. */
  public static final class TaskSnapshot {
    TaskSnapshot() {
    }
  }
}
