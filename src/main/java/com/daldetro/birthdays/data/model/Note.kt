package com.daldetro.birthdays.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Note(
    var noteEventId : Int,
    var noteText : String
) : Parcelable{

    var noteId: Int = 0
}
