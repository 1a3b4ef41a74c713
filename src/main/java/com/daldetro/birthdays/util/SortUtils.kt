package com.daldetro.birthdays.util

import com.daldetro.birthdays.data.model.Event
import com.daldetro.birthdays.data.model.other.DaysRemaining
import com.daldetro.birthdays.data.model.other.EventItem
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object SortUtils {

    /**
     * Sort algorithm (time complexity: 0(nlogn) because of sortedBy):
     *
     * Sort the event array by parsing the day-month string as a date, then sorting by
     * chronological order. At this point, the list is ordered from January 1st to December 31st.
     *
     * Now we take this array of sorted events and iterate through it 3 times in order to create 3
     * sub-arrays, a todayEventArray, a beforeTodayArray, and an afterTodayArray. We then concatenate
     * these 3 arrays back into the eventList, in the following order:
     * - todayEventArray
     * - afterTodayArray
     * - beforeTodayArray
     *
     * Final order:
     * - All events that occur today
     * - All events that occur after today, in ascending order, (September 8th, September 20th, November 13th, and so on..)
     * - All remaining events which occur before today, (January 2nd - July 12th, in sequential order)
     */
    fun sortEvents(unsortedEventList: List<Event>): List<Event> {
        // With no year in the pattern, parsed dates share one default year, so equals, before and
        // after compare day and month only. Stored dates must use this locale's month
        // abbreviations, e.g. "8 Sep", or parse throws.
        val format = SimpleDateFormat("d MMM", Locale.getDefault())

        //Sorts the events in order from January 1st to December 31st.
        val sortedList = unsortedEventList.sortedBy { format.parse(it.eventInfo.eventDate) }

        //Gets the month and day String from today's Date.
        val todayString = format.format(Calendar.getInstance().time)

        //Iterates through the sorted list once per sorting category in order to generate a
        //separate list for each.

        // Sort today's events
        val todayList = sortedList.filter { format.parse(todayString)!!.equals(format.parse(it.eventInfo.eventDate)) }

        // Sort events that occur after today
        val afterList = sortedList.filter { format.parse(todayString)!! .before(format.parse(it.eventInfo.eventDate)) }

        // Sort events that occur before today
        val beforeList = sortedList.filter { format.parse(todayString)!! .after(format.parse(it.eventInfo.eventDate)) }

        //Combines all lists together in the desired order.
        return todayList + afterList + beforeList
    }

    /**
     * Transforms the list of events using entity Event in order to be represented by the displayed
     * RecyclerView.
     */
    fun transformEvents(sortedList: List<Event>): List<Event> {

        //Generates remaining days breakdown for each event and converts this information into a
        //descriptive String to be displayed in the UI.
        sortedList.forEach {
            // Events are changed in place; the same list instance is returned.
            val daysRemaining = DateUtils.getRemainingDays(it.eventInfo.eventDate)

            //Format the timeRemainingText based on how far away the event date is(in days).
            if (daysRemaining.differenceType == DaysRemaining.DateDifferenceType.DAYS) {
                // isEventToday is set only for a zero-day difference, and groupEvents relies on
                // it, so this must run before grouping.
                if (daysRemaining.value == 0) {
                    it.daysRemaining = "today"
                    it.isEventToday = true
                }
                // Number and unit go on separate lines, e.g. 5 becomes "5\nDAYS".
                else if (daysRemaining.value == 1) it.daysRemaining = "tomorrow"
                else it.daysRemaining = "${daysRemaining.value}\n${DaysRemaining.DateDifferenceType.DAYS.name.uppercase(Locale.getDefault())}"
            } else {
                // Every non-DAYS difference is shown in months, e.g. 1 gives "1\nMONTH" and 3
                // gives "3\nMONTHS".
                val remainingValue = daysRemaining.value.toString()
                var remainingValueUnit = if (remainingValue.toInt() == 1) "MONTH"
                    else "MONTHS"
                remainingValueUnit = remainingValueUnit.uppercase(Locale.getDefault())

                it.daysRemaining = "$remainingValue\n$remainingValueUnit"
            }
        }

        return sortedList
    }

    /**
     * Separates the list of events into two categories - "Today" and "Upcoming"
     */
    fun groupEvents(transformedList: List<Event>): List<EventItem> {
        //Separates today's events from future events.
        val listOfToday = transformedList.filter {
            it.isEventToday
        }
        val listOfFuture = transformedList.filter {
            it.isEventToday.not()
        }

        //Rearranges the transformedList into a combination of EventRows and Headers.
        val sortedListWithHeaders = ArrayList<EventItem>()
        // A header is added only for a non-empty section, so empty input yields an empty list.
        // Each section keeps the input order.
        if (listOfToday.isNotEmpty()) {
            sortedListWithHeaders.add(
                EventItem.Header("Today")
            )
            sortedListWithHeaders.addAll(listOfToday.map { EventItem.EventRow(it) })
        }
        if (listOfFuture.isNotEmpty()) {
            sortedListWithHeaders.add(
                EventItem.Header("Upcoming")
            )
            sortedListWithHeaders.addAll(listOfFuture.map { EventItem.EventRow(it) })
        }

        return sortedListWithHeaders
    }

}
