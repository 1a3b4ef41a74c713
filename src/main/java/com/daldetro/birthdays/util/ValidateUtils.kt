/*
 * Validates names, emails, passwords and new events, and records a string code for each failure in
 * one shared list that callers read through errorList. Each validator returns a Boolean, and on
 * failure it appends exactly one code before returning false. isNewEventValid clears the list,
 * then runs the name, date, month and year checks in that order with short-circuit &&, so
 * afterwards the list holds at most the first failing code. The email and password checks never
 * clear the list, so their codes build up until the next isNewEventValid call.
 */
package com.daldetro.birthdays.util

import androidx.core.util.PatternsCompat
import com.daldetro.birthdays.data.model.Event
import com.daldetro.birthdays.data.model.other.Month
import java.util.Calendar

object ValidateUtils {

    /**
     * Returns the backing list itself, so a reference held by a caller changes with the next
     * validation.
     */
    val errorList: List<String>
        get() {
            return mutableErrorList
        }

    const val NAME_EMPTY = "NAME_EMPTY"
    const val NAME_UNALLOWED_CHARS = "NAME_UNALLOWED_CHARS"
    const val CANT_ACCEPT_FEB_29_WITHOUT_YEAR = "CANT_ACCEPT_FEB_29_WITHOUT_YEAR"
    const val INVALID_DATE = "INVALID_DATE"
    const val INVALID_MONTH = "INVALID_MONTH"
    const val INVALID_YEAR = "INVALID_YEAR"
    private const val EMAIL_EMPTY = "EMAIL_EMPTY"
    private const val EMAIL_INVALID_FORMAT = "EMAIL_INVALID_FORMAT"
    private const val PASSWORD_EMPTY = "PASSWORD_EMPTY"
    private const val PASSWORD_NOT_MET = "PASSWORD_NOT_MET"

    private val mutableErrorList: MutableList<String> = mutableListOf()

    fun isNameValid(name: String) = when {
            name.isEmpty() -> {
                mutableErrorList += NAME_EMPTY
                false
            }
            hasUnallowedCharacters(name) -> {
                mutableErrorList += NAME_UNALLOWED_CHARS
                false
            }
            else -> true
        }

    fun isEmailValid(email: String) = when {
        email.isEmpty() -> {
            mutableErrorList += EMAIL_EMPTY
            false
        }
        !PatternsCompat.EMAIL_ADDRESS.matcher(email).matches() -> {
            mutableErrorList += EMAIL_INVALID_FORMAT
            false
        }
        else -> true
    }

    fun isPasswordValid(password: String) = when {
        password.isEmpty() -> {
            mutableErrorList += PASSWORD_EMPTY
            false
        }
        !meetsPasswordRequirements(password) -> {
            mutableErrorList += PASSWORD_NOT_MET
            false
        }
        else -> true
    }

    /**
     * Only characters that Character.isLetter accepts, plus plain spaces, pass; "ab-c" stops at
     * the hyphen and returns true, and any digit does the same.
     */
    private fun hasUnallowedCharacters(text: String): Boolean {
        text.toCharArray().forEach {
            val isUnallowedCharacter = Character.isLetter(it).not() && it != ' '
            if (isUnallowedCharacter) return true
        }
        return false
    }

    /**
     * Passes only when the password is 8 to 12 characters long and holds at least one digit, one
     * ASCII capital and one of _ . ( ) $ & @; "Abcdefg1@" passes, while "abcdefg1@" fails for
     * lacking a capital.
     */
    private fun meetsPasswordRequirements(password: String): Boolean {
        val isLengthAccepted = password.length in 8..12
        val hasNumber = password.matches("(.*[0-9].*)".toRegex())
        val hasCapitalLetter = password.matches("(.*[A-Z].*)".toRegex())
        val containsSpecialCharacter =
            password.matches("^(?=.*[_.()$&@]).*$".toRegex())

        return isLengthAccepted && hasNumber && hasCapitalLetter && containsSpecialCharacter
    }

