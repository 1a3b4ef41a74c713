// Stand-in for com.google.firebase.firestore.CollectionReference (firebase-firestore is not
// served): a collection kept as a JSON file of documents (see FirebaseFirestore). get() reads it
// at once; a missing file is an empty collection, an unreadable one a failed task. Listeners run
// on the main thread, as play-services-tasks does.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public final class CollectionReference {
  private final File file;

  CollectionReference(File file) {
    this.file = file;
  }

  public Task<QuerySnapshot> get() {
    List<QueryDocumentSnapshot> documents = new ArrayList<>();
    if (!file.exists()) {
      return Tasks.forResult(new QuerySnapshot(documents));
    }
    try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
      JsonArray array = new Gson().fromJson(reader, JsonArray.class);
      if (array == null) {
        throw new IOException("Empty collection file " + file);
      }
      for (JsonElement element : array) {
        documents.add(new QueryDocumentSnapshot(element.getAsJsonObject()));
      }
      return Tasks.forResult(new QuerySnapshot(documents));
    } catch (IOException | RuntimeException e) {
      return Tasks.forException(e);
    }
  }
}
