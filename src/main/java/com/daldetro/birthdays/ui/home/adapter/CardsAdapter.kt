/*
 * Shows a list of cards in a RecyclerView, where each holder sets a lock icon and loads a network
 * thumbnail. submitList replaces the whole list and redraws every row. Each bind sends thumbnail
 * taps to a listener that must be set beforehand. It also starts a main-thread coroutine whose job
 * is kept so that the next bind on that holder can cancel it.
 */
package com.daldetro.birthdays.ui.home.adapter

import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.daldetro.birthdays.data.model.Card
import com.daldetro.birthdays.databinding.ListItemCardShopBinding
import com.daldetro.birthdays.util.ImageFetcher
import com.daldetro.birthdays.util.gone
import com.daldetro.birthdays.util.show

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Implementation of [RecyclerView.Adapter] extended for Cards.
 */
class CardsAdapter : RecyclerView.Adapter<CardsAdapter.CardViewHolder>() {

    /**
     * Click listener interface
     */
    interface CardActionClickListener {
        fun onCardClicked(card: Card, position: Int)
    }

    //-----------------------------------------------------------------------------------------
    // [Members]
    //----------------------------------------------------------------------------------------
    private var cardsList: List<Card> = emptyList()
    //-----------------------------------------------------------------------------------------

    //-----------------------------------------------------------------------------------------
    // [Click Listener]
    //-----------------------------------------------------------------------------------------
    private lateinit var cardActionClickListener: CardActionClickListener

    /**
     * Call this before any thumbnail is tapped: the listener is lateinit, so a tap before then
     * throws UninitializedPropertyAccessException.
     */
    fun setCardActionClickListener(cardActionClickListener: CardActionClickListener) {
        this.cardActionClickListener = cardActionClickListener
    }

    /**
     * Get current adapter's card list (not the initial one !!)
     */
    val list: List<Card> get() = cardsList
    //-----------------------------------------------------------------------------------------


    //-----------------------------------------------------------------------------------------
    // [Overrides]
    //-----------------------------------------------------------------------------------------
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val binding = ListItemCardShopBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CardViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        holder.bind(cardsList[position])
    }

    override fun getItemCount(): Int = cardsList.size

    /**
     * Ids follow the position, not the card, so the same card at a new index gets a different id.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Each position is its own view type, so RecyclerView rebinds a holder only to the position it
     * was created for and builds one holder per distinct position shown.
     */
    override fun getItemViewType(position: Int): Int = position
    //-----------------------------------------------------------------------------------------

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(cards: List<Card>) {
        // The list is kept by reference and read by list, getItemCount and onBindViewHolder; an
        // empty list shows no rows.
        cardsList = cards
        notifyDataSetChanged()
    }


    //-------------------------------------------------------------------------------------
    // [ViewHolder]
    //-------------------------------------------------------------------------------------
    inner class CardViewHolder(val binding: ListItemCardShopBinding) : RecyclerView.ViewHolder(binding.root) {
        private var bindJob: Job? = null

        fun bind(card: Card) {

            val context = itemView.context

            binding.run {

                // When a card is neither purchased nor paid, the lock button's visibility is not
                // changed and keeps whatever the layout or an earlier bind set.
                if (card.alreadyPurchased) {
                    imageButtonLockedCard.gone()
                } else if (card.isPaid) {
                    imageButtonLockedCard.show()
                }

                // Handle click event for thumbnail card
                imageViewCardThumbnail.setOnClickListener {
                    // The position is read at tap time, not at bind time, so it reflects where the
                    // holder sits when tapped.
                    cardActionClickListener.onCardClicked(card, adapterPosition)
                }

                // A new bind cancels the earlier one's job, so a thumbnail still loading for the
                // card this holder showed before is not set over the new card.
                bindJob?.cancel()
                // The job runs on the main thread, and in this adapter only the next bind's cancel
                // above stops it.
                bindJob = CoroutineScope(Dispatchers.Main).launch {

                    // Converts 120dp to pixels with the screen density: at a density of 2.0 this
                    // gives 240f, so the pair is (240, 240); at 2.625 it gives 315f.
                    val thumbnailSize = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        120f,
                        context.resources.displayMetrics
                    )

                    // The same truncated pixel size is passed for both values of the pair.
                    val thumbnail = ImageFetcher.getImageFromNetwork(
                        context,
                        card.imageUrl,
                        Pair(thumbnailSize.toInt(), thumbnailSize.toInt())
                    )
                    // This check after the suspending fetch keeps a cancelled bind from setting
                    // its image on a holder that has since been rebound.
                    if (isActive) imageViewCardThumbnail.setImageDrawable(thumbnail)
                }
            }
        }
    }
}
