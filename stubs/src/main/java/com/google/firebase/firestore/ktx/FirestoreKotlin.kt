// Stand-in for the Kotlin extension of firebase-firestore (firebase-firestore-ktx is not served):
// Firebase.firestore, on firebase-common-ktx's com.google.firebase.ktx.Firebase, as
// util/firebase/FirestoreHelper imports it.
@file:JvmName("FirestoreKotlinKt")

package com.google.firebase.firestore.ktx

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.ktx.Firebase

val Firebase.firestore: FirebaseFirestore
    get() = FirebaseFirestore.getInstance()
