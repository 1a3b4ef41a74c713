/*
 * Collects the fields of a new event as the user edits the form, then validates and stores it.
 * Each onXChanged call writes straight into the single mutable newEvent. onAgeChanged derives the
 * year only when the day and month are already set, so those must be entered first. saveEvent
 * reports the validation result through inputsValid. Only for a valid event does it build the date
 * string and insert the event on viewModelScope, posting newEventInsertDone when the repository
 * returns a non-negative row id.
 */
package com.daldetro.birthdays.ui.new_event.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.daldetro.birthdays.data.model.Contact
import com.daldetro.birthdays.data.model.Event
import com.daldetro.birthdays.data.model.EventInfo
import com.daldetro.birthdays.data.model.other.EventType
import com.daldetro.birthdays.data.repository.EventsRepository
import com.daldetro.birthdays.util.DateUtils
import com.daldetro.birthdays.util.ValidateUtils
import com.daldetro.birthdays.util.firebase.FirebaseAnalyticsEventLogger
import javax.inject.Inject
import kotlinx.coroutines.launch

class AddNewEventViewModel @Inject constructor(private val eventsRepository: EventsRepository) : ViewModel() {

    var newEvent: Event = Event(Contact(), EventInfo())

    private val _newEventInsertDone: MutableLiveData<Boolean> = MutableLiveData()
    val newEventInsertDone: LiveData<Boolean>
        get() = _newEventInsertDone

    private val _inputsValid: MutableLiveData<Boolean> = MutableLiveData()
    val inputsValid: LiveData<Boolean>
        get() = _inputsValid

    fun onAgeChanged(age: String){
        if(newEvent.eventInfo.eventDateInMonth.isNotEmpty() && newEvent.eventInfo.eventMonth.isNotEmpty()) {
            // age.toInt() throws NumberFormatException on empty or non-numeric text.
            newEvent.eventInfo.eventYear = populateEventYear(age)
        }
    }


    /**
     *
     * Calculates the year of the event from the entered month and the given age.
     */
    private fun populateEventYear(
        age: String
    ): String =
        DateUtils.calculateEventYearFromInfo(newEvent.eventInfo.eventMonth, age.toInt())



    fun onNameChanged(name: String){
        newEvent.contact?.apply {
            contactName = name
        }
    }
    fun onDateChanged(date: String){
        newEvent.eventInfo.eventDateInMonth = date
    }

    fun onMonthChanged(month: String){
        newEvent.eventInfo.eventMonth = month
    }

    fun onYearChanged(year: String){
        newEvent.eventInfo.eventYear = year
    }

    fun onPhoneNumberChanged(phoneNumber: String){
        newEvent.contact?.apply {
            contactPhoneNumber = phoneNumber
        }
    }
    fun onProfileImageChanged(imageUri: Uri){
        newEvent.contact?.apply {
            contactImageUri = imageUri.toString()
        }
        // The image and the thumbnail are both set to the same URI string.
        newEvent.contact?.apply {
            contactThumbnailUri = imageUri.toString()
        }
    }


    fun saveEvent() {
        // replace absent values with '-'
        val eventDate = if(newEvent.eventInfo.eventDateInMonth.isEmpty()) "-" else newEvent.eventInfo.eventDateInMonth
        val eventMonth = if(newEvent.eventInfo.eventMonth.isEmpty()) "-" else newEvent.eventInfo.eventMonth
        val eventYear = if(newEvent.eventInfo.eventYear.isEmpty()) "-" else newEvent.eventInfo.eventYear

        if(ValidateUtils.isNewEventValid(newEvent)) {
            _inputsValid.postValue(true)
        } else {
            _inputsValid.postValue(false)
            return
        }

        // Runs only after validation passes and joins the parts in year-month-day order.
        newEvent.eventInfo.eventDate = DateUtils.getFormattedDateString(
            eventYear + "-" + eventMonth + "-" + eventDate
        )

        viewModelScope.launch {
            val newRowId = eventsRepository.addNewEvent(newEvent)

            // A negative row id posts nothing, so observers get neither a completion nor a failure
            // signal.
            if(newRowId >= 0) {
                if (newEvent.eventInfo.eventType == EventType.BIRTHDAY) {
                    FirebaseAnalyticsEventLogger.logEvent("NEW_BIRTHDAY_ADDED_MANUALLY")
                } else {
                    FirebaseAnalyticsEventLogger.logEvent("NEW_ANNIVERSARY_ADDED_MANUALLY")
                }
                _newEventInsertDone.postValue(true)
            }
        }
    }

    val eventType: EventType
        get() = newEvent.eventInfo.eventType

    fun setEventType(eventType: EventType?) {
        // A null type keeps whatever type newEvent already has.
        if (eventType != null) {
            newEvent.eventInfo.eventType = eventType
        }
    }

}
