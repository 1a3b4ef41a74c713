/*
 * Describes a gift category with a title, icons, a link and an enabled flag, stored through Room
 * in a table named after the class and read from Firestore.
 */
package com.daldetro.birthdays.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.firebase.firestore.PropertyName

/**
 * The Firestore key for iconNew is icon_new, not the property name, while the other keys match
 * their property names.
 */
@Entity
data class GiftCategory(
    @PrimaryKey
    @get:PropertyName("categoryId")
    @set:PropertyName("categoryId")
    var categoryId: Int = 0,

    @get:PropertyName("enabled")
    @set:PropertyName("enabled")
    var enabled: Boolean = true,

    @get:PropertyName("icon")
    @set:PropertyName("icon")
    var icon: String = "",

    @get:PropertyName("title")
    @set:PropertyName("title")
    var title: String = "",

    @get:PropertyName("url")
    @set:PropertyName("url")
    var url: String = "",

    @get:PropertyName("icon_new")
    @set:PropertyName("icon_new")
    var iconNew: String = "",

    ) {
}
