/*
 * Turns the stored events into a sorted, transformed and grouped list for the home screen, and
 * runs a contact sync that writes contacts and their events through the two repositories. The
 * event list is rebuilt whenever the database LiveData emits, so changes a sync makes to stored
 * events reach the screen through that source. Sync progress is published as dialog states in the
 * order fetching contacts, fetching events, finished.
 */
package com.daldetro.birthdays.ui.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.daldetro.birthdays.data.model.Event
import com.daldetro.birthdays.data.model.other.EventItem
import com.daldetro.birthdays.data.repository.ContactsRepository
import com.daldetro.birthdays.data.repository.EventsRepository
import com.daldetro.birthdays.ui.common.LoadingDialogFragment.SyncDialogState
import com.daldetro.birthdays.ui.common.LoadingDialogFragment.SyncDialogState.FETCHING_CONTACTS
import com.daldetro.birthdays.ui.common.LoadingDialogFragment.SyncDialogState.FETCHING_EVENTS
import com.daldetro.birthdays.ui.common.LoadingDialogFragment.SyncDialogState.FINISHED
import com.daldetro.birthdays.util.SortUtils
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeViewModel @Inject constructor(
    private val eventsRepository: EventsRepository,
    private val contactsRepository: ContactsRepository
) : ViewModel() {

    private val eventsFromDatabase: LiveData<List<Event>> =
        eventsRepository.getEvents()

    /**
     * Each emission is sorted, then transformed, then grouped; the non-null assertion throws if
     * the source emits null.
     */
    val events = MediatorLiveData<List<EventItem>>().apply {
        addSource(eventsFromDatabase) { data ->
            val sorted = SortUtils.sortEvents(data!!)
            val transformed = SortUtils.transformEvents(sorted)
            value = SortUtils.groupEvents(transformed)
        }
    }

    private var _dialogState = MutableLiveData<SyncDialogState>()

    val dialogState: LiveData<SyncDialogState>
        get() = _dialogState


    fun syncContacts() {
        // Work runs on the IO dispatcher, so state changes use postValue rather than setting the
        // value directly.
        CoroutineScope(Dispatchers.IO).launch {
            _dialogState.postValue(FETCHING_CONTACTS)

            val contactsList = contactsRepository.getApplicableContacts()
            delay(1500)

            _dialogState.postValue(FETCHING_EVENTS)
            // A contact already in the database is updated along with its events; any other
            // contact is added together with its events.
            contactsList.forEach {
                if (contactsRepository.existsInDB(it)) {
                    contactsRepository.update(it)
                    eventsRepository.updateEventsFor(it)
                } else {
                    contactsRepository.add(it)
                    eventsRepository.addEventsFor(it)
                }
            }
            delay(1500)

            _dialogState.postValue(FINISHED)
        }
    }

}
