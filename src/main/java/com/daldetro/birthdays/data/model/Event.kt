/*
 * Models a dated event, optionally linked to a contact, as one Room row with the contact and date
 * columns embedded, and passes it between Android components through a hand-written parceler.
 */
package com.daldetro.birthdays.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(tableName = "Events")
data class Event (
    @Embedded(prefix = "contact_") var contact: Contact? = null,
    @Embedded var eventInfo: EventInfo = EventInfo()
) : Parcelable {
    /**
     * Zero lets Room assign the id on insert, and the parceler carries the id so a copy keeps its
     * row.
     */
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") var eventId: Int = 0
    /**
     * Room ignores these two, so they are worked out after loading rather than stored, though they
     * still cross a parcel.
     */
    @Ignore var isEventToday: Boolean = false
    @Ignore var daysRemaining: String = ""
    @ColumnInfo(name = "is_hidden") var isHidden: Boolean = false

    /**
     * True only when a contact exists and its contactId is non-empty, so a null contact gives
     * false.
     */
    val isEventFromSyncedContact: Boolean
        get() = contact?.contactId.isNullOrEmpty().not()

    // Parcels the body properties too, which @Parcelize alone would skip
    private companion object : Parceler<Event> {
        // Parcels are read by position, so this write order must match the reads in create
        // exactly, with the boolean written as 1 or 0.
        override fun Event.write(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(contact, Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
            parcel.writeParcelable(eventInfo, Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
            parcel.writeInt(eventId)
            parcel.writeString(daysRemaining)
            parcel.writeInt(if (isEventToday) 1 else 0)
        }

        override fun create(parcel: Parcel): Event {
            val contact = parcel.readParcelable<Contact>(Contact::class.java.classLoader)
            val eventInfo = parcel.readParcelable<EventInfo>(EventInfo::class.java.classLoader)
            val eventId = parcel.readInt()
            val daysRemaining = parcel.readString()
            val isEventToday = parcel.readInt() == 1
            // The constructor allows a null contact, and so does reading one back.
            return Event(contact, eventInfo!!).apply {
                this.eventId = eventId
                this.daysRemaining = daysRemaining!!
                this.isEventToday = isEventToday
            }
        }
    }
}
