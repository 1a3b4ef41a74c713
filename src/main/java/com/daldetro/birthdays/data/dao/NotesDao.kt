/*
 * Room access to Notes: add, update and delete, plus observable lists ordered newest first, either
 * for one event or across all events.
 */
package com.daldetro.birthdays.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.daldetro.birthdays.data.model.Note
import kotlinx.coroutines.flow.Flow

@Dao
interface NotesDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addNote(note: Note)

    @Update
    suspend fun updateNote(note: Note)

    /**
     * Room matches the row to delete by the note's primary key.
     */
    @Delete
    suspend fun deleteNote(note: Note)

    /**
     * Sorting on date_time DESC puts the newest note first.
     */
    @Query("SELECT * FROM Notes WHERE event_id = :eventId ORDER BY date_time DESC")
    fun getAllNotesForEventId(eventId: Int): LiveData<List<Note>>

    @Query("SELECT * FROM Notes ORDER BY date_time DESC")
    fun getAllNotes(): Flow<List<Note>>
}
