/*
 * Holds one event and its notes for a details screen, both driven by a single event id. setEvent
 * posts the id, and both event and notes switch to new repository LiveData for it, so changing the
 * id replaces both sources together. Note changes and event deletion run in viewModelScope
 * coroutines. addNoteForEvent depends on event already holding a loaded value.
 */
package com.daldetro.birthdays.ui.details.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.daldetro.birthdays.data.model.Event
import com.daldetro.birthdays.data.model.Note
import com.daldetro.birthdays.data.repository.EventsRepository
import com.daldetro.birthdays.data.repository.NotesRepository

import javax.inject.Inject

import kotlinx.coroutines.launch

class DetailsViewModel @Inject constructor(private val eventsRepository: EventsRepository, private val notesRepository: NotesRepository) : ViewModel() {

    /**
     * Posted asynchronously, so event and notes only see a new id after the main thread handles
     * it, and only while observed.
     */
    private val _eventIdLiveData = MutableLiveData<Int>()
    var event: LiveData<Event> = Transformations.switchMap(_eventIdLiveData) {
        eventsRepository.getEventById(it)
    }
    var notes: LiveData<List<Note>> = Transformations.switchMap(_eventIdLiveData) {
        notesRepository.getNotesForEvent(it)
    }

    fun setEvent(eventId: Int) {
        _eventIdLiveData.postValue(eventId)
    }

    /**
     * If event has no value yet (not observed, or still loading), the note is silently dropped;
     * the note's event id comes from the loaded event, not from _eventIdLiveData.
     */
    fun addNoteForEvent(noteText: String) {
        val currentEvent = event.value
        if (currentEvent != null) {
            val newNote = Note(currentEvent.eventId, noteText)
            viewModelScope.launch {
                notesRepository.addNote(newNote)
            }
        }

    }

    fun deleteNote(note: Note) {
        viewModelScope.launch {
            notesRepository.deleteNote(note)
            notesRepository.getNotesForEvent(note.noteEventId)
        }
    }

    fun updateNoteForEvent(note: Note) {
        viewModelScope.launch {
            notesRepository.updateNote(note)
            notesRepository.getNotesForEvent(note.noteEventId)
        }
    }

    /**
     * The coroutine is cancelled with viewModelScope, so a deletion started just before the
     * ViewModel is cleared may not finish.
     */
    fun deleteEvent(eventId: Int) {
        viewModelScope.launch {
            eventsRepository.deleteEventById(eventId)
        }
    }


}
