// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (firebase-config is not
// served): the server's values are a local JSON object (key to value) in the file named by the
// System property "stub.remoteconfig.file" (default: stub-remote-config.json under
// java.io.tmpdir). fetchAndActivate reads it and makes its values the active ones; a missing file
// holds no values. A key the active values lack gives Remote Config's own default (0, "").
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {
  private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

  private volatile Map<String, String> active = Collections.emptyMap();

  private FirebaseRemoteConfig() {
  }

  public static FirebaseRemoteConfig getInstance() {
    return INSTANCE;
  }

  /** Gives true when the values read differ from those active before. */
  public Task<Boolean> fetchAndActivate() {
    File file = new File(System.getProperty("stub.remoteconfig.file",
        new File(System.getProperty("java.io.tmpdir"), "stub-remote-config.json").getPath()));
    Map<String, String> fetched = new HashMap<>();
    if (file.exists()) {
      try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
        JsonObject values = new Gson().fromJson(reader, JsonObject.class);
        if (values != null) {
          for (Map.Entry<String, JsonElement> entry : values.entrySet()) {
            JsonElement value = entry.getValue();
            fetched.put(entry.getKey(),
                value.isJsonPrimitive() ? value.getAsString() : value.toString());
          }
        }
      } catch (IOException | RuntimeException e) {
        return Tasks.forException(e);
      }
    }
    boolean changed = !fetched.equals(active);
    active = Collections.unmodifiableMap(fetched);
    return Tasks.forResult(changed);
  }

  /** 0 for a missing key or a value that is not a whole number. */
  public long getLong(String key) {
    String value = active.get(key);
    if (value == null) {
      return 0L;
    }
    try {
      return Long.parseLong(value.trim());
    } catch (NumberFormatException e) {
      return 0L;
    }
  }

  public String getString(String key) {
    String value = active.get(key);
    return value == null ? "" : value;
  }
}
