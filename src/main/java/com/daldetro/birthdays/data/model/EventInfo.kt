package com.daldetro.birthdays.data.model

import android.os.Parcelable
import com.daldetro.birthdays.data.model.other.EventType
import kotlinx.parcelize.Parcelize

@Parcelize
data class EventInfo (
    var eventType : EventType = EventType.BIRTHDAY,
    var eventDateInMonth: String = "", //day of month
    var eventMonth : String = "", //month
    var eventYear : String = "", //year
    var eventDate: String = "",
) : Parcelable{

    /**
     * Joins the parts as stored, unpadded: "2020", "3", "7" gives "2020-3-7".
     */
    val fullEventDate: String
        get() = "$eventYear-$eventMonth-$eventDateInMonth"
}
