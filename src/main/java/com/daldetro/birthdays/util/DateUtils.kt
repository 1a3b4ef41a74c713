/*
 * Converts contact event dates between the raw contacts strings ("yyyy-MM-dd", or "--MM-dd" with
 * no year) and display text or day counts. Raw strings are split into day, month and year parts,
 * or reformatted as "d MMM" or "d MMMM [yyyy]" text. The short "d MMM" text is what
 * getRemainingDays and getRemainingDaysTo parse, and eventDateHasPassed decides whether they wrap
 * to next year. Each SimpleDateFormat is created per call in the default locale, so calls share no
 * formatter state.
 */
package com.daldetro.birthdays.util

import com.daldetro.birthdays.data.model.Event
import com.daldetro.birthdays.data.model.other.DaysRemaining
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

object DateUtils {
    /**
     * A leading "-" in place of the year marks a year-less date, and doesNotHaveYear relies on it.
     */
    private const val ANDROID_CONTACTS_DATE_FORMAT_WITHOUT_YEAR = "--MM-dd"
    private const val ANDROID_CONTACTS_DATE_FORMAT_WITH_YEAR = "yyyy-MM-dd"

    private const val DATE_FULL_MONTH_YEAR_DATE_FORMAT = "d MMMM yyyy"
    private const val DATE_FULL_MONTH_DATE_FORMAT = "d MMMM"
    private const val DATE_HALF_MONTH_DATE_FORMAT = "d MMM"
    
