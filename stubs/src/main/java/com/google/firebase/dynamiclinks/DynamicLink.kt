// Stand-in for com.google.firebase.dynamiclinks.DynamicLink's builders (firebase-dynamic-links is
// not served): what the shortLinkAsync { link; domainUriPrefix; androidParameters { } } block of
// util/firebase/FirebaseDynamicLinksHelper sets.
package com.google.firebase.dynamiclinks

import android.net.Uri
import com.google.android.gms.tasks.Task

class DynamicLink private constructor() {

    class Builder internal constructor(private val dynamicLinks: FirebaseDynamicLinks) {
        var link: Uri? = null
        var domainUriPrefix: String? = null
        var androidParameters: AndroidParameters? = null

        /**
         * The androidParameters are not passed on, so the short link does not depend on them,
         * whereas Firebase builds them into the link it makes.
         */
        fun buildShortDynamicLink(suffix: Int): Task<ShortDynamicLink> =
            dynamicLinks.shorten(link, domainUriPrefix, suffix)
    }

    class AndroidParameters internal constructor(val packageName: String, val minimumVersion: Int) {

        class Builder(private val packageName: String) {
            var minimumVersion: Int = 0

            fun build(): AndroidParameters = AndroidParameters(packageName, minimumVersion)
        }
    }
}
