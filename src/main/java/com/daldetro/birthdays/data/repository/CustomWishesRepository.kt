/*
 * Serves custom wishes from the local database and refreshes them from Firestore only when the
 * remote config timestamp is newer than the one saved in preferences, following the same steps as
 * the cards sync.
 */
package com.daldetro.birthdays.data.repository

import androidx.lifecycle.LiveData
import com.daldetro.birthdays.data.dao.CustomWishDao
import com.daldetro.birthdays.data.model.CustomWish
import com.daldetro.birthdays.util.AppPreferences
import com.daldetro.birthdays.util.firebase.FirebaseRemoteConfigHelper
import com.daldetro.birthdays.util.firebase.FirestoreHelper
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CustomWishesRepository @Inject constructor(private val customWishDao: CustomWishDao) {
    fun getAllCustomWishes(): LiveData<List<CustomWish>> = customWishDao.getAllCustomWishes()

    /**
     * Launches on its own IO scope, so the call returns at once; e.g. saved 50 and remote 50 skips
     * the fetch, while remote 60 fetches and, if any wishes came back, saves 60.
     */
    fun fetchCustomWishes() {
        CoroutineScope(Dispatchers.IO).launch {
            val lastUpdateTimestamp = FirebaseRemoteConfigHelper.getValue("CUSTOM_WISHES_LAST_UPDATE_TIMESTAMP").toLong()
            if (AppPreferences.customWishesLastUpdateTimestamp >= lastUpdateTimestamp) return@launch
            val customWishes = FirestoreHelper.getCustomWishes()
            customWishDao.insertAll(customWishes)
            // Saved only once wishes are stored, so a failed (empty) fetch is retried.
            if (customWishes.isNotEmpty()) AppPreferences.customWishesLastUpdateTimestamp = lastUpdateTimestamp
        }
    }

    companion object {
        val TAG = CustomWishesRepository::class.java.simpleName
    }
}
