/*
 * Stores a text note linked to an event by that event's id, as a parcelable Room row in Notes.
 */
package com.daldetro.birthdays.data.model

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(tableName = "Notes")
data class Note(
    @ColumnInfo(name = "event_id") var noteEventId : Int,
    @ColumnInfo(name = "text") var noteText : String
) : Parcelable{

    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") var noteId: Int = 0
    /**
     * Defaults to the epoch milliseconds at construction, so a new note is stamped when it is
     * created.
     */
    @ColumnInfo(name = "date_time") var noteDateTime: Long = System.currentTimeMillis()
}
