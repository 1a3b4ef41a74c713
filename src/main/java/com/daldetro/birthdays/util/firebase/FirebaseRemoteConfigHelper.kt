/*
 * Reads numeric and text settings from Firebase Remote Config. Each call first fetches and
 * activates the latest values and suspends until that task completes.
 */
package com.daldetro.birthdays.util.firebase

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object FirebaseRemoteConfigHelper {

    suspend fun getValue(key: String): Long {
        return suspendCoroutine { continuation ->
            Firebase.remoteConfig.apply {
                // The completion listener runs on success and failure alike, so a failed fetch
                // still returns whatever value is currently active, or the default.
                fetchAndActivate().addOnCompleteListener { _ ->
                    val longVal = getLong(key)
                    continuation.resume(longVal)
                }
            }
        }
    }

    /**
     * Same flow as getValue, but reads the key as a string.
     */
    suspend fun getStringValue(key: String): String {
        return suspendCoroutine { continuation ->
            Firebase.remoteConfig.apply {
                fetchAndActivate().addOnCompleteListener { _ ->
                    val stringVal = getString(key)
                    continuation.resume(stringVal)
                }
            }
        }
    }
}
