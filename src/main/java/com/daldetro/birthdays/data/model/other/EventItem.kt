/*
 * Wraps either an event or a section title as one list element type.
 */
package com.daldetro.birthdays.data.model.other

import com.daldetro.birthdays.data.model.Event

sealed class EventItem {
    data class EventRow(val event: Event) : EventItem()
    data class Header(val title: String) : EventItem()
}
