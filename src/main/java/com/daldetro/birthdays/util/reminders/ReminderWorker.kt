/*
 * Runs after each daily alarm to post event notifications. doWork obtains the events repository
 * through a Hilt entry point, then sorts and transforms the fetched events. For each event it
 * posts a day-of notification if the event falls today, or an early reminder if its remaining days
 * equal the configured earlyRemindersDays. Both cases require remindersOn. Notifications use the
 * event id as their id, so a later post for the same event replaces the earlier one.
 */
package com.daldetro.birthdays.util.reminders

import android.app.NotificationManager
import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.daldetro.birthdays.data.model.Event
import com.daldetro.birthdays.di.entry_point.EventsRepositoryEntryPoint
import com.daldetro.birthdays.util.AppPreferences
import com.daldetro.birthdays.util.DateUtils
import com.daldetro.birthdays.util.SortUtils

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import dagger.hilt.android.EntryPointAccessors

class ReminderWorker @AssistedInject constructor(
    @Assisted private val appContext: Context,
    @Assisted params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    companion object {
        /**
         * ReminderScheduler enqueues under this unique name, which makes each new run replace the
         * previous one.
         */
        const val WORKER_NAME = "com.daldetro.birthdays.util.reminders.ReminderWorker"
        val TAG: String = ReminderWorker::class.java.simpleName
    }

    override suspend fun doWork(): Result {
        // The constructor receives only context and parameters, so the repository is pulled from
        // the application's Hilt component here.
        val repository = EntryPointAccessors
            .fromApplication(appContext, EventsRepositoryEntryPoint::class.java)
            .eventsRepository()
        repository.fetchEvents().let { events ->
            SortUtils.sortEvents(events).let { sortedEvents ->
                sortedEvents.let {
                    SortUtils.transformEvents(it).forEach { event ->
                        when {
                            event.isEventToday -> {
                                if (AppPreferences.appSettings.notificationSettings.remindersOn) {
                                    deliverEventNotification(event)
                                }
                            }
                            else -> {
                                if (AppPreferences.appSettings.notificationSettings.remindersOn) {
                                    // Example: with earlyRemindersDays set to 7, an event 7 days
                                    // away gets an early reminder with the "1 week" text, while
                                    // one 6 days away gets nothing.
                                    DateUtils.getRemainingDaysTo(event).toInt().let { remainingDays ->
                                        if (remainingDays == AppPreferences.appSettings.notificationSettings.earlyRemindersDays) {
                                            deliverUpcomingEventNotification(event, remainingDays)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Success is returned whether or not anything was posted, and the next alarm enqueues a
        // fresh run.
        return Result.success()
    }

    /**
     * Builds the early reminder and posts it under the event id, which is also its PendingIntent
     * request code.
     */
    private fun deliverUpcomingEventNotification(event: Event, daysRemaining: Int) {
        // Deliver Notification
        NotificationUtils.buildEarlyReminderNotification(
            appContext,
            event,
            notificationId = event.eventId,
            daysRemaining
        ).let { notification ->
            val notificationManager =
                appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.notify(
                event.eventId,
                notification
            )
        }
    }

    /**
     * Posts the day-of notification under the event id, replacing an early reminder for the same
     * event if one is still showing.
     */
    private fun deliverEventNotification(event: Event) {
        // Deliver Notification
        NotificationUtils.buildReminderNotification(
            appContext,
            event,
            notificationId = event.eventId
        ).let { notification ->
            val notificationManager =
                appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.notify(
                event.eventId,
                notification
            )
        }
    }
}
