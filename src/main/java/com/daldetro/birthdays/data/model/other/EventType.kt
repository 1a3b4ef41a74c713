/*
 * Names the two kinds of event the app distinguishes.
 */
package com.daldetro.birthdays.data.model.other

enum class EventType {
    BIRTHDAY,
    ANNIVERSARY
}
