package com.daldetro.birthdays.util

import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.daldetro.birthdays.data.model.Event
import com.daldetro.birthdays.data.model.other.EventItem
import com.google.android.material.snackbar.Snackbar
import java.util.Locale

/** Show the view (visibility = View.VISIBLE) */
fun View.show() {
    this.visibility = View.VISIBLE
}

/** Change the visibility mode to View.GONE */
fun View.gone() {
    this.visibility = View.GONE
}

/** Hide the view (visibility = View.INVISIBLE) */
fun View.hide() {
    this.visibility = View.INVISIBLE
}

/** Lower-case the string and capitalise its first letter */
fun String.camelCase(): String {
    // Locale.ROOT keeps the result independent of device language. For example, "jOHN" gives
    // "John".
    return this.lowercase(Locale.ROOT).replaceFirstChar {
        it.uppercase(Locale.ROOT)
    }
}

/** Set an action on the snack bar, optionally with a custom action text colour */
fun Snackbar.action(text: Int, color: Int? = null, listener: (View) -> Unit) {
    setAction(text) {
        listener(it)
    }
    // color is a colour resource id resolved against the current theme. Null keeps the default
    // action colour.
    color?.let {
        setActionTextColor(
            ResourcesCompat.getColor(
                context.resources,
                it,
                context.theme
            )
        )
    }
}

/**
 * Keeps only EventRow items, in their original order. All other item kinds are dropped.
 */
fun List<EventItem>.toEventList(): List<Event> {
    val events = mutableListOf<Event>()
    this.forEach {
        if (it is EventItem.EventRow) {
            events.add(it.event)
        }
    }
    return events
}
