// Stand-in for com.google.firebase.storage.StorageReference (firebase-storage is not served): a
// path in the local folder that FirebaseStorage keeps as its bucket. Uploads copy the file in,
// delete removes it; StorageReferenceLoader lets Glide read it back. Tasks finish at once and call
// their listeners on the main thread, as play-services-tasks does.
package com.google.firebase.storage;

import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class StorageReference {
  private final File root;
  private final String path;

  StorageReference(File root, String path) {
    this.root = root;
    this.path = path;
  }

  public StorageReference child(String pathString) {
    String joined = (path + "/" + pathString).replaceAll("/+", "/").replaceAll("^/|/$", "");
    return new StorageReference(root, joined);
  }

  /** Copies a local file (a file: Uri) to this path, replacing what was stored there. */
  public Task<UploadTask.TaskSnapshot> putFile(Uri uri) {
    try {
      if (uri.getPath() == null || !(uri.getScheme() == null || "file".equals(uri.getScheme()))) {
        throw new IOException("Only file: uris can be uploaded here: " + uri);
      }
      File target = localFile();
      File parent = target.getParentFile();
      if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
        throw new IOException("Cannot create " + parent);
      }
      Files.copy(new File(uri.getPath()).toPath(), target.toPath(),
          StandardCopyOption.REPLACE_EXISTING);
      return Tasks.forResult(new UploadTask.TaskSnapshot());
    } catch (IOException e) {
      return Tasks.forException(e);
    }
  }

  /** Fails when nothing is stored at this path. */
  public Task<Void> delete() {
    File file = localFile();
    if (!file.isFile()) {
      return Tasks.forException(new FileNotFoundException("Object does not exist: " + path));
    }
    if (!file.delete()) {
      return Tasks.forException(new IOException("Cannot delete " + path));
    }
    return Tasks.forResult(null);
  }

  File localFile() {
    return new File(root, path);
  }
}
