// Stand-in for com.google.firebase.firestore.FirebaseFirestore (firebase-firestore is not
// served): the database is a local folder, named by the System property "stub.firestore.dir"
// (default: stub-firestore under java.io.tmpdir), holding one file NAME.json per collection: a
// JSON array of documents (objects), filled by a run or a test.
package com.google.firebase.firestore;

import java.io.File;

public final class FirebaseFirestore {
  private final File folder;

  private FirebaseFirestore(File folder) {
    this.folder = folder;
  }

  public static FirebaseFirestore getInstance() {
    return new FirebaseFirestore(new File(System.getProperty("stub.firestore.dir",
        new File(System.getProperty("java.io.tmpdir"), "stub-firestore").getPath())));
  }

  public CollectionReference collection(String collectionPath) {
    return new CollectionReference(new File(folder, collectionPath + ".json"));
  }
}