    /**
     * Returns dateString unchanged when it is empty or fails to parse. fullMonth picks "d MMMM"
     * and adds the year only when the input has one. Otherwise the short "d MMM" form is used,
     * e.g. "--03-05" gives "5 Mar", or "5 March" with fullMonth.
     */
    fun getFormattedDateString(dateString: String, fullMonth: Boolean = false): String {
        // This check also guards doesNotHaveYear, which reads index 0 and would throw on an empty
        // string.
        if (dateString.isNotEmpty()) {
            val contactsDateFormatWithYear = SimpleDateFormat(ANDROID_CONTACTS_DATE_FORMAT_WITH_YEAR, Locale.getDefault())
            val displayDateFormat: SimpleDateFormat
            if (fullMonth) {
                displayDateFormat =
                        if (doesNotHaveYear(dateString)) SimpleDateFormat(
                            DATE_FULL_MONTH_DATE_FORMAT,
                            Locale.getDefault()
                        )
                        else SimpleDateFormat(
                            DATE_FULL_MONTH_YEAR_DATE_FORMAT,
                            Locale.getDefault()
                        )
            } else {
                displayDateFormat = SimpleDateFormat(
                    DATE_HALF_MONTH_DATE_FORMAT,
                    Locale.getDefault()
                )
            }
            // The input pattern follows the raw string, because year-less strings only parse with
            // the "--MM-dd" pattern.
            val inputDateFormat =
                    if (doesNotHaveYear(
                            dateString
                        )
                    ) SimpleDateFormat(
                        ANDROID_CONTACTS_DATE_FORMAT_WITHOUT_YEAR,
                        Locale.getDefault()
                    ) else contactsDateFormatWithYear
            try {
                val date = inputDateFormat.parse(dateString)
                return displayDateFormat.format(date)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        return dateString
    }

    /**
     * Returns the first four characters as the year, or "" for a year-less string.
     */
    fun getEventYear(dateString: String): String {
        return if (doesNotHaveYear(dateString)) ""
        else dateString.slice(0..3)
    }


    /**
     * Throws on an empty string, so callers must pass a non-empty raw date.
     */
    private fun doesNotHaveYear(dateString: String) = dateString[0] == '-'


    /**
     * eventDate must be in "d MMM" form for the default locale, e.g. "5 Mar". Both dates parse
     * without a year, so they land in the same default year and only day and month count. Today is
     * taken in the device's zone; both are parsed in UTC, so a clock change between them costs no
     * day.
     */
    fun getRemainingDays(eventDate: String): DaysRemaining {
        val dateFormat = SimpleDateFormat(DATE_HALF_MONTH_DATE_FORMAT, Locale.getDefault())
        val currentDate = dateFormat.format(Calendar.getInstance().time)
        dateFormat.timeZone = TimeZone.getTimeZone("UTC") // whole days, no daylight-saving hour between the two
        val eventDateForParse = dateFormat.parse(eventDate)
        val currentDateForParse = dateFormat.parse(currentDate)
        // An event earlier than today gives a negative difference, so 365 is added to reach next
        // year's date. With today 10 Mar and an event on 5 Mar, that is -5 + 365 = 360 days. An
        // event today has not passed and gives 0.
        val diffBetweenEventAndCurrentDate =
                if (eventDateHasPassed(eventDate))
                    TimeUnit.DAYS.convert(
                        eventDateForParse.time - currentDateForParse.time,
                        TimeUnit.MILLISECONDS
                    ) + 365 // one year
                else
                    TimeUnit.DAYS.convert(
                        eventDateForParse.time - currentDateForParse.time,
                        TimeUnit.MILLISECONDS
                    )
        // if there are 30 or more days left for the event then show months remaining
        return if (diffBetweenEventAndCurrentDate < 30)
            DaysRemaining(
                diffBetweenEventAndCurrentDate.toInt(),
                DaysRemaining.DateDifferenceType.DAYS
            )
        else {
            // Months are days over 30, rounded to the nearest: 45 days gives 1.5, rounded to 2,
            // and 360 days gives 12.
            val monthsRemaining = (diffBetweenEventAndCurrentDate / 30.0).roundToInt()
            DaysRemaining(monthsRemaining, DaysRemaining.DateDifferenceType.MONTHS)
        }
    }

    /**
     * Gives the same day count as getRemainingDays, but as raw days with no switch to months, e.g.
     * 360 for an event five days ago.
     */
    fun getRemainingDaysTo(event: Event): Long {
        val eventDate = event.eventInfo.eventDate
        val dateFormat = SimpleDateFormat(DATE_HALF_MONTH_DATE_FORMAT, Locale.getDefault())
        val currentDate = dateFormat.format(Calendar.getInstance().time)
        dateFormat.timeZone = TimeZone.getTimeZone("UTC") // whole days, no daylight-saving hour between the two
        val eventDateForParse = dateFormat.parse(eventDate)
        val currentDateForParse = dateFormat.parse(currentDate)
        // A passed event wraps to next year, as in getRemainingDays.
        return TimeUnit.DAYS.convert(
            eventDateForParse.time - currentDateForParse.time,
            TimeUnit.MILLISECONDS
        ) + if (eventDateHasPassed(eventDate)) 365 else 0
    }

    /**
     * Splitting "--MM-dd" on "-" leaves two empty leading parts, so the day is at index 3 there
     * and at index 2 for "yyyy-MM-dd". Throws if that part is not a number.
     */
    fun getDateInMonth(eventDate: String): Int {
        if (doesNotHaveYear(eventDate)) {
            return eventDate.split("-")[3].toInt()
        }
        return eventDate.split("-")[2].toInt()
    }

    /**
     * The month index is shifted the same way by the two empty parts of a year-less string.
     */
    fun getEventMonth(eventDate: String): Int {
        if (doesNotHaveYear(eventDate)) {
            return eventDate.split("-")[2].toInt()
        }
        return eventDate.split("-")[1].toInt()
    }

    /**
     * Today and the event are both parsed from "d MMM" text, so they share the default year and
     * compare by day and month only. Strictly greater means an event today has not passed. Parsing
     * uses the default time zone, unlike the UTC parsing in its callers.
     */
    private fun eventDateHasPassed(eventDate: String): Boolean {
        val dateFormat = SimpleDateFormat(DATE_HALF_MONTH_DATE_FORMAT, Locale.getDefault())
        val currentDate = Calendar.getInstance().time
        val formattedCurrentDate = dateFormat.parse(dateFormat.format(currentDate))
        val eventDateForParse = dateFormat.parse(eventDate)
        return formattedCurrentDate.compareTo(eventDateForParse) > 0
    }

    private fun getCurrentYear(): Int {
        return Calendar.getInstance().get(Calendar.YEAR)
    }

    private fun getCurrentMonth(): Int {
        return Calendar.getInstance().get(Calendar.MONTH)
    }

    /**
     * Subtracts age from the current year, and one more when eventMonth, parsed as an integer,
     * exceeds the zero-based Calendar.MONTH value. A non-numeric eventMonth throws
     * NumberFormatException.
     */
    fun calculateEventYearFromInfo(eventMonth: String, age: Int): String {
        val currentYear = getCurrentYear()
        val currentMonth = getCurrentMonth()
        return if (eventMonth.toInt() > currentMonth) (currentYear - age - 1).toString()
        else (currentYear - age).toString()
    }

    /**
     * Rebuilds a raw year-month-day string from EventInfo, with "-" for any empty part and a
     * one-digit month zero-padded; the day is not padded. Year "-", month "3" and day "5" give
     * "--03-5", which doesNotHaveYear treats as year-less.
     */
    fun getEventDateInRawFormat(event: Event): String {
        val eventDateInMonth = event.eventInfo.eventDateInMonth.let { if (it.isEmpty()) "-" else it }
        var eventMonth = event.eventInfo.eventMonth.let { if (it.isEmpty()) "-" else it }
        eventMonth = if (eventMonth.length == 1) "0$eventMonth"
        else eventMonth
        val eventYear = event.eventInfo.eventYear.let { if (it.isEmpty()) "-" else it }
        return "$eventYear-$eventMonth-$eventDateInMonth"
    }

    /**
     * A year divisible by 4 is leap unless it is divisible by 100 and not by 400, so 1900 gives
     * false and 2000 gives true. Non-numeric input other than "-" throws.
     */
    fun isLeapYear(year: String): Boolean {
        if (year == "-") { // year isn't defined, so doesn't matter. instead of throwing an error return default
            return false
        }
        val yearInInt = year.toInt()
        return if ((yearInInt % 4) == 0) {
            if ((yearInInt % 100) == 0) {
                yearInInt % 400 == 0
            } else true
        } else false
    }

    /**
     * Builds 12-hour text from HOUR_OF_DAY. Hour 0 shows "12", hours 1 to 9 are zero-padded, 10 to
     * 12 stay as they are, and 13 to 23 drop 12 with no padding. So 0:05 gives "12:05 AM" and
     * 15:07 gives "3:07 PM", while minutes always have two digits.
     */
    fun getDisplayTimeForNotification(notificationTimeCalendar: Calendar): String {
        val hour = notificationTimeCalendar[Calendar.HOUR_OF_DAY]
        val minute = notificationTimeCalendar[Calendar.MINUTE]
        val amPm = if (notificationTimeCalendar[Calendar.AM_PM] == Calendar.AM) "AM" else "PM"
        val displayHoursString: String
        displayHoursString = if (hour < 10) {
            if (hour == 0) "12" else "0$hour"
        } else if (hour <= 12) {
            hour.toString()
        } else (hour - 12).toString()
        val displayMinutesString = if (minute < 10) "0$minute" else minute.toString()
        return "$displayHoursString:$displayMinutesString $amPm"
    }
}
