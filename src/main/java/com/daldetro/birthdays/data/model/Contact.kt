package com.daldetro.birthdays.data.model

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * A phonebook contact, or an empty one for an event typed in by hand. Stored in Contacts and,
 * embedded with the prefix contact_, in each of its Events rows (contact_id).
 */
@Parcelize
@Entity(tableName = "Contacts")
data class Contact(
    @PrimaryKey @ColumnInfo(name = "id") var contactId: String = "",
    @ColumnInfo(name = "name") var contactName: String = "",
    @ColumnInfo(name = "birthday") var contactBirthday: String = "",
    @ColumnInfo(name = "phone_number") var contactPhoneNumber: String = "",
    @ColumnInfo(name = "whatsapp_number") var contactWhatsappNumber: String = "",
    @ColumnInfo(name = "anniversary") var contactAnniversary: String = "",
    @ColumnInfo(name = "thumbnail_uri") var contactThumbnailUri: String = "",
    @ColumnInfo(name = "image_uri") var contactImageUri: String = ""
) : Parcelable
