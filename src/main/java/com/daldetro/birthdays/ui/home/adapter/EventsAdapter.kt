/*
 * Shows a mixed list of section headers and event rows, using one of three row layouts for each
 * position: a header, a row for an event that is today, or a row for an upcoming event.
 * getItemViewType picks the layout from the item's kind and isEventToday. onCreateViewHolder
 * inflates the matching binding, and onBindViewHolder casts the item at that position and passes
 * it to the holder's bindData. All three steps read the same eventItemsList, which updateList
 * refills in place and diffs against the new contents. Taps on rows and on the call, SMS, WhatsApp
 * and shop icons go to the EventItemClickListener given at construction.
 */
package com.daldetro.birthdays.ui.home.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.daldetro.birthdays.R
import com.daldetro.birthdays.data.model.Event
import com.daldetro.birthdays.data.model.other.EventItem
import com.daldetro.birthdays.data.model.other.EventType
import com.daldetro.birthdays.databinding.ListItemEventHeaderBinding
import com.daldetro.birthdays.databinding.ListItemEventTodayBinding
import com.daldetro.birthdays.databinding.ListItemEventUpcomingBinding
import com.daldetro.birthdays.ui.home.adapter.util.EventItemDiffCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * The list passed in is kept by reference and later cleared and refilled by updateList, so the
 * caller's MutableList changes with it. The holders are inner classes so they can reach this list
 * and the listener.
 */
