/*
 * Robolectric unit tests for the rules behind the home list: days-left labels and ordering, the
 * search filter, new-event validation and zodiac boundaries. Every event is a birthday built by
 * EventsFetcher from a plain Contact. Each test collects all of its cases into one list or map and
 * compares them with a single assertEquals, so a failure shows every case at once.
 */
package com.daldetro.birthdays.events

import android.widget.ImageView
import com.daldetro.birthdays.data.model.Contact
import com.daldetro.birthdays.data.model.Event
import com.daldetro.birthdays.data.model.EventInfo
import com.daldetro.birthdays.data.model.other.EventItem
import com.daldetro.birthdays.data.model.other.ZodiacSign
import com.daldetro.birthdays.ui.home.adapter.SearchAdapter
import com.daldetro.birthdays.util.EventsFetcher
import com.daldetro.birthdays.util.SortUtils
import com.daldetro.birthdays.util.ValidateUtils
import com.daldetro.birthdays.util.ZodiacUtils
import com.daldetro.birthdays.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.util.SimpleTimeZone
import kotlin.math.roundToInt

@RunWith(RobolectricTestRunner::class)
class EventRulesTest {

    /**
     * The name fills the first two Contact arguments. single() throws unless the contact yields
     * exactly one event.
     */
    private fun birthday(name: String, date: String) = EventsFetcher.getEventsListFor(Contact(name, name, contactBirthday = date)).single()

    /**
     * Days left and order as the home list computes them (sort, transform, group), against the
     * calendar, in a zone whose clocks go forward an hour tomorrow and back ten days later.
     */
    @Test
    fun daysLeftCountOverTheYearEndFebruary29AndAClockChangeAndTodayComesFirst() {
        // The zone installed below has a raw offset of 0, so the UTC date is also the default-zone
        // date until its clocks go forward.
        val tomorrow = LocalDate.now(ZoneOffset.UTC).plusDays(1)
        val end = tomorrow.plusDays(10)
        val twoAm = 2 * 3600 * 1000
        // The month is 0-based, hence the minus one. A day-of-week of 0 makes the day an exact day
        // of the month. The rule times are wall-clock milliseconds, so 2 × 3600 × 1000 is 02:00.
        inTimeZone(SimpleTimeZone(0, "UTC", tomorrow.monthValue - 1, tomorrow.dayOfMonth, 0, twoAm,
            end.monthValue - 1, end.dayOfMonth, 0, twoAm)) { checkDaysLeft() }
    }

    private fun checkDaysLeft() {
        val today = LocalDate.now()
        // That makes 48 offsets, plus the leap birthday gives 49 events. Shuffling them means only
        // the sort can produce the order asserted below.
        val offsets = listOf(-1L, 0L, 1L) + (2L..45L)
        val events = offsets.shuffled().map { birthday("d$it", dateFromToday(it)) } + birthday("leap", "1996-02-29")
        val items = SortUtils.groupEvents(SortUtils.transformEvents(SortUtils.sortEvents(events)))

        val rows = items.filterIsInstance<EventItem.EventRow>().map { it.event }
        // Index 0 is the Today header and index 1 is d0's row. The Upcoming header can only be at
        // index 2 if exactly one event falls today.
        assertEquals(EventItem.Header("Today"), items[0])
        assertEquals(listOf("d0"), rows.filter { it.isEventToday }.map { it.contact!!.contactName })
        assertEquals(EventItem.Header("Upcoming"), items[2])
        // d-1 comes last because it is next due almost a year away. The leap row is left out
        // because where it sorts depends on today's date.
        assertEquals(listOf("d0") + (1L..45L).map { "d$it" } + "d-1", rows.map { it.contact!!.contactName }.filter { it != "leap" })

        // A worked example: 45 days gives 1.5 months, which roundToInt makes 2, so the label is
        // "2\nMONTHS". 364 days gives 12.13 months, so the label is "12\nMONTHS".
        fun label(days: Long) = when {
            days == 1L -> "tomorrow"
            days < 30 -> "$days\nDAYS"
            else -> (days / 30.0).roundToInt().let { "$it\nMONTH${if (it == 1) "" else "S"}" }
        }
        // Yesterday's birthday is next year's; 29 February falls on 1 March in a common year
        val yesterdayNextYear = ChronoUnit.DAYS.between(today, today.minusDays(1).plusYears(1))
        // Worked example with today as 10 June in a common year: 1 March has passed, so the next
        // line moves to 1 March of the next year, or to 29 February if that year is a leap year.
        var leap = LocalDate.of(today.year, 3, 1).minusDays(if (today.isLeapYear) 1 else 0)
        if (leap.isBefore(today)) leap = LocalDate.of(today.year + 1, 3, 1).minusDays(if (today.plusYears(1).isLeapYear) 1 else 0)
        val expected = (1L..45L).associate { "d$it" to label(it) } + ("d-1" to label(yesterdayNextYear)) +
                ("leap" to label(ChronoUnit.DAYS.between(today, leap)))
        assertEquals(expected + ("d0" to "today"), rows.associate { it.contact!!.contactName to it.daysRemaining })
    }

