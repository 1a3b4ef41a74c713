// Stand-in for com.google.firebase.firestore.QuerySnapshot (firebase-firestore is not served):
// the documents of a collection, in the order its file holds them.
package com.google.firebase.firestore;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class QuerySnapshot implements Iterable<QueryDocumentSnapshot> {
  private final List<QueryDocumentSnapshot> documents;

  QuerySnapshot(List<QueryDocumentSnapshot> documents) {
    this.documents = Collections.unmodifiableList(documents);
  }

  @Override
  public Iterator<QueryDocumentSnapshot> iterator() {
    return documents.iterator();
  }
}
