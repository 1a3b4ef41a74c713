/*
 * Schedules the daily worker that removes uploaded card files. The work is registered under the
 * worker's unique name, so calling beginService again does not stack duplicate schedules.
 */
package com.daldetro.birthdays.util.firebase

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class CardDeletionService @Inject constructor(@ApplicationContext private val context: Context) {

    private val workManager: WorkManager by lazy { WorkManager.getInstance(context) }

    companion object {
        val TAG: String = CardDeletionService::class.java.simpleName
    }

    fun beginService() {
        val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).setRequiresDeviceIdle(false).build()
        val cardDeletionWorkRequest =
            PeriodicWorkRequestBuilder<DeleteUploadedCardWorker>(1, TimeUnit.DAYS)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 1, TimeUnit.DAYS)
                .build()

        // The UPDATE policy applies this request to any existing periodic work with the same name,
        // and the work runs only while a network is connected. When the worker returns retry, the
        // linear backoff waits one day, then two, then three before each further attempt.
        workManager
            .enqueueUniquePeriodicWork(DeleteUploadedCardWorker.WORKER_NAME,
                ExistingPeriodicWorkPolicy.UPDATE, cardDeletionWorkRequest)
    }
}
