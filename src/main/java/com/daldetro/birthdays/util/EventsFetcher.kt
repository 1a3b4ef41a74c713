/*
 * Turns a contact's raw birthday and anniversary strings into Event objects. DateUtils splits each
 * string into day, month and year parts and makes its short display date. A contact with neither
 * value yields an empty list, and one with both yields the birthday first, then the anniversary.
 * getUpcomingEvents takes an already sorted list and returns the leading events that share the
 * first one's date.
 */
package com.daldetro.birthdays.util

import com.daldetro.birthdays.data.model.Contact
import com.daldetro.birthdays.data.model.Event
import com.daldetro.birthdays.data.model.EventInfo
import com.daldetro.birthdays.data.model.other.EventType

object EventsFetcher {
    /**
     * This function uses the data from the person's profile to get all the
     * important events from him/her
     */
    fun getEventsListFor(contact: Contact): MutableList<Event> {

        return generateEventsListFor(contact)

    }

    /**
     * This function uses the two methods below to build the birthday and anniversary events
     */
    private fun generateEventsListFor(contact: Contact): MutableList<Event> {
        val eventsList = mutableListOf<Event>()

        // An empty string skips the event, which also keeps DateUtils from reading index 0 of an
        // empty string.
        if (contact.contactBirthday.isNotEmpty()) {
            val birthday = createBirthdayEvent(contact)
            eventsList.add(birthday)
        }

        if (contact.contactAnniversary.isNotEmpty()) {
            val anniversary = createAnniversaryEvent(contact)
            eventsList.add(anniversary)
        }

        return eventsList
    }

    /** Create birthday event
     * @param contact
     */
    private fun createBirthdayEvent(contact: Contact): Event {
        // A missing year becomes "-". The last argument is the short "d MMM" text that the
        // DateUtils remaining-days methods parse.
        val eventInfo = EventInfo(
            EventType.BIRTHDAY,
            DateUtils.getDateInMonth(contact.contactBirthday).toString().ifEmpty { "-" },
            DateUtils.getEventMonth(contact.contactBirthday).toString().ifEmpty { "-" },
            DateUtils.getEventYear(contact.contactBirthday).ifEmpty { "-" },
            DateUtils.getFormattedDateString(contact.contactBirthday)
        )

        return Event(
            contact,
            eventInfo
        )
    }

    /**
     * Create anniversary event
     * @param contact
     */
    private fun createAnniversaryEvent(contact: Contact): Event {
        val eventInfo = EventInfo(
            EventType.ANNIVERSARY,
            DateUtils
                .getDateInMonth(contact.contactAnniversary)
                .toString()
                .ifEmpty { "-" },

            DateUtils
                .getEventMonth(contact.contactAnniversary)
                .toString()
                .ifEmpty { "-" },

            DateUtils.getEventYear(contact.contactAnniversary).let {
                // The year is the only part here that can come back empty, for a raw date with no
                // year.
                if (it.isEmpty()) "-" else it
            },

            DateUtils.getFormattedDateString(contact.contactAnniversary)
        )

        return Event(contact, eventInfo)
    }

    /**
     * Throws on an empty list. Only the leading run is collected: the loop stops at the first
     * event whose date differs, so the list must be ordered with equal dates next to each other.
     */
    fun getUpcomingEvents(sortedEventsList: List<Event>): MutableList<Event> {
        val upcomingEvent = sortedEventsList[0]
        val upcomingEventList = mutableListOf<Event>()
        for (event in sortedEventsList) {
            if (event.eventInfo.eventDate != upcomingEvent.eventInfo.eventDate) break
            upcomingEventList.add(event)
        }
        return upcomingEventList
    }
}
