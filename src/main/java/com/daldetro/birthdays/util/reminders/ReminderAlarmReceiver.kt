/*
 * Handles the daily exact alarm. On the ACTION_SET_REPETITIVE_EXACT broadcast it first books the
 * next day's alarm, then enqueues the reminder worker to check events, and it ignores any other
 * action.
 */
package com.daldetro.birthdays.util.reminders

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.daldetro.birthdays.util.Constants

class ReminderAlarmReceiver : BroadcastReceiver() {

    companion object {
        val TAG: String = ReminderAlarmReceiver::class.java.simpleName
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Constants.ACTION_SET_REPETITIVE_EXACT -> {
                ReminderAlarmService(context).setAlarmForNextDay()
                ReminderScheduler(context).scheduleOneTimeWork()
            }
        }
    }
}
