// Stand-in for Google Play Billing (com.android.billingclient is not served); see LocalPlayStore.
// A purchase. The store never makes one: only LocalPlayStore.purchaseHandler, which answers
// unpaid unless code among the tests replaces it, can hand one in.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class Purchase {
  public static final class PurchaseState {
    public static final int UNSPECIFIED_STATE = 0;
    public static final int PURCHASED = 1;
    public static final int PENDING = 2;

    private PurchaseState() {
    }
  }

  private final ArrayList<String> skus;
  private final String purchaseToken;
  private final int purchaseState;
  private volatile boolean acknowledged;

  public Purchase(List<String> skus, String purchaseToken, int purchaseState) {
    this.skus = new ArrayList<>(skus);
    this.purchaseToken = purchaseToken;
    this.purchaseState = purchaseState;
  }

  public ArrayList<String> getSkus() {
    return new ArrayList<>(skus);
  }

  public String getPurchaseToken() {
    return purchaseToken;
  }

  public int getPurchaseState() {
    return purchaseState;
  }

  public boolean isAcknowledged() {
    return acknowledged;
  }

  void acknowledge() {
    acknowledged = true;
  }
}
