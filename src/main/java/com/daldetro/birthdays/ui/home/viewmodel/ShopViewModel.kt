package com.daldetro.birthdays.ui.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.daldetro.birthdays.data.model.Card
import com.daldetro.birthdays.data.model.GiftCategory
import com.daldetro.birthdays.data.repository.CardsRepository
import com.daldetro.birthdays.data.repository.GiftRepository
import com.daldetro.birthdays.util.billing.BillingManager

import java.util.ArrayList

import javax.inject.Inject

import kotlinx.coroutines.launch

class ShopViewModel @Inject constructor(
    giftRepository : GiftRepository,
    cardsRepository: CardsRepository,
    private val billingManager: BillingManager
) : ViewModel() {

    private val giftCategoriesFromRepository: LiveData<List<GiftCategory>> = giftRepository.getGiftCategories()

    //Holds the list of all gift categories. Exposed as MediatorLiveData to allow UI components to observe the data
    val giftCategories: MediatorLiveData<List<GiftCategory>> = MediatorLiveData()

    private val cardsFromRepository: LiveData<List<Card>> = cardsRepository.getCards()

    //Holds the list of filtered cards. Exposed as MediatorLiveData to allow UI components to observe the data
    val filteredCards: MediatorLiveData<List<Card>> = MediatorLiveData()

    private val _cardsLoadingState = MutableLiveData<Boolean>();
    val cardsLoadingState: LiveData<Boolean>
        get() = _cardsLoadingState

    //SKU details received from Play Store for the paid cards.
    //Used to look up the details of a specific card when launching the purchase flow.
    private val _skuDetailsList: MutableLiveData<List<SkuDetails>> = MutableLiveData()

    //To be used for filtering the data received from the repository
    private var _cardsList : List<Card> = ArrayList()

    //Current filter in use by the user
    private var currentFilter: FilterType = FilterType.ALL

    init {
        //Fetch the gift categories from the repository
        giftRepository.fetchGiftCategories()
        giftCategories.addSource(giftCategoriesFromRepository) { value ->
            giftCategories.value = value
        }

        //Fetch the cards
        _cardsLoadingState.postValue(true)
        cardsRepository.fetchCards()
        filteredCards.addSource(cardsFromRepository) { cards ->
            _cardsList = cards.toMutableList()

            viewModelScope.launch {

                //Fetch the list of products available from Play Console
                val productsOnPlayConsole = billingManager.getAvailableProductsFor(
                    _cardsList.filter { it.isPaid }.map { it.gpcProductID }
                )
                _skuDetailsList.postValue(productsOnPlayConsole)

                //Get the list of products already purchased by the user
                val purchasedProducts = billingManager.getPurchases()

                //Merge the billing related updates into the Cards Data locally
                val mergedCardsList = mergeBillingInfoWithCards(_cardsList, productsOnPlayConsole, purchasedProducts)
                filteredCards.value = mergedCardsList

                //Apply the filter
                applyFilter(currentFilter)
                _cardsLoadingState.postValue(false)
            }
        }
    }

    /*
        Filter type used by the user of the ViewModel
        #ALL shows both, Paid and Free
        #FREE shows only Free, #PAID shows only Paid
     */
    enum class FilterType {
        ALL,
        FREE,
        PAID
    }

    fun applyFilter(filter: FilterType) {
        currentFilter = filter
        filteredCards.value = when(filter) {
            FilterType.ALL -> {
                _cardsList
            }
            FilterType.FREE -> {
                _cardsList .filter {
                    !it.isPaid
                }
            }
            FilterType.PAID -> {
                _cardsList .filter {
                    it.isPaid
                }
            }
        }
    }

    private fun mergeBillingInfoWithCards(
        cardsList: List<Card>,
        productsOnPlayConsole: List<SkuDetails>,
        purchasedProducts: List<Purchase>
    ) : List<Card> {
        //Merge billing related updates into the list
        for (card in cardsList) {
            val skuDetails = productsOnPlayConsole.firstOrNull {
                it.sku == card.gpcProductID
            }
            if (skuDetails != null) {
                card.cardPrice = skuDetails.price
                val purchase = purchasedProducts.firstOrNull {
                    it.skus[0] == card.gpcProductID
                }
                card.alreadyPurchased = purchase != null
            } else {
                card.alreadyPurchased = !card.isPaid || purchasedProducts.any {
                    it.skus[0] == card.gpcProductID
                }
            }
        }

        return cardsList
    }

    /*
        Looks up the SKU details list live data object for a specific card.
        This will be used to launch the purchase flow.
     */
    fun getSkuDetailsFor(card: Card): SkuDetails? {
        return _skuDetailsList.value?.firstOrNull{         // null-safe
                it.sku == card.gpcProductID
        }
    }

    /*
        Consumes all purchases. If every consumption succeeded,
        the paid cards are marked as not purchased.
     */
    fun resetPurchases() {
        //Reset purchases
        viewModelScope.launch {
            val purchases = billingManager.getPurchases()
            val consumeResults = billingManager.consumePurchases(purchases)
            val anyConsumptionFailed = consumeResults.any {
                it != BillingClient.BillingResponseCode.OK
            }
            if (!anyConsumptionFailed) {
                for (card in _cardsList) {
                    if (card.isPaid) {
                        card.alreadyPurchased = false
                    }
                }
            }

            //Set the live data to same object to refresh the cards
            filteredCards.postValue(_cardsList)
        }
    }
}
