// Stand-in for the Google Play Store behind the BillingClient stand-in (Play Billing is not
// served): a local catalogue of in-app products that a run or a test fills, by addProduct or from
// a JSON file named by the System property "stub.billing.products" (an array of objects with
// productId, price and title). The store makes no purchase: every purchase flow answers unpaid
// through the default purchaseHandler, and nothing is owned. Only code among the tests may put
// another handler in its place.
package com.android.billingclient.api;

import android.app.Activity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LocalPlayStore {
  /** Decides the outcome of a purchase flow: a purchase, or null for none made. */
  public interface PurchaseHandler {
    Purchase purchase(Activity activity, SkuDetails skuDetails);
  }

  /** The default answers unpaid: the user leaves the flow and nothing is bought. */
  public static volatile PurchaseHandler purchaseHandler = (activity, skuDetails) -> null;

  private static final Map<String, SkuDetails> products = new LinkedHashMap<>();
  private static final Map<String, Purchase> owned = new LinkedHashMap<>();
  private static boolean fileRead;

  private LocalPlayStore() {
  }

  public static synchronized void addProduct(String productId, String price, String title) {
    readFile();
    try {
      JSONObject json = new JSONObject()
          .put("productId", productId)
          .put("type", BillingClient.SkuType.INAPP)
          .put("price", price)
          .put("title", title)
          .put("name", title);
      products.put(productId, new SkuDetails(json.toString()));
    } catch (JSONException e) {
      throw new IllegalArgumentException(e);
    }
  }

  /** Empties the catalogue and the purchases; the products file, if named, is read again. */
  public static synchronized void clear() {
    products.clear();
    owned.clear();
    fileRead = false;
  }

  static synchronized SkuDetails product(String productId) {
    readFile();
    return products.get(productId);
  }

  static synchronized List<SkuDetails> products(List<String> productIds, String skuType) {
    readFile();
    List<SkuDetails> found = new ArrayList<>();
    for (String id : productIds) {
      SkuDetails sku = products.get(id);
      if (sku != null && sku.getType().equals(skuType)) {
        found.add(sku);
      }
    }
    return found;
  }

  static synchronized boolean owns(String productId) {
    for (Purchase purchase : owned.values()) {
      if (purchase.getSkus().contains(productId)) {
        return true;
      }
    }
    return false;
  }

  static synchronized void addOwned(Purchase purchase) {
    owned.put(purchase.getPurchaseToken(), purchase);
  }

  static synchronized Purchase ownedPurchase(String purchaseToken) {
    return owned.get(purchaseToken);
  }

  static synchronized boolean removeOwned(String purchaseToken) {
    return owned.remove(purchaseToken) != null;
  }

  static synchronized List<Purchase> ownedPurchases(String skuType) {
    List<Purchase> found = new ArrayList<>();
    for (Purchase purchase : owned.values()) {
      SkuDetails sku = products.get(purchase.getSkus().get(0));
      if (sku != null && sku.getType().equals(skuType)) {
        found.add(purchase);
      }
    }
    return found;
  }

  private static void readFile() {
    if (fileRead) {
      return;
    }
    fileRead = true;
    String path = System.getProperty("stub.billing.products");
    if (path == null || !new File(path).isFile()) {
      return;
    }
    try {
      JSONArray array =
          new JSONArray(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
      for (int i = 0; i < array.length(); i++) {
        JSONObject product = array.getJSONObject(i);
        addProduct(
            product.getString("productId"), product.optString("price"), product.optString("title"));
      }
    } catch (Exception e) {
      throw new IllegalStateException("Unreadable products file " + path, e);
    }
  }
}
