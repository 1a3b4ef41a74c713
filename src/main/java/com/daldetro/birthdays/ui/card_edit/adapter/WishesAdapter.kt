/*
 * Lists custom wish messages in a RecyclerView and reports the wish a user taps to the listener.
 * submitList replaces the adapter's own copy of the list, and updateTypeface sets the typeface
 * used for every row; both rebind all rows. Because bind reads the typeface and taps read the
 * listener, updateTypeface must run before rows are bound, and setWishSelectedListener must run
 * before any tap.
 */
package com.daldetro.birthdays.ui.card_edit.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.daldetro.birthdays.R
import com.daldetro.birthdays.data.model.CustomWish
import com.google.android.material.textview.MaterialTextView

class WishesAdapter(private val context: Context) :
    RecyclerView.Adapter<WishesAdapter.ViewHolder>() {

    private lateinit var typeface: Typeface
    private lateinit var wishSelectedListener: WishSelectedListener
    private var wishesList = mutableListOf<CustomWish>()

    fun setWishSelectedListener(wishSelectedListener: WishSelectedListener) {
        this.wishSelectedListener = wishSelectedListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.list_item_custom_wishes, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(wishesList[position])
    }

    override fun getItemCount(): Int {
        return wishesList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val textViewWishMessage: MaterialTextView =
            itemView.findViewById(R.id.textViewWishMessage)

        init {
            itemView.setOnClickListener {
                // adapterPosition is NO_POSITION while a row is being removed or before layout
                // settles, so such taps are ignored instead of indexing the list with -1.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    val customWish = wishesList[adapterPosition]
                    wishSelectedListener.onWishSelected(customWish)
                }
            }
        }

        fun bind(customWish: CustomWish) {
            textViewWishMessage.typeface = typeface
            textViewWishMessage.text = customWish.message
        }
    }

    fun submitList(wishesList: List<CustomWish>) {
        // Copies the entries into the adapter's own list, so later changes to the caller's list do
        // not show until that list is submitted again.
        this.wishesList.clear()
        this.wishesList.addAll(wishesList)
        notifyDataSetChanged()
    }

    fun updateTypeface(typeface: Typeface) {
        this.typeface = typeface
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    // Every position is its own view type, so holders are never shared between rows
    override fun getItemViewType(position: Int): Int {
        return position
    }

    interface WishSelectedListener {
        fun onWishSelected(customWish: CustomWish)
    }
}
