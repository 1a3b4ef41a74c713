// Stand-in for the Kotlin extensions of firebase-dynamic-links (firebase-dynamic-links-ktx is not
// served): Firebase.dynamicLinks, on firebase-common-ktx's com.google.firebase.ktx.Firebase, and
// the shortLinkAsync and androidParameters builders, as FirebaseDynamicLinksHelper and
// HomeActivity import them.
@file:JvmName("DynamicLinksKotlinKt")

package com.google.firebase.dynamiclinks.ktx

import com.google.android.gms.tasks.Task
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.ktx.Firebase

val Firebase.dynamicLinks: FirebaseDynamicLinks
    get() = FirebaseDynamicLinks.getInstance()

fun FirebaseDynamicLinks.shortLinkAsync(
    suffix: Int,
    init: DynamicLink.Builder.() -> Unit
): Task<ShortDynamicLink> = createDynamicLink().apply(init).buildShortDynamicLink(suffix)

fun DynamicLink.Builder.androidParameters(
    packageName: String,
    init: DynamicLink.AndroidParameters.Builder.() -> Unit
) {
    androidParameters = DynamicLink.AndroidParameters.Builder(packageName).apply(init).build()
}
