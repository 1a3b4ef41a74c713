/*
 * Pairs a numeric value with a DateDifferenceType naming the unit that value counts.
 */
package com.daldetro.birthdays.data.model.other

data class DaysRemaining(val value: Int, val differenceType: DateDifferenceType) {

    enum class DateDifferenceType {
        DAYS, MONTHS, MONTH
    }
}
