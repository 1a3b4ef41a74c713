/*
 * Forwards note insert, update and delete to NotesDao as suspend calls, and hands back the DAO's
 * query for one event's notes without suspending.
 */
package com.daldetro.birthdays.data.repository

import com.daldetro.birthdays.data.dao.NotesDao
import com.daldetro.birthdays.data.model.Note
import javax.inject.Inject

class NotesRepository @Inject constructor(private val notesDao: NotesDao) {

    suspend fun addNote(note: Note) {
        notesDao.addNote(note)
    }

    suspend fun updateNote(note: Note) {
        notesDao.updateNote(note)
    }

    suspend fun deleteNote(note: Note) {
        notesDao.deleteNote(note)
    }

    fun getNotesForEvent(eventId: Int) = notesDao.getAllNotesForEventId(eventId)
}
