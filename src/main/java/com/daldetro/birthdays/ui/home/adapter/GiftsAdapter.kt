/*
 * Lists gift categories, each row showing a title and an icon obtained through
 * ImageFetcher.getImageFromNetwork. The list and the click listener are both supplied after
 * construction, through submitList and setGiftCategoryClickListener. Each holder installs its
 * click handler once, and that handler looks up the tapped category by the holder's current
 * position.
 */
package com.daldetro.birthdays.ui.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.daldetro.birthdays.data.model.GiftCategory
import com.daldetro.birthdays.databinding.ListItemGiftCategoryBinding
import com.daldetro.birthdays.util.ImageFetcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class GiftsAdapter : RecyclerView.Adapter<GiftsAdapter.GiftsViewHolder>() {

    interface GiftCategoryClickListener {
        fun onGiftCategoryClicked(giftCategory: GiftCategory)
    }

    /**
     * Set through setGiftCategoryClickListener. If a row is tapped before that call, reading it
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var giftCategoryClickListener: GiftCategoryClickListener

    /**
     * Empty until submitList runs, so getItemCount is 0 and no rows are bound.
     */
    private var giftsCategoriesList: List<GiftCategory> = emptyList()

    inner class GiftsViewHolder(val binding: ListItemGiftCategoryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private var bindJob: Job? = null

        // Set once per holder, not once per bind. It reads giftsCategoriesList at tap time, so it
        // follows whatever item the holder currently shows, and it ignores taps while the holder
        // has no position.
        init {
            binding.layoutRoot.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    giftsCategoriesList[adapterPosition].let { giftCategory ->
                        giftCategoryClickListener.onGiftCategoryClicked(giftCategory)
                    }
                }
            }
        }

        fun bind(giftCategory: GiftCategory) {
            val context = itemView.context

            // The title and icon are both set on Dispatchers.Main inside the launched coroutine.
            // The icon is set only after getImageFromNetwork returns, and only if the holder has
            // not been bound to another item since: a new bind cancels the earlier one's job.
            bindJob?.cancel()
            bindJob = CoroutineScope(Dispatchers.Main).launch {
                binding.textViewGiftCategory.text = giftCategory.title

                val drawable = ImageFetcher.getImageFromNetwork(
                    context,
                    giftCategory.iconNew
                )

                if (isActive) binding.imageViewGiftCategory.setImageDrawable(drawable)
            }


        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftsViewHolder {
        val binding = ListItemGiftCategoryBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return GiftsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GiftsViewHolder, position: Int) {
        holder.bind(giftsCategoriesList[position])
    }

    override fun getItemCount(): Int = giftsCategoriesList.size

    /**
     * Stores the caller's list as it is and announces giftCategories.size insertions starting at
     * position 0. For example, 5 categories submitted to an empty adapter appear as positions 0 to
     * 4.
     */
    fun submitList(giftCategories: List<GiftCategory>) {
        giftsCategoriesList = giftCategories
        notifyItemRangeInserted(0, giftCategories.size)
    }

    fun setGiftCategoryClickListener(listener: GiftCategoryClickListener) {
        giftCategoryClickListener = listener
    }

}