    @Test
    fun searchFilterMatchesAnyPartOfTheNameIgnoringCaseAndSpaces() {
        val adapter = SearchAdapter(mutableListOf(), object : SearchAdapter.SearchItemClickListener {
            override fun onSearchItemClicked(event: Event, imageViewForTransition: ImageView) {}
        })
        val events = listOf("Ana Lima", "Bo Chen", "Lia Park").map { birthday(it, "1990-05-14") }
        adapter.updateList(events)
        // The filter publishes its results asynchronously. The wait ends once the adapter's count
        // equals the expected count, which is worked out here as a trimmed, case-insensitive
        // contains.
        fun search(text: String): Int {
            adapter.filter.filter(text)
            waitUntil { adapter.itemCount == events.count { it.contact!!.contactName.contains(text.trim(), true) } }
            return adapter.itemCount
        }
        // "LI" matches Ana Lima and Lia Park, giving 2. " chen " becomes "chen" and matches Bo
        // Chen, giving 1. "Zed" matches nothing. An empty string matches all 3.
        assertEquals(listOf(2, 1, 0, 3), listOf("LI", " chen ", "Zed", "").map(::search))
    }

    @Test
    fun newEventValidationReportsTheFirstBadField() {
        // The year is read from the clock, so "next year" is always in the future and "this year"
        // is accepted.
        val thisYear = LocalDate.now().year
        // errorList is read after each call, so it has to hold only that call's errors.
        fun check(name: String, day: String, month: String, year: String) =
            ValidateUtils.isNewEventValid(Event(Contact(contactName = name), EventInfo(eventDateInMonth = day, eventMonth = month, eventYear = year)))
                .let { valid -> if (valid) "OK" else ValidateUtils.errorList.joinToString() }
        // The empty case reports only NAME_EMPTY, not the date errors too. "Ana-Marie" fails on
        // its hyphen. 1900 is not a leap year, so 29 February fails. Without a year, 29 February
        // gets its own error, 30 February with an empty year fails as a date, and 28 February with
        // "-" as the year passes.
        assertEquals(
            listOf("OK", "OK", "OK", "NAME_EMPTY", "NAME_UNALLOWED_CHARS", "INVALID_DATE", "INVALID_DATE", "INVALID_DATE",
                "OK", "INVALID_DATE", "CANT_ACCEPT_FEB_29_WITHOUT_YEAR", "INVALID_MONTH", "INVALID_YEAR", "OK", "INVALID_DATE"),
            listOf(
                check("José Ana", "31", "12", "1990"), check("Ana", "30", "4", "-"), check("Ana", "29", "2", "2000"),
                check("", "", "", ""), check("Ana-Marie", "1", "1", "1990"), check("Ana", "", "", ""),
                check("Ana", "31", "4", "1990"), check("Ana", "29", "2", "1900"), check("Ana", "28", "2", "-"),
                check("Ana", "0", "1", "1990"), check("Ana", "29", "2", "-"), check("Ana", "1", "13", "1990"),
                check("Ana", "1", "1", "${thisYear + 1}"), check("Ana", "1", "1", "$thisYear"), check("Ana", "30", "2", "")
            )
        )
    }

    @Test
    fun zodiacSignsChangeOnTheirFirstDay() {
        // These are the first days of the signs in calendar order, so the previous sign's entry is
        // always the one just before in the list.
        val firstDays = listOf(
            "01-20" to ZodiacSign.Aquarius, "02-19" to ZodiacSign.Pisces, "03-21" to ZodiacSign.Aries,
            "04-20" to ZodiacSign.Taurus, "05-21" to ZodiacSign.Gemini, "06-21" to ZodiacSign.Cancer,
            "07-23" to ZodiacSign.Leo, "08-23" to ZodiacSign.Virgo, "09-23" to ZodiacSign.Libra,
            "10-23" to ZodiacSign.Scorpio, "11-22" to ZodiacSign.Sagittarius, "12-22" to ZodiacSign.Capricorn
        )
        // (i + 11) % 12 wraps around: for Aquarius on 01-20, index 11 gives Capricorn for 01-19.
        firstDays.forEachIndexed { i, (monthDay, sign) ->
            val dayBefore = LocalDate.parse("1990-$monthDay").minusDays(1)
            assertEquals(monthDay, sign, ZodiacUtils.getZodiacSignForDate("1990-$monthDay"))
            assertEquals(monthDay, sign, ZodiacUtils.getZodiacSignForDate("--$monthDay"))
            assertEquals(monthDay, firstDays[(i + 11) % 12].second, ZodiacUtils.getZodiacSignForDate(dayBefore.toString()))
        }
        // The unpadded day that DateUtils.getEventDateInRawFormat gives for hand-added events
        assertEquals(ZodiacSign.Pisces, ZodiacUtils.getZodiacSignForDate("--03-5"))
        // A full date with an unpadded day is also read, and 9 January falls inside Capricorn.
        assertEquals(ZodiacSign.Capricorn, ZodiacUtils.getZodiacSignForDate("1990-01-9"))
    }
}
