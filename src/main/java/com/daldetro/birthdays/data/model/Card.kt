package com.daldetro.birthdays.data.model

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.firebase.firestore.PropertyName
import kotlinx.parcelize.Parcelize

/**
 * A greeting card of the card store. Defaults give Firestore its no-argument constructor;
 * cardPrice and alreadyPurchased are filled from the billing answers, not from the store.
 */
@Parcelize
@Entity(tableName = "Cards")
data class Card(
    @PrimaryKey
    @get:PropertyName("id")
    @set:PropertyName("id")
    var cardId: String = "",

    @get:PropertyName("image_url")
    @set:PropertyName("image_url")
    var imageUrl: String = "",

    @get:PropertyName("is_paid")
    @set:PropertyName("is_paid")
    var isPaid: Boolean = false,

    @get:PropertyName("gpc_product_id")
    @set:PropertyName("gpc_product_id")
    var gpcProductID: String = "",

    @get:PropertyName("attribution_required")
    @set:PropertyName("attribution_required")
    var attributionRequired: Boolean = false,

    @get:PropertyName("attribution_text")
    @set:PropertyName("attribution_text")
    var attributionText: String = "",

    @get:PropertyName("attribution_url")
    @set:PropertyName("attribution_url")
    var attributionUrl: String = "",

    var cardPrice: String = "",

    var alreadyPurchased: Boolean = false
) : Parcelable
