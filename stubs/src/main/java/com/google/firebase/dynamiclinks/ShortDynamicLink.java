// Stand-in for com.google.firebase.dynamiclinks.ShortDynamicLink (firebase-dynamic-links is not
// served): the short link made by FirebaseDynamicLinks.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public final class ShortDynamicLink {
  private final Uri shortLink;

  ShortDynamicLink(Uri shortLink) {
    this.shortLink = shortLink;
  }

  public Uri getShortLink() {
    return shortLink;
  }
}
