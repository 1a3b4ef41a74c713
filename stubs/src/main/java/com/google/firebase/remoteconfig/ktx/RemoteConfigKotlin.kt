// Stand-in for the Kotlin extension of firebase-config (firebase-config-ktx is not served):
// Firebase.remoteConfig, on firebase-common-ktx's com.google.firebase.ktx.Firebase, as
// util/firebase/FirebaseRemoteConfigHelper imports it.
@file:JvmName("RemoteConfigKotlinKt")

package com.google.firebase.remoteconfig.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()
