package com.daldetro.birthdays.data.repository

import com.daldetro.birthdays.data.dao.EventsDao
import com.daldetro.birthdays.data.model.Contact
import com.daldetro.birthdays.data.model.Event
import com.daldetro.birthdays.util.EventsFetcher
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EventsRepository @Inject constructor(private val eventsDao: EventsDao) {

    fun getEvents() = eventsDao.getEvents()

    fun getEventById(eventId: Int) = eventsDao.getEventById(eventId)

    suspend fun deleteEventById(eventId: Int) {
        eventsDao.deleteEventById(eventId)
    }

    suspend fun fetchEvents() = eventsDao.fetchEvents()

    suspend fun addNewEvent(event: Event) = eventsDao.insert(event)

    suspend fun updateEvent(event: Event) = eventsDao.update(event)


    suspend fun addEventsFor(contact: Contact) {
        val events = EventsFetcher.getEventsListFor(contact)
        eventsDao.insertAll(events)
    }


    // Updates saved events of the same type whose info changed in the contact
    suspend fun updateEventsFor(contact: Contact) {
        // Only contact events whose type matches a saved one are written. Types new to the contact
        // are not inserted, and saved events missing from the contact are kept.
        val currentSavedEvents = eventsDao.getEventsForContactWithId(contactId = contact.contactId)
        val newEvents = EventsFetcher.getEventsListFor(contact)
        newEvents.forEach { nEvent ->
            currentSavedEvents.filter { it.eventInfo.eventType == nEvent.eventInfo.eventType }.minByOrNull { it.eventId }?.let { cEvent ->
                if (cEvent.eventInfo.eventType == nEvent.eventInfo.eventType) {
                    if (nEvent.eventInfo != cEvent.eventInfo) {
                        // Reuse the saved row's id so the update replaces that row. If several
                        // saved events share the type, only the oldest is updated; the others stay.
                        nEvent.eventId = cEvent.eventId
                        updateEvent(nEvent)
                    }
                }
            }
        }
    }

    fun fetchEventsForWidget() = eventsDao.fetchEventsForWidget()

}
