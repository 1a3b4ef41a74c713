package com.daldetro.birthdays.ui.card_edit.fragment

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.daldetro.birthdays.R
import com.daldetro.birthdays.data.model.CustomWish
import com.daldetro.birthdays.data.model.other.Color
import com.daldetro.birthdays.data.model.other.Font
import com.daldetro.birthdays.databinding.FragmentCustomWishesBottomSheetBinding
import com.daldetro.birthdays.ui.card_edit.adapter.ColorsAdapter
import com.daldetro.birthdays.ui.card_edit.adapter.FontsAdapter
import com.daldetro.birthdays.ui.card_edit.adapter.WishesAdapter
import com.daldetro.birthdays.ui.card_edit.viewmodel.CardEditViewModel
import com.daldetro.birthdays.util.ColorsUtils
import com.daldetro.birthdays.util.FontUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint

/**
 * A [BottomSheetDialogFragment] that allows users to select a custom wish,
 * along with customizing its font style and color. This fragment is part of the card editing
 * feature and provides a bottom sheet UI to browse, select wishes, and set the text patterns.
 */
@AndroidEntryPoint
class CustomWishesBSFragment : Hilt_CustomWishesBSFragment(), WishesAdapter.WishSelectedListener {

    companion object {
        const val SELECTED_TEXT_COLOR = "SELECTED_TEXT_COLOR"
    }

    /**
     * viewModels() scopes this instance to the bottom sheet itself, not to the hosting screen.
     */
    private val cardEditViewModel: CardEditViewModel by viewModels()
    private lateinit var wishesAdapter: WishesAdapter
    private lateinit var binding: FragmentCustomWishesBottomSheetBinding
    private lateinit var mContext: Context
    private lateinit var wishSelectionListener: WishSelectionListener
    private lateinit var selectedTypeface: Typeface
    private var selectedColorCode = 0

    /**
     * Called when the fragment is first attached to its context.
     * Performs necessary setup.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // A sheet the system re-creates is handed no listener; its host activity is one.
        if (context is WishSelectionListener) wishSelectionListener = context
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentCustomWishesBottomSheetBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * Called immediately after [onCreateView] has returned, but before any saved state has been restored in to the view.
     * This is used to set up listeners, observe LiveData, and initialize UI components.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // LiveData delivers values only once the view lifecycle is at least STARTED, which is
        // after onViewCreated returns. So displayGenres always finds wishesAdapter already built.
        observeViewModelData()
        // The spinner listener calls wishesAdapter, so initWishesRecyclerView runs first: a spinner
        // may report its selection during setSelection itself (Robolectric's does).
        initWishesRecyclerView()
        initFontsSpinner()
        setupColorRecyclerView()
    }

    /**
     * Sets a listener to be notified when a wish and its styling (font, color) have been selected.
     *
     * @param wishSelectionListener The listener instance that will receive the callback.
     */
    fun setTextPropertiesChangedListener(wishSelectionListener: WishSelectionListener) {
        this.wishSelectionListener = wishSelectionListener
    }

    /**
     * Observes LiveData from the [cardEditViewModel] to reactively update the UI when new custom wish genres are fetched.
     */
    private fun observeViewModelData() {
        cardEditViewModel.customWishes.observe(viewLifecycleOwner) { wishes ->
            if (!wishes.isNullOrEmpty()) {
                displayGenres(wishes)
            }
        }
    }

    /**
     * Initializes and sets up the fonts spinner with a list of available fonts.
     */
    private fun initFontsSpinner() {
        val fonts = FontUtils.getFonts(mContext)
        val fontsAdapter = FontsAdapter(fonts)

        binding.spinnerFont.adapter = fontsAdapter

        binding.spinnerFont.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val selectedFont = parent?.getItemAtPosition(position) as Font
                selectedTypeface = selectedFont.typeface
                wishesAdapter.updateTypeface(selectedFont.typeface)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        binding.spinnerFont.setSelection(0)
    }

    /**
     * Initializes the RecyclerView with the [wishesAdapter] to display custom wishes.
     * Also attaches a [LinearSnapHelper] to provide a horizontal scrolling experience.
     */
    private fun initWishesRecyclerView() {
        val snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(binding.recyclerViewCustomWishes)
        wishesAdapter = WishesAdapter(mContext)
        wishesAdapter.setWishSelectedListener(this)
        binding.recyclerViewCustomWishes.run {
            adapter = wishesAdapter
            layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        }
    }

