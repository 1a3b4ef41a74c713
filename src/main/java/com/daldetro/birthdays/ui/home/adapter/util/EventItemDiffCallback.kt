package com.daldetro.birthdays.ui.home.adapter.util

import androidx.recyclerview.widget.DiffUtil
import com.daldetro.birthdays.data.model.other.EventItem

/**
 * Diffs two lists of home rows: event rows are the same item when their event ids match, headers
 * when their titles match; contents are the same when the rows are equal.
 */
class EventItemDiffCallback(
    private val oldList: List<EventItem>,
    private val newList: List<EventItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        return when {
            oldItem is EventItem.EventRow && newItem is EventItem.EventRow ->
                oldItem.event.eventId == newItem.event.eventId
            oldItem is EventItem.Header && newItem is EventItem.Header -> oldItem.title == newItem.title
            else -> false
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        if (oldItem is EventItem.EventRow && newItem is EventItem.EventRow) {
            return oldItem.event == newItem.event &&
                oldItem.event.daysRemaining == newItem.event.daysRemaining &&
                oldItem.event.isEventToday == newItem.event.isEventToday
        }
        return oldItem == newItem
    }
}
