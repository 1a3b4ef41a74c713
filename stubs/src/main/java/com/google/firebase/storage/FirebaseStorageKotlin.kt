// Stand-in for the Kotlin extension of firebase-storage (not served): Firebase.storage, on
// firebase-common's com.google.firebase.Firebase, as ThisApplication imports it.
@file:JvmName("FirebaseStorageKotlinKt")

package com.google.firebase.storage

import com.google.firebase.Firebase

val Firebase.storage: FirebaseStorage
    get() = FirebaseStorage.getInstance()
