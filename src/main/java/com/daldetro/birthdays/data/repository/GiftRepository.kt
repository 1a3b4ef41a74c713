/*
 * Keeps gift categories in the local DAO and refreshes them in the background: when the
 * remote-config last-update timestamp is newer than the one in preferences, categories are
 * downloaded from Firestore, inserted and the timestamp saved.
 */
package com.daldetro.birthdays.data.repository

import com.daldetro.birthdays.data.dao.GiftsDao
import com.daldetro.birthdays.util.AppPreferences
import com.daldetro.birthdays.util.firebase.FirebaseRemoteConfigHelper
import com.daldetro.birthdays.util.firebase.FirestoreHelper
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GiftRepository @Inject constructor(private val giftsDao: GiftsDao){

    companion object {

        val TAG : String = GiftRepository::class.java.simpleName
    }

    fun getGiftCategories() = giftsDao.getGiftCategories()

    fun fetchGiftCategories(){
        // The scope is not stored, so the caller returns at once and cannot await or cancel the
        // refresh.
        CoroutineScope(Dispatchers.IO).launch {


            val currentLastUpdatedTimestampInMillis = FirebaseRemoteConfigHelper.getValue("GIFT_CATEGORIES_LAST_UPDATE_TIMESTAMP").toLong()
            // With a saved timestamp of 1000 and a remote one of 2000 the download runs; with both
            // at 2000 it is skipped.
            val lastUpdatedTimestampInPrefsInMillis = AppPreferences.giftCategoriesLastUpdateTimestamp

            // The stored timestamp is written only once categories are stored, so a failed (empty)
            // download is retried.
            if(lastUpdatedTimestampInPrefsInMillis < currentLastUpdatedTimestampInMillis){
                val response =  FirestoreHelper.getGiftCategories()
                giftsDao.insertAll(response)
                if (response.isNotEmpty()) AppPreferences.giftCategoriesLastUpdateTimestamp = currentLastUpdatedTimestampInMillis
            }

        }
    }
}
