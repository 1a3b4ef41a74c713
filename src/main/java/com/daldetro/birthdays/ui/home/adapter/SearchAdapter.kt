/*
 * Shows events in a RecyclerView and lets a Filter narrow them by name. The constructor's events
 * list is what gets displayed, and it is changed in place. allEvents is a separate copy of the
 * full set: updateList replaces both lists, and performFiltering reads only the copy.
 * publishResults then swaps the displayed list for the matches and redraws. Tapping a row hands
 * its event and avatar view to the listener.
 */
package com.daldetro.birthdays.ui.home.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.daldetro.birthdays.R
import com.daldetro.birthdays.data.model.Event
import com.daldetro.birthdays.databinding.ListItemSearchEventBinding

/**
 * Search results on the home screen: every event is kept in allEvents and the filter shows those
 * whose contact name contains the typed text, ignoring case.
 */
class SearchAdapter(
    private val events: MutableList<Event>,
    private val searchItemClickListener: SearchItemClickListener
) : RecyclerView.Adapter<SearchAdapter.SearchViewHolder>(), Filterable {

    /**
     * Receives the tapped event together with that row's avatar view.
     */
    interface SearchItemClickListener {
        fun onSearchItemClicked(event: Event, imageViewForTransition: ImageView)
    }

    /**
     * Copied at construction, so narrowing events by a filter never loses entries that a later
     * query should bring back.
     */
    private val allEvents: MutableList<Event> = events.toMutableList()

    /**
     * Both lists get the new events, so any earlier filter stops applying until the filter runs
     * again.
     */
    fun updateList(eventsList: List<Event>) {
        allEvents.clear()
        allEvents.addAll(eventsList)
        events.clear()
        events.addAll(eventsList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder =
        SearchViewHolder(ListItemSearchEventBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: SearchViewHolder, position: Int) = holder.bindData(events[position])

    override fun getItemCount(): Int = events.size

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // A null constraint counts as no text, and surrounding spaces are trimmed, so " AN "
            // searches for "AN", which matches any name containing "an" in any case.
            val query = constraint?.toString()?.trim().orEmpty()
            val matches = allEvents.filter {
                // An event without a contact, or whose contact has no name, matches only a blank
                // query.
                it.contact?.contactName.orEmpty().contains(query, ignoreCase = true)
            }
            return FilterResults().apply {
                values = matches
                count = matches.size
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            events.clear()
            // Results that are missing or not a list empty the display instead of throwing; the
            // cast is unchecked, so the element type is not verified.
            events.addAll(results?.values as? List<Event> ?: emptyList())
            notifyDataSetChanged()
        }
    }

    inner class SearchViewHolder(private val binding: ListItemSearchEventBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindData(event: Event) {
            binding.apply {
                val context = itemView.context
                textViewContactName.text = event.contact?.contactName
                val imageUrl = event.contact?.contactImageUri
                // Rows without an image URI get the bundled avatar, set explicitly so a recycled
                // row never shows the previous contact's picture.
                if (!imageUrl.isNullOrEmpty()) {
                    Glide.with(context)
                        .load(Uri.parse(imageUrl))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageViewContactPic)
                } else {
                    imageViewContactPic.setImageDrawable(
                        AppCompatResources.getDrawable(context, R.drawable.ic_avatar)
                    )
                }
                // Set on each bind, so the click always reports the event now shown in this row.
                root.setOnClickListener {
                    searchItemClickListener.onSearchItemClicked(event, imageViewContactPic)
                }
            }
        }
    }
}
