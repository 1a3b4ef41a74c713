/*
 * Holds a wish message tagged with a genre, kept as a Room row in CustomWishes and read from
 * Firestore fields of the same names.
 */
package com.daldetro.birthdays.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.firebase.firestore.PropertyName

@Entity(tableName = "CustomWishes")
data class CustomWish(
    @PrimaryKey
    @get:PropertyName("id")
    @set:PropertyName("id")
    var id: String = "",

    @get:PropertyName("genre")
    @set:PropertyName("genre")
    var genre: String = "",

    @get:PropertyName("message")
    @set:PropertyName("message")
    var message: String = ""

)
