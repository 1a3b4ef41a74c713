/*
 * Enqueues a single run of ReminderWorker under a fixed unique name. REPLACE cancels any queued or
 * running work with that name first, so repeated alarms never stack up reminder runs.
 */
package com.daldetro.birthdays.util.reminders

import android.content.Context

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

class ReminderScheduler @Inject constructor(@ApplicationContext private val context: Context) {

    /**
     * WorkManager is fetched on first use, not at construction.
     */
    private val workManager by lazy {
        WorkManager.getInstance(context)
    }

    fun scheduleOneTimeWork() {
        val workRequest = OneTimeWorkRequestBuilder<ReminderWorker>().build()
        workManager
            .enqueueUniqueWork(
                ReminderWorker.WORKER_NAME,
                ExistingWorkPolicy.REPLACE,
                workRequest
            )
    }
}
