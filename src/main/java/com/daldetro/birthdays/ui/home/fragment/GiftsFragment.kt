/*
 * Shows the gift categories from ShopViewModel in a two-column grid. Tapping a category logs an
 * analytics event and opens its URL through an app chooser. In onViewCreated, the LiveData
 * observer is registered first and then the RecyclerView is set up. The observer passes each
 * non-null list to the adapter. The fragment registers itself as the adapter's click listener, and
 * the click handler uses the context captured in onAttach.
 */
package com.daldetro.birthdays.ui.home.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.daldetro.birthdays.R
import com.daldetro.birthdays.data.model.GiftCategory
import com.daldetro.birthdays.databinding.FragmentGiftsBinding
import com.daldetro.birthdays.ui.home.adapter.GiftsAdapter
import com.daldetro.birthdays.ui.home.viewmodel.ShopViewModel
import com.daldetro.birthdays.util.firebase.FirebaseAnalyticsEventLogger
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GiftsFragment : Hilt_GiftsFragment(), GiftsAdapter.GiftCategoryClickListener {

    /**
     * Assigned in onCreateView, so it must not be read before the view exists.
     */
    private lateinit var binding: FragmentGiftsBinding

    private val shopViewModel: ShopViewModel by viewModels()

    private lateinit var mContext: Context

    /**
     * Created once with the fragment, so the same adapter instance is attached again each time the
     * view is recreated.
     */
    private val giftsAdapter = GiftsAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGiftsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing before initUI works because the observer receives values only once the view
        // lifecycle is started, which is after onViewCreated returns.
        observeViewModelData()
        initUI()
    }

    private fun observeViewModelData() {
        shopViewModel
            .giftCategories
            .observe(viewLifecycleOwner) {
                // A null value is ignored, so the list already shown stays on screen.
                if (it != null)
                    populateGiftCategoriesRecyclerView(it)
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    private fun initUI() = initGiftCategoriesRecyclerView()

    private fun initGiftCategoriesRecyclerView() {
        binding.recyclerViewGifts.apply {
            // A span count of 2 puts two category cells in each row.
            layoutManager = GridLayoutManager(requireContext(), 2)
            adapter = giftsAdapter
        }
        giftsAdapter.setGiftCategoryClickListener(this)
    }

    private fun populateGiftCategoriesRecyclerView(list: List<GiftCategory>) {
        giftsAdapter.submitList(list)
    }

    override fun onGiftCategoryClicked(giftCategory: GiftCategory) {
        // The event is logged before the activity is started, so it is recorded even if starting
        // the chooser fails.
        FirebaseAnalyticsEventLogger.logEvent(
            "CATEGORY_CHOSEN_FOR_GIFT",
            bundleOf(
                "CATEGORY" to giftCategory.title,
                "CATEGORY_ID" to giftCategory.categoryId
            )
        )
        val intent = Intent().apply {
            action = Intent.ACTION_VIEW
            data = Uri.parse(giftCategory.url)
        }
        // Wrapping the VIEW intent in a chooser lets the user pick the handling app each time. The
        // chooser title comes from mContext, which is set in onAttach.
        startActivity(
            Intent.createChooser(
                intent,
                mContext.getString(R.string.gift_item_intent_chooser_title)
            )
        )
    }

    companion object {
        val TAG: String = GiftsFragment::class.java.simpleName
        fun newInstance() = GiftsFragment()
    }
}