    /**
     * Checks the day against the month's length, and takes February's length from the year; a
     * month matching none of the Month values falls through to true here and is left to
     * isEventMonthValid.
     */
    private fun isEventDateValid(event: Event): Boolean {
        if (event.eventInfo.eventMonth.isNotEmpty()) {
            val currentSelectedMonth = event.eventInfo.eventMonth.toInt()
            // January,  March,  May,  July,  August,  October,  December == 31 days
            if (currentSelectedMonth == Month.JANUARY.value() || currentSelectedMonth == Month.MARCH.value() || currentSelectedMonth == Month.MAY.value() || currentSelectedMonth == Month.JULY.value() || currentSelectedMonth == Month.AUGUST.value()
                || currentSelectedMonth == Month.OCTOBER.value() || currentSelectedMonth == Month.DECEMBER.value()) {
                if (event.eventInfo.eventDateInMonth.toInt() <= 31 && event.eventInfo.eventDateInMonth.toInt() >= 1) {
                } else {
                    mutableErrorList += INVALID_DATE
                    return false
                }
            } else if (currentSelectedMonth == Month.APRIL.value() || currentSelectedMonth == Month.JUNE.value() || currentSelectedMonth == Month.SEPTEMBER.value()
                || currentSelectedMonth == Month.NOVEMBER.value()
            ) {
                // April, June, September, November == 30 days
                if (event.eventInfo.eventDateInMonth.toInt() <= 30 && event.eventInfo.eventDateInMonth.toInt() >= 1) {
                } else {
                    mutableErrorList += INVALID_DATE
                    return false
                }
            } else if (currentSelectedMonth == Month.FEBRUARY.value()) {
                // February allows 29 days in a leap year and 28 otherwise. A year of "-" or an
                // empty one means none is given, so day 29 gets its own code: it cannot recur
                // yearly without a year.
                if (event.eventInfo.eventYear.isNotEmpty()) {
                    // With a real year, day 29 is allowed only when DateUtils.isLeapYear accepts
                    // that year; otherwise the limit is 28.
                    if (event.eventInfo.eventYear != "-") {
                        if ((DateUtils.isLeapYear(event.eventInfo.eventYear))) {
                            if (event.eventInfo.eventDateInMonth.toInt() <= 29 && event.eventInfo.eventDateInMonth.toInt() >= 1) {
                            } else {
                                mutableErrorList += INVALID_DATE
                                return false
                            }
                        } else {
                            if (event.eventInfo.eventDateInMonth.toInt() <= 28 && event.eventInfo.eventDateInMonth.toInt() >= 1) {
                            } else {
                                mutableErrorList += INVALID_DATE
                                return false
                            }
                        }
                    } else {
                        // For a year of "-", days 1 to 28 pass, 29 yields
                        // CANT_ACCEPT_FEB_29_WITHOUT_YEAR and anything else yields INVALID_DATE.
                        if (event.eventInfo.eventDateInMonth.toInt() <= 29 && event.eventInfo.eventDateInMonth.toInt() >= 1) {
                            if (((event.eventInfo.eventDateInMonth.toInt() == 29) && (event.eventInfo.eventYear == "-"))) {
                                mutableErrorList += CANT_ACCEPT_FEB_29_WITHOUT_YEAR
                                return false
                            }
                        } else {
                            mutableErrorList += INVALID_DATE
                            return false
                        }
                    }
                } else if (event.eventInfo.eventDateInMonth.toInt() !in 1..28) {
                    // For an empty year, day 30 gives INVALID_DATE and day 29 gives the February
                    // 29 code.
                    mutableErrorList += if (event.eventInfo.eventDateInMonth.toInt() == 29) CANT_ACCEPT_FEB_29_WITHOUT_YEAR else INVALID_DATE
                    return false
                }
            }
        } else {
            // An empty month is reported as INVALID_DATE rather than INVALID_MONTH, and it stops
            // the chain before isEventMonthValid would parse it.
            mutableErrorList += INVALID_DATE
            return false
        }
        return true
    }

    private fun isEventMonthValid(event: Event): Boolean {
        // Because the && chain stops at the first failure, this check only sees months that passed
        // isEventDateValid; values outside Month.JANUARY.value() to Month.DECEMBER.value() give
        // INVALID_MONTH.
        val currentSelectedMonth = event.eventInfo.eventMonth.toInt()
        val lowerBound = Month.JANUARY.value()
        val upperBound = Month.DECEMBER.value()
        if ((currentSelectedMonth <= upperBound) && (lowerBound <= currentSelectedMonth)) {
        } else {
            mutableErrorList += INVALID_MONTH
            return false
        }
        return true
    }

    private fun isEventYearValid(event: Event): Boolean {
        // A year of "-" or an empty year counts as no year and passes; any other year greater than
        // the current calendar year gives INVALID_YEAR.
        if (event.eventInfo.eventYear != "-") {
            if (event.eventInfo.eventYear.isNotEmpty()) {
                if (event.eventInfo.eventYear.toInt() > Calendar.getInstance()[Calendar.YEAR]) {
                    mutableErrorList += INVALID_YEAR
                    return false
                }
            }
        }
        return true
    }

    fun isNewEventValid(event: Event): Boolean {
        mutableErrorList.clear()
        // event.contact must be non-null, since !! throws otherwise; the name is checked first, so
        // an invalid name keeps any date error from being recorded.
        return isNameValid(event.contact!!.contactName)
                && isEventDateValid(event)
                && isEventMonthValid(event)
                && isEventYearValid(event)
    }

}
