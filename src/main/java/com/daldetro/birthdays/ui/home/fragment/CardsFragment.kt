/*
 * Shows the shop's greeting cards in a three-column grid fed by ShopViewModel, with chips that
 * filter the list into all, free or paid cards. Tapping a free or already-owned card opens
 * CardEditActivity, and tapping an unowned paid card opens a purchase dialog that hands off to
 * BillingManager. Purchase results come back through a listener registered on BillingManager when
 * the view is created. Purchased items are acknowledged, and the matching card in the adapter's
 * list is flagged in place and redrawn.
 */
package com.daldetro.birthdays.ui.home.fragment

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.daldetro.birthdays.R
import com.daldetro.birthdays.data.model.Card
import com.daldetro.birthdays.databinding.FragmentCardsBinding
import com.daldetro.birthdays.databinding.LayoutDialogPurchaseCardBinding
import com.daldetro.birthdays.ui.card_edit.activity.CardEditActivity
import com.daldetro.birthdays.ui.home.activity.HomeActivity
import com.daldetro.birthdays.ui.home.adapter.CardsAdapter
import com.daldetro.birthdays.ui.home.viewmodel.ShopViewModel
import com.daldetro.birthdays.util.ImageFetcher
import com.daldetro.birthdays.util.billing.BillingManager
import com.daldetro.birthdays.util.gone
import com.daldetro.birthdays.util.show
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import javax.inject.Inject

/**
 * Hilt injects billingManager through the base class during onAttach, so it must not be read
 * before the fragment is attached.
 */
@AndroidEntryPoint
class CardsFragment : Hilt_CardsFragment(), CardsAdapter.CardActionClickListener {

