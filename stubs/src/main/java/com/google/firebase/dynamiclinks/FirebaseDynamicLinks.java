// Stand-in for com.google.firebase.dynamiclinks.FirebaseDynamicLinks (firebase-dynamic-links is
// not served): short links are made here, under the prefix the caller gives, and kept in a local
// map from short link to deep link: links.properties in the folder named by the System property
// "stub.dynamiclinks.dir" (default: stub-dynamic-links under java.io.tmpdir). getDynamicLink gives
// back the deep link of a short link that an intent opens. Tasks finish at once and call their
// listeners on the main thread, as play-services-tasks does.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Properties;

public final class FirebaseDynamicLinks {
  private static final int SUFFIX_SHORT = 2;

  private FirebaseDynamicLinks() {
  }

  public static FirebaseDynamicLinks getInstance() {
    return new FirebaseDynamicLinks();
  }

  public DynamicLink.Builder createDynamicLink() {
    return new DynamicLink.Builder(this);
  }

  /** The deep link of the short link that the intent opens; a null result for any other intent. */
  public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
    Uri data = intent == null ? null : intent.getData();
    if (data == null) {
      return Tasks.forResult(null);
    }
    try {
      String deepLink = load().getProperty(data.toString());
      return Tasks.forResult(deepLink == null ? null : new PendingDynamicLinkData(Uri.parse(deepLink)));
    } catch (IOException e) {
      return Tasks.forException(e);
    }
  }

  /**
   * The short link's path is taken from a digest of the deep link: 4 characters or more for
   * suffix 2 (short), 17 otherwise (unguessable); the same deep link gets the same short link.
   */
  synchronized Task<ShortDynamicLink> shorten(Uri link, String domainUriPrefix, int suffix) {
    if (link == null || domainUriPrefix == null || domainUriPrefix.isEmpty()) {
      return Tasks.forException(
          new IllegalArgumentException("A link and a domainUriPrefix are required"));
    }
    try {
      Properties links = load();
      String digest = digest(link.toString());
      String prefix = domainUriPrefix.replaceAll("/+$", "") + "/";
      int length = suffix == SUFFIX_SHORT ? 4 : 17;
      String shortLink = prefix + digest.substring(0, length);
      while (links.containsKey(shortLink)
          && !links.getProperty(shortLink).equals(link.toString())) {
        length++;
        shortLink = prefix + digest.substring(0, length);
      }
      links.setProperty(shortLink, link.toString());
      File file = file();
      File folder = file.getParentFile();
      if (!folder.isDirectory() && !folder.mkdirs()) {
        throw new IOException("Cannot create " + folder);
      }
      try (OutputStream out = Files.newOutputStream(file.toPath())) {
        links.store(out, "short link = deep link");
      }
      return Tasks.forResult(new ShortDynamicLink(Uri.parse(shortLink)));
    } catch (IOException e) {
      return Tasks.forException(e);
    }
  }

  private static File file() {
    return new File(System.getProperty("stub.dynamiclinks.dir",
        new File(System.getProperty("java.io.tmpdir"), "stub-dynamic-links").getPath()),
        "links.properties");
  }

  private static Properties load() throws IOException {
    Properties links = new Properties();
    File file = file();
    if (file.exists()) {
      try (InputStream in = Files.newInputStream(file.toPath())) {
        links.load(in);
      }
    }
    return links;
  }

  private static String digest(String text) {
    try {
      StringBuilder hex = new StringBuilder();
      for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
        hex.append(String.format("%02x", b));
      }
      return hex.toString();
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }
}
