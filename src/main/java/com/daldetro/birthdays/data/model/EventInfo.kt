/*
 * Holds an event's type and its date parts as separate strings, embedded as columns of an event
 * row and parcelable on its own.
 */
package com.daldetro.birthdays.data.model

import android.os.Parcelable
import androidx.room.ColumnInfo
import com.daldetro.birthdays.data.model.other.EventType
import kotlinx.parcelize.Parcelize

@Parcelize
data class EventInfo (
    @ColumnInfo(name = "event_type") var eventType : EventType = EventType.BIRTHDAY,
    @ColumnInfo(name = "day_of_month") var eventDateInMonth: String = "", //day of month
    @ColumnInfo(name = "month") var eventMonth : String = "", //month
    @ColumnInfo(name = "year") var eventYear : String = "", //year
    @ColumnInfo(name = "date") var eventDate: String = "",
) : Parcelable{

    /**
     * Joins the parts year first, so year 1990, month 5, day 12 gives 1990-5-12, with no zero
     * padding.
     */
    val fullEventDate: String
        get() = "$eventYear-$eventMonth-$eventDateInMonth"
}