    @Inject
    lateinit var billingManager: BillingManager
    private lateinit var binding: FragmentCardsBinding
    /**
     * Assigned only when the host is a HomeActivity; reading it under any other host throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mActivity: HomeActivity
    private lateinit var mContext: Context
    private val shopViewModel: ShopViewModel by viewModels()
    /**
     * Created with the fragment rather than the view, so it survives view recreation;
     * processPurchases also searches and mutates its list directly.
     */
    private val cardsAdapter = CardsAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCardsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * LiveData delivers only once viewLifecycleOwner is STARTED, so the first card list arrives
     * after initUI has attached the adapter even though observers are registered first.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModelData()
        initUI()
        listenToPurchaseUpdates()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        if (context is HomeActivity) {
            mActivity = context
        }
    }

    private fun initUI() {
        initCardsRecyclerView()
        initChipFilters()
        binding.textViewResetPurchases.gone()
    }

    private fun onResetPurchasesClicked(view: View) {
        shopViewModel.resetPurchases()
    }

    private fun initCardsRecyclerView() {
        val layoutManager: GridLayoutManager =
            GridLayoutManager(requireContext(), 3, LinearLayoutManager.VERTICAL, false)
        binding.recyclerViewCards.layoutManager = layoutManager
        binding.recyclerViewCards.adapter = cardsAdapter
        cardsAdapter.setCardActionClickListener(this)
    }

    private fun initChipFilters() {
        // The checks run in priority order: All wins over Free. Anything else, including an empty
        // checkedIds list when no chip is checked, falls through to PAID.
        binding.chipGroupFilters.setOnCheckedStateChangeListener { group, checkedIds ->
            if (checkedIds.contains(R.id.chipFilterAll))
                shopViewModel.applyFilter(ShopViewModel.FilterType.ALL)
            else if (checkedIds.contains(R.id.chipFilterFree))
                shopViewModel.applyFilter(ShopViewModel.FilterType.FREE)
            else
                shopViewModel.applyFilter(ShopViewModel.FilterType.PAID)
        }
    }

    private fun observeViewModelData() {
        // A null emission is skipped, so the grid keeps its previous contents.
        shopViewModel.filteredCards.observe(viewLifecycleOwner) { cards ->
            cards?.let { populateCardsRecyclerView(it) }
        }
        shopViewModel.cardsLoadingState.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) binding.progressBarCards.show()
            else binding.progressBarCards.gone()
        }
    }

    private fun populateCardsRecyclerView(cards: List<Card>) {
        cardsAdapter.submitList(cards)
    }

    /**
     * Returns "" when there are no arguments, when the key is absent, or when its stored value is
     * null, so callers only need an emptiness check.
     */
    private fun getNumberFromArgs(): String {
        arguments?.let {
            return when (it.containsKey("KEY_CARDS_FORWARD_WHATSAPP_NUMBER")) {
                true -> it.getString("KEY_CARDS_FORWARD_WHATSAPP_NUMBER") ?: ""
                else -> ""
            }
        }
        return ""
    }

    private fun goToCardEdit(card: Card) {
        val number = getNumberFromArgs()
        val intent = Intent(mContext, CardEditActivity::class.java)
        val objectBundle = Bundle()
        objectBundle.putParcelable("KEY_CARD_OBJECT", card)
        intent.putExtras(objectBundle)
        // The number extra is added only when it is non-empty, so CardEditActivity sees the key
        // missing rather than set to "".
        if (number.isNotEmpty()) {
            intent.putExtra("KEY_CARDS_FORWARD_WHATSAPP_NUMBER", number)
            startActivity(intent)
        } else
            startActivity(intent)
    }

    private fun startPurchaseFlowFor(card: Card) {
        // If the view model has no SkuDetails for this card, the tap does nothing.
        val skuDetails = shopViewModel.getSkuDetailsFor(card)
        skuDetails?.let {
            showPaymentDialogFor(it, card)
        }
    }

    private fun showPaymentDialogFor(skuDetails: SkuDetails, card: Card) {

        // Runs in lifecycleScope so the network image fetch can suspend without blocking the UI,
        // and is cancelled if the fragment is destroyed first.
        lifecycleScope.launch {

            val binding = LayoutDialogPurchaseCardBinding.inflate(layoutInflater)
            // Converts 180dp to pixels; for example, a density of 2.0 gives 360px, which is used
            // as both the width and the height requested from ImageFetcher.
            val imagePreviewSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                180F,
                requireContext().getResources().getDisplayMetrics()
            )

            val drawable = ImageFetcher.getImageFromNetwork(
                requireContext(),
                card.imageUrl,
                Pair(imagePreviewSize.toInt(), imagePreviewSize.toInt())
            )
            // optString yields "" when the JSON has no "name" field.
            val name = JSONObject(skuDetails.originalJson).optString("name")
            // Keep the part after the dash, without quotes
            val cardName = name.substringAfter("-").replace("\"", "").trim()
            binding.textViewCardName.text = cardName
            binding.textViewBuy.text = getString(R.string.buy_now_for_price, skuDetails.price)
            binding.imageViewCard.setImageDrawable(drawable)
            val dialog = AlertDialog.Builder(requireContext())
                .setView(binding.root).create()

            binding.textViewCancel.setOnClickListener {
                dialog.dismiss()
            }
            // The dialog stays open after Buy; the outcome arrives through the purchases-updated
            // listener, not here.
            binding.textViewBuy.setOnClickListener {
                billingManager.launchBillingFlowFor(skuDetails, requireActivity(), card)
            }
            dialog.show()
        }
    }

    private fun listenToPurchaseUpdates() {
        // Only the three response codes below are handled; any other code, such as a user cancel,
        // is ignored.
        billingManager.attachPurchasesUpdatedListener { billingResult, purchases ->
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    purchases?.let { processPurchases(it) }
                }
                // Re-queries owned purchases so a card the user already owns still gets marked as
                // purchased.
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                    CoroutineScope(Dispatchers.IO).launch {
                        val onlinePurchases = billingManager.getPurchases()
                        processPurchases(onlinePurchases)
                    }
                }
                // Reconnects the billing client off the main thread; the failed purchase is not
                // retried here.
                BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                    CoroutineScope(Dispatchers.IO).launch {
                        billingManager.connectClient()
                    }
                }
            }
        }
    }

    /**
     * Pending or other non-PURCHASED states are skipped. A purchase is matched to a card by its
     * first SKU against gpcProductID. If that card is not in the current, possibly filtered, list,
     * index is -1 and nothing is updated.
     */
    internal fun processPurchases(purchases: List<Purchase>) {
        purchases.forEach { purchase ->
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                if (!purchase.isAcknowledged)
                    acknowledgePurchase(purchase)
                val card = cardsAdapter.list.firstOrNull { card ->
                    card.gpcProductID == purchase.skus[0]
                }
                val index = cardsAdapter.list.indexOf(card)
                if (index >= 0) {
                    // The card object is mutated in place rather than submitting a new list, so
                    // notifyItemChanged is what makes the row rebind.
                    cardsAdapter.list[index].alreadyPurchased = true
                    cardsAdapter.notifyItemChanged(index)
                }
            }
        }
    }

    private fun acknowledgePurchase(purchase: Purchase) {
        // The params hold only the purchase token; the acknowledgement call itself runs on the IO
        // dispatcher.
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken).build()
        CoroutineScope(Dispatchers.IO).launch {
            billingManager.acknowledgePurchase(acknowledgePurchaseParams)
        }
    }

    override fun onCardClicked(card: Card, position: Int) {
        // Both flags are compared with == against literals, so a null value sends the card to the
        // editor; for example, isPaid=true with alreadyPurchased=null opens CardEditActivity.
        if (card.isPaid == true && card.alreadyPurchased == false)
            startPurchaseFlowFor(card)
        else
            goToCardEdit(card)
    }

    companion object {
        /**
         * Uses the class's simple name, "CardsFragment", as an identifier for this fragment.
         */
        val TAG: String = CardsFragment::class.java.simpleName

        fun newInstance(): CardsFragment {
            return CardsFragment()
        }
    }
}