class EventsAdapter(
    private val eventItemsList: MutableList<EventItem>,
    private val eventItemClickListener: EventItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes shared by getItemViewType and onCreateViewHolder. Each maps to exactly one
     * holder class, which onBindViewHolder then matches on.
     */
    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_EVENT_TODAY = 1
        private const val VIEW_TYPE_EVENT_UPCOMING = 2
    }

    /**
     * Callbacks for row taps. onEventItemClicked also receives the ImageView showing that row's
     * contact picture.
     */
    interface EventItemClickListener {
        fun onEventItemClicked(event: Event, imageViewForTransition: ImageView)
        fun onEventCallClicked(event: Event)
        fun onEventSMSClicked(event: Event)
        fun onEventWhatsappClicked(event: Event)
        fun onEventShopClicked(event: Event)
    }

    /**
     * Headers always get type 0. An event row gets 1 when its event is today and 2 otherwise. For
     * example, an EventRow with isEventToday false yields VIEW_TYPE_EVENT_UPCOMING and is then
     * drawn by UpcomingEventViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val eventItem = eventItemsList[position]) {
            is EventItem.Header -> VIEW_TYPE_HEADER
            is EventItem.EventRow -> {
                if (eventItem.event.isEventToday) VIEW_TYPE_EVENT_TODAY else VIEW_TYPE_EVENT_UPCOMING
            }
        }
    }

    /**
     * Any code other than the three constants throws IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                // Inflated with attachToRoot false because RecyclerView adds the row view itself.
                val binding = ListItemEventHeaderBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                HeaderViewHolder(binding)
            }

            VIEW_TYPE_EVENT_TODAY -> {
                val binding = ListItemEventTodayBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                EventTodayViewHolder(binding)
            }

            VIEW_TYPE_EVENT_UPCOMING -> {
                val binding = ListItemEventUpcomingBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                UpcomingEventViewHolder(binding)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * The casts below hold only while the item at this position is the same kind that
     * getItemViewType reported for it. A Header cast to EventRow would throw ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                val headerItem = eventItemsList[position] as EventItem.Header
                holder.bindData(headerItem.title)
            }

            is EventTodayViewHolder -> {
                val eventRow = eventItemsList[position] as EventItem.EventRow
                val event = eventRow.event
                holder.bindData(event)
            }

            is UpcomingEventViewHolder -> {
                val eventRow = eventItemsList[position] as EventItem.EventRow
                val event = eventRow.event
                holder.bindData(event)
            }

        }
    }

    override fun getItemCount(): Int {
        return eventItemsList.size
    }

    /**
     * The diff is computed from the current contents before they are cleared. The new items are
     * then copied in, and only after that are the updates dispatched, so getItemCount already
     * returns the new size when RecyclerView reacts to the notifications.
     */
    fun updateList(eventsList: List<EventItem>) {
        val diffUtil = EventItemDiffCallback(eventItemsList, eventsList)
        val diffResults = DiffUtil.calculateDiff(diffUtil)

        eventItemsList.clear()
        eventItemsList.addAll(eventsList)

        diffResults.dispatchUpdatesTo(this)
    }

    inner class EventTodayViewHolder(private val binding: ListItemEventTodayBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Birthdays and all other event types use different string templates, each formatted with
         * the contact name. The click lambdas capture the event bound here, and every rebind
         * replaces them, so a recycled row reports its latest event.
         */
        fun bindData(event: Event) {
            binding.apply {
                val context = itemView.context
                if (event.eventInfo.eventType == EventType.BIRTHDAY) {
                    textViewEventToday.text = context.getString(
                        R.string.its_contact_names_birthday,
                        event.contact?.contactName
                    )

                } else {
                    textViewEventToday.text = context.getString(
                        R.string.its_contact_names_anniversary,
                        event.contact?.contactName
                    )

                }

                val imageUrl = event.contact?.contactImageUri
                // A null or empty URI falls back to the ic_avatar drawable, replacing whatever
                // picture the recycled view showed before.
                if (!imageUrl.isNullOrEmpty()) {
                    val uri = Uri.parse(imageUrl)
                    Glide.with(context)
                        .load(uri)
                        .diskCacheStrategy(DiskCacheStrategy.ALL) // Cache the image
                        .into(imageViewContactPicToday)
                } else {
                    imageViewContactPicToday.setImageDrawable(
                        AppCompatResources.getDrawable(
                            context,
                            R.drawable.ic_avatar
                        ))
                }

                // Tapping anywhere on the first row opens the event and passes along this row's
                // picture view.
                layoutRow1.setOnClickListener {
                    eventItemClickListener.onEventItemClicked(event, imageViewContactPicToday)

                }
                imageViewCall.setOnClickListener {
                    eventItemClickListener.onEventCallClicked(event)
                }
                imageViewSMS.setOnClickListener {
                    eventItemClickListener.onEventSMSClicked(event)
                }
                imageViewWhatsapp.setOnClickListener {
                    eventItemClickListener.onEventWhatsappClicked(event)
                }
                imageViewShop.setOnClickListener {
                    eventItemClickListener.onEventShopClicked(event)
                }

            }
        }
    }

    inner class HeaderViewHolder(private val binding: ListItemEventHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindData(title: String) {
            binding.textViewHeader.text = title
        }
    }

    inner class UpcomingEventViewHolder(private val binding: ListItemEventUpcomingBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * This row shows the contact name, the event date inside a birthday or anniversary
         * template, and daysRemaining exactly as the event supplies it. A null contact leaves the
         * name empty.
         */
        fun bindData(event: Event) {
            binding.apply {
                val context = itemView.context
                textViewContactName.text = event.contact?.contactName

                if (event.eventInfo.eventType == EventType.BIRTHDAY) {
                    textViewDate.text = context.getString(
                        R.string.birthday_on_date,
                        event.eventInfo.eventDate
                    )
                } else {
                    textViewDate.text = context.getString(
                        R.string.anniversary_on_date,
                        event.eventInfo.eventDate
                    )
                }

                textViewDaysRemaining.text = event.daysRemaining

                val imageUrl = event.contact?.contactImageUri
                if (!imageUrl.isNullOrEmpty()) {
                    val uri = Uri.parse(imageUrl)
                    Glide.with(context)
                        .load(uri)
                        .diskCacheStrategy(DiskCacheStrategy.ALL) // Cache the image
                        .into(imageViewContactPicUpcoming)
                } else {
                    imageViewContactPicUpcoming.setImageDrawable(
                        AppCompatResources.getDrawable(
                            context,
                            R.drawable.ic_avatar
                        )
                    )
                }

                // This click looks up the event by adapterPosition when it happens, not by the
                // event captured at bind time. The NO_POSITION check ignores taps on rows that
                // currently have no position.
                itemView.setOnClickListener {
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        val eventItem = eventItemsList[adapterPosition] as EventItem.EventRow
                        eventItemClickListener.onEventItemClicked(eventItem.event, imageViewContactPicUpcoming)
                    }
                }

            }
        }
    }

}
