/*
 * Loads an event by id, keeps a working copy the UI edits field by field, then validates and saves
 * it. setEventId triggers the event LiveData; the caller must pass the loaded value to cloneEvent
 * before calling any change handler, updateEvent or getEventType. If it doesn't, clonedEvent is
 * still uninitialized and those calls throw. Results reach the UI through inputsValid and
 * eventUpdateDone.
 */
package com.daldetro.birthdays.ui.edit_event.viewmodel

import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.daldetro.birthdays.data.model.Event
import com.daldetro.birthdays.data.model.other.EventType
import com.daldetro.birthdays.data.repository.EventsRepository
import com.daldetro.birthdays.util.DateUtils
import com.daldetro.birthdays.util.ValidateUtils

import javax.inject.Inject

import kotlinx.coroutines.launch

class EditEventViewModel @Inject constructor(private val eventsRepository: EventsRepository): ViewModel() {

    private val _eventIdLiveData: MutableLiveData<Int> = MutableLiveData()


    var event: LiveData<Event> = Transformations.switchMap(_eventIdLiveData) {
        eventsRepository.getEventById(it)
    }

    /**
     * Assigned the passed object itself, so edits mutate the same instance that was handed to
     * cloneEvent.
     */
    lateinit var clonedEvent: Event

    var eventUpdateDone: MutableLiveData<Boolean> = MutableLiveData()

    var inputsValid: MutableLiveData<Boolean> = MutableLiveData()

    fun setEventId(eventId: Int) {
        _eventIdLiveData.postValue(eventId)
    }

    fun cloneEvent(event: Event) {
        clonedEvent = event
    }


    /**
     * Year is only recomputed once both day and month are set; age.toInt() throws
     * NumberFormatException for empty or non-numeric text.
     */
    fun onAgeChanged(age: String) {
        // New cloned Event has new age

        if (clonedEvent.eventInfo.eventDateInMonth.isNotEmpty() && clonedEvent.eventInfo.eventMonth.isNotEmpty()) {
            clonedEvent.eventInfo.eventYear = populateEventYear(age)
        }
    }

    private fun populateEventYear(age: String): String {
        return DateUtils.calculateEventYearFromInfo(
            clonedEvent.eventInfo.eventMonth,
            age.toInt()
        )
    }

    /**
     * A null contact makes this a no-op.
     */
    fun onNameChanged(name: String) {
        clonedEvent.contact?.contactName = name
    }

    fun onDateChanged(date: String) {
        clonedEvent.eventInfo.eventDateInMonth = date
    }

    fun onMonthChanged(month: String) {
        clonedEvent.eventInfo.eventMonth = month
    }

    fun onYearChanged(year: String) {
        clonedEvent.eventInfo.eventYear = year
    }

    fun onProfileImageChanged(imageUri: Uri) {
        // The same URI string is stored as both full image and thumbnail.
        clonedEvent.contact?.contactImageUri = imageUri.toString()
        clonedEvent.contact?.contactThumbnailUri = imageUri.toString()
    }

    /**
     * Missing parts become "-" and a one-digit month is zero-padded, while the day is left as
     * typed. For example, day "5", month "3", empty year gives "--03-5". The string goes into the
     * birthday or anniversary field depending on event type.
     */
    fun updateEvent() {

        // Update contact Birthday/Anniversary
        val date = if (clonedEvent.eventInfo.eventDateInMonth.isEmpty()) "-" else clonedEvent.eventInfo.eventDateInMonth
        val month = if (clonedEvent.eventInfo.eventMonth.isEmpty()) "-"
        else if (clonedEvent.eventInfo.eventMonth.length == 1) "0" + clonedEvent.eventInfo.eventMonth
        else clonedEvent.eventInfo.eventMonth
        val year = if (clonedEvent.eventInfo.eventYear.isEmpty()) "-" else clonedEvent.eventInfo.eventYear

        if (getEventType() == EventType.BIRTHDAY)
            clonedEvent.contact?.contactBirthday = "$year-$month-$date"
        else
            clonedEvent.contact?.contactAnniversary = "$year-$month-$date"

        // Update event date
        clonedEvent.eventInfo.eventDate = DateUtils.getFormattedDateString("$year-$month-$date")

        // inputsValid is posted true before the save finishes; eventUpdateDone is posted only when
        // the repository reports more than zero affected rows, otherwise nothing signals
        // completion.
        if (ValidateUtils.isNewEventValid(clonedEvent)) {
            inputsValid.postValue(true)
            viewModelScope.launch {
                val result = eventsRepository.updateEvent(clonedEvent)
                if (result > 0) eventUpdateDone.postValue(true)
            }
        } else inputsValid.postValue(false)
    }

    fun getEventType(): EventType {
        return clonedEvent.eventInfo.eventType
    }
}
