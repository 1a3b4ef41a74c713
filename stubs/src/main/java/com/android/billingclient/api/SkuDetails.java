// Stand-in for Google Play Billing (com.android.billingclient is not served); see LocalPlayStore.
// A product of the local catalogue, kept as the JSON that getOriginalJson gives back.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class SkuDetails {
  private final String originalJson;
  private final JSONObject json;

  public SkuDetails(String originalJson) throws JSONException {
    this.originalJson = originalJson;
    this.json = new JSONObject(originalJson);
  }

  public String getOriginalJson() {
    return originalJson;
  }

  public String getSku() {
    return json.optString("productId");
  }

  public String getPrice() {
    return json.optString("price");
  }

  String getType() {
    return json.optString("type");
  }
}
