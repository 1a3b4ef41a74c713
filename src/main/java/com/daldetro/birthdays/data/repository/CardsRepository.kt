/*
 * Serves cards from the local database and refreshes them from Firestore when a remote config
 * timestamp is newer than the one saved in preferences. Cards queued for deletion go to a separate
 * table through the DAO and are read back with the current time passed to the query.
 */
package com.daldetro.birthdays.data.repository

import androidx.lifecycle.LiveData
import com.daldetro.birthdays.data.dao.CardsDao
import com.daldetro.birthdays.data.model.Card
import com.daldetro.birthdays.data.model.CardToDelete
import com.daldetro.birthdays.util.AppPreferences
import com.daldetro.birthdays.util.firebase.FirebaseRemoteConfigHelper
import com.daldetro.birthdays.util.firebase.FirestoreHelper
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CardsRepository @Inject constructor(private val cardsDao: CardsDao) {
    fun getCards(): LiveData<List<Card>> = cardsDao.getCards()

    /**
     * Returns at once: the work runs on a new IO scope tied to no lifecycle, so callers get no
     * result or error. Example: saved 100 and remote 120 fetches; saved 120 returns early.
     */
    fun fetchCards() {
        CoroutineScope(Dispatchers.IO).launch {
            val lastUpdateTimestamp = FirebaseRemoteConfigHelper.getValue("CARDS_LAST_UPDATE_TIMESTAMP").toLong()
            if (AppPreferences.cardsLastUpdateTimestamp >= lastUpdateTimestamp) return@launch // if already up to date
            val cards = FirestoreHelper.getCards()
            cardsDao.insertAll(cards)
            // The stamp is saved only once cards are stored, so a failed (empty) fetch is retried.
            if (cards.isNotEmpty()) AppPreferences.cardsLastUpdateTimestamp = lastUpdateTimestamp
        }
    }

    fun addCardForDeletion(cardToDelete: CardToDelete) {
        CoroutineScope(Dispatchers.IO).launch { cardsDao.insertCardToBeDeleted(cardToDelete) }
    }
    /**
     * Unlike the queueing insert, this runs synchronously on the caller's thread, passing the
     * current epoch millis to the DAO.
     */
    fun getCardsToBeDeleted() : List<CardToDelete> = cardsDao.getCardsToBeDeleted(System.currentTimeMillis())

    fun deleteCardFromLocalDB(card: CardToDelete) {
        cardsDao.deleteCardFromLocalDB(card)
    }

    companion object {
        val TAG = CardsRepository::class.java.simpleName
    }
}
