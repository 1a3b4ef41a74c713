/*
 * Reads three Firestore collections (gift categories, cards, custom wishes) as typed model lists
 * for coroutine callers. Each function bridges the Task listeners into suspendCoroutine and
 * resumes once, with the mapped documents or an empty list.
 */
package com.daldetro.birthdays.util.firebase

import com.daldetro.birthdays.data.model.Card
import com.daldetro.birthdays.data.model.CustomWish
import com.daldetro.birthdays.data.model.GiftCategory
import com.daldetro.birthdays.util.Constants
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Keeps no state or cache of its own, so every call starts a new get() and calls may run in any
 * order.
 */
object FirestoreHelper {

    // Failures resolve to an empty list instead of throwing.
    suspend fun getGiftCategories(): List<GiftCategory> = suspendCoroutine { cont ->
        Firebase.firestore.collection(Constants.FirestoreDocumentNames.GIFT_SUGGESTIONS_COLLECTION)
            .get()
            .addOnSuccessListener { snapshot ->
                cont.resume(snapshot.map { it.toObject(GiftCategory::class.java) })
            }
            .addOnFailureListener { cont.resume(mutableListOf()) }
    }

    /**
     * A failed read gives the same empty list as an empty collection, so callers cannot tell the
     * two apart.
     */
    suspend fun getCards(): List<Card> = suspendCoroutine { cont ->
        Firebase.firestore.collection(Constants.FirestoreDocumentNames.CARD_STORE_COLLECTION)
            .get()
            .addOnSuccessListener { snapshot ->
                cont.resume(snapshot.map { it.toObject(Card::class.java) })
            }
            .addOnFailureListener { cont.resume(mutableListOf()) }
    }

    /**
     * Each snapshot document becomes one CustomWish, so three documents yield a three-element
     * list.
     */
    suspend fun getCustomWishes(): List<CustomWish> = suspendCoroutine { cont ->
        Firebase.firestore.collection(Constants.FirestoreDocumentNames.WISHES_STORE_COLLECTION)
            .get()
            .addOnSuccessListener { snapshot ->
                cont.resume(snapshot.map { it.toObject(CustomWish::class.java) })
            }
            .addOnFailureListener { cont.resume(mutableListOf()) }
    }
}
