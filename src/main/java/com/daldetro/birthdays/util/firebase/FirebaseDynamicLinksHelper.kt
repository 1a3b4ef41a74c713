/*
 * Turns a card's file name into a shortened share link. A long link carrying the name as the card
 * query parameter is wrapped in a dynamic-link request. The asynchronous Firebase task is bridged
 * into a suspend function that resumes when the task reports back.
 */
package com.daldetro.birthdays.util.firebase

import android.net.Uri
import com.daldetro.birthdays.util.Constants
import com.google.firebase.ktx.Firebase
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object FirebaseDynamicLinksHelper {

    /**
     * Suspends the caller until the link service answers; a failure is not thrown but returned as
     * a Uri parsed from an empty string, so callers must check the result.
     */
    suspend fun getShortenedLinkForCard(fileName: String): Uri {
        // fileName is appended as-is, so it must already be usable inside a query string.
        return suspendCoroutine { continuation ->

            val longLinkForCard = "http://cards." +
                "example/?card=" + fileName

            Firebase.dynamicLinks.shortLinkAsync(1) {
                link = Uri.parse(longLinkForCard)
                domainUriPrefix =
                    "https://links.example"
                androidParameters(Constants.PACKAGE_NAME) {
                    minimumVersion = 1
                }
            }.addOnSuccessListener { result ->
                if (result != null) {
                    // The short link is copied into a fresh Uri through its string form before the
                    // caller resumes.
                    continuation.resume(
                        Uri.parse(
                            result.shortLink.toString()
                        )
                    )
                }
            }.addOnFailureListener {
                // The error is only printed, so the caller sees no exception.
                it.printStackTrace()
                continuation.resume(
                    Uri.parse(
                        ""
                    )
                )
            }
        }
    }
}
