// Stand-in for com.google.firebase.dynamiclinks.PendingDynamicLinkData (firebase-dynamic-links is
// not served): the deep link found for an opened short link.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public final class PendingDynamicLinkData {
  private final Uri link;

  PendingDynamicLinkData(Uri link) {
    this.link = link;
  }

  public Uri getLink() {
    return link;
  }
}