    /**
     * Sets up the RecyclerView for displaying a list of available colors. It pre-selects the incoming text color.
     */
    private fun setupColorRecyclerView() {
        // Looked up through view because the color list is not reached through binding. If the id
        // is absent, the colors are simply not shown.
        val recyclerViewTextColors: RecyclerView? = view?.findViewById(R.id.recyclerViewTextColors)
        // Bundle.getInt returns 0 for a missing key, so this is null only when the fragment has no
        // arguments at all.
        val preSelectedTextColorCode = arguments?.getInt(SELECTED_TEXT_COLOR)

        val backgroundColors = ColorsUtils.getBrushColors(mContext)
        // Stays -1 when no color matches, meaning the adapter starts with nothing preselected.
        var preSelectedColorPosition = RecyclerView.NO_POSITION

        for (color in backgroundColors) {
            color.selected = preSelectedTextColorCode != null && color.colorCode == preSelectedTextColorCode

            if (preSelectedTextColorCode != null && color.colorCode == preSelectedTextColorCode) {
                selectedColorCode = color.colorCode
                preSelectedColorPosition = backgroundColors.indexOf(color)
            }
        }

        val textColorsAdapter = ColorsAdapter(mContext, backgroundColors, preSelectedColorPosition)
        textColorsAdapter.setColorPickerListener(object : ColorsAdapter.ColorPickerListener {
            override fun onColorPicked(pickedColor: Color, pos: Int) {
                pickedColor.selected = true
                selectedColorCode = pickedColor.colorCode
                textColorsAdapter.notifyItemChanged(pos)
            }
        })

        recyclerViewTextColors?.run {
            adapter = textColorsAdapter
            layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            setHasFixedSize(true)
            // Caching one view per color keeps every swatch bound while scrolling, so the selected
            // state is not rebound away.
            setItemViewCacheSize(backgroundColors.size)
            (recyclerViewTextColors.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    /**
     * Displays the available wish genres as tabs in a [TabLayout].
     * It also sets up the tab selection listener to filter wishes by genre.
     *
     * @param wishes The complete list of all custom wishes.
     */
    private fun displayGenres(wishes: List<CustomWish>) {
        binding.tabLayoutWishGenres.removeAllTabs()
        // groupBy keeps first-appearance order, so tab index N maps to genres[N]. For example,
        // genres Love, Funny, Love give the tabs [Love, Funny].
        val genres = wishes.groupBy { it.genre }.keys.toList()

        genres.forEach { genre ->
            binding.tabLayoutWishGenres.addTab(binding.tabLayoutWishGenres.newTab().apply {
                text = genre
            })
        }
        binding.tabLayoutWishGenres.setMarginForTabs()
        // The first tab added to an empty TabLayout is already selected. The delayed select()
        // therefore fires onTabReselected, which is why that callback also populates the list. The
        // 100 ms post lets handleTabSelection register the listener first.
        selectFirstTab()
        handleTabSelection(wishes, genres)
    }

    /**
     * Programmatically selects the first tab in the genre tab layout after a short delay.
     */
    private fun selectFirstTab() {
        // Tabs were just rebuilt, so the strip is scrolled back to its start.
        binding.tabLayoutWishGenres.smoothScrollTo(0, 0)
        if (binding.tabLayoutWishGenres.childCount > 0) {
            Handler().postDelayed({
                binding.tabLayoutWishGenres.getTabAt(0)?.select()
            }, 100)
        }
    }

    /**
     * Sets up a selection listener on the genre tab layout.
     * When a tab is selected, it populates the RecyclerView with wishes from that genre.
     *
     * @param wishes The complete list of all custom wishes.
     * @param genres The list of all available wish genres.
     */
    private fun handleTabSelection(wishes: List<CustomWish>, genres: List<String>) {
        // The listener of an earlier emission holds that emission's lists, so it is removed first.
        binding.tabLayoutWishGenres.clearOnTabSelectedListeners()
        binding.tabLayoutWishGenres.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Relies on tabs having been added in the same order as genres.
                val selectedGenre = genres[tab?.position ?: 0]
                populateWishesForSelectedGenre(selectedGenre, wishes)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                val selectedGenre = genres[tab?.position ?: 0]
                populateWishesForSelectedGenre(selectedGenre, wishes)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
        })
    }

    /**
     * Filters the full list of custom wishes and submits the filtered list to the RecyclerView's adapter.
     *
     * @param selectedGenre The currently selected genre from the tab layout.
     * @param allWishes The complete list of custom wishes to be filtered from.
     */
    private fun populateWishesForSelectedGenre(selectedGenre: String, allWishes: List<CustomWish>) {
        // Matching ignores case, while genres are split case-sensitively. Genres "Love" and "love"
        // become two tabs, and each one shows the wishes of both.
        wishesAdapter.submitList(allWishes.filter { it.genre.lowercase() == selectedGenre.lowercase() })
    }

    /**
     * Sets custom margins for the tabs in the [TabLayout] to improve visual spacing.
     */
    private fun TabLayout.setMarginForTabs() {
        for (i in 0 until tabCount) {
            // Child 0 of a TabLayout is the strip holding the tab views in tab order.
            val tab = (getChildAt(0) as ViewGroup).getChildAt(i)
            val layoutParams = tab.layoutParams as ViewGroup.MarginLayoutParams
            val leftMargin: Int
            val rightMargin: Int

            // Margins are 20dp before the first tab, 10dp between tabs and 20dp after the last. At
            // density 2.0 that is 40px and 20px. With a single tab, its right margin stays 0.
            if (i == 0) {
                leftMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, resources.displayMetrics).toInt()
                rightMargin = 0
            } else {
                leftMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, resources.displayMetrics).toInt()
                rightMargin = if (i == tabCount - 1) {
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, resources.displayMetrics).toInt()
                } else {
                    0
                }
            }
            layoutParams.setMargins(leftMargin, 0, rightMargin, 0)
            tab.requestLayout()
        }
    }

    /**
     * Callback from [WishesAdapter]. When a wish is selected, it notifies the
     * [wishSelectionListener] and dismisses the bottom sheet.
     *
     * @param customWish The [CustomWish] object that was selected by the user.
     */
    override fun onWishSelected(customWish: CustomWish) {
        // Both lateinit fields must be set before a wish is tapped. The listener comes from
        // setTextPropertiesChangedListener and the typeface from the spinner callback; otherwise
        // an UninitializedPropertyAccessException is thrown. selectedColorCode stays 0 when no
        // color was preselected or picked.
        wishSelectionListener.onWishSelected(customWish, selectedTypeface, selectedColorCode)
        // The listener is notified before the sheet closes, so it receives the current typeface
        // and color.
        dismiss()
    }

    /**
     * A listener interface to pass back the user's selected custom wish details.
     */
    interface WishSelectionListener {
        /**
         * Called when a user has made a selection.
         *
         * @param customWish The selected [CustomWish].
         * @param typeface The selected font.
         * @param colorCode The selected color code.
         */
        fun onWishSelected(customWish: CustomWish, typeface: Typeface, colorCode: Int)
    }
}
