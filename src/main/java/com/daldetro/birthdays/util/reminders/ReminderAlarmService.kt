/*
 * Keeps a chain of exact alarms at the user's chosen notification time. start reads that time from
 * AppPreferences and places it on today or, if it has already passed, on tomorrow. It then sets a
 * wake-up alarm that broadcasts ACTION_SET_REPETITIVE_EXACT to ReminderAlarmReceiver, which calls
 * setAlarmForNextDay to book the following alarm. alarmCalendar is rebuilt on every start, so an
 * instance holds only the last computed target.
 */
package com.daldetro.birthdays.util.reminders

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import com.daldetro.birthdays.util.AppPreferences
import com.daldetro.birthdays.util.Constants

import java.util.Calendar
import java.util.concurrent.atomic.AtomicInteger

class ReminderAlarmService(private val context: Context) {

    companion object {
        val TAG: String = ReminderAlarmService::class.java.simpleName
    }

    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    private var alarmCalendar: Calendar? = null

    /**
     * Tags the intent with the action the receiver matches on and carries the target time as an
     * extra.
     */
    private fun setRepetitiveAlarm(timeInMillis: Long) {
        val intent = getIntent().apply {
            action = Constants.ACTION_SET_REPETITIVE_EXACT
            putExtra(Constants.EXTRA_EXACT_ALARM_TIME, timeInMillis)
        }
        val pendingIntent = getPendingIntent(intent)
        setAlarm(timeInMillis, pendingIntent)
    }

    private fun setAlarm(timeInMillis: Long, pendingIntent: PendingIntent) {
        // From Android 12, exact alarms need the user's permission; without it this call schedules
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (alarmManager.canScheduleExactAlarms()) {
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    timeInMillis,
                    pendingIntent
                )
            }
        } else {
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                timeInMillis,
                pendingIntent
            )
        }
    }

    private fun getIntent(): Intent {
        return Intent(context, ReminderAlarmReceiver::class.java)
    }

    private fun getPendingIntent(intent: Intent): PendingIntent {
        return PendingIntent.getBroadcast(context, getRandomRequestCode(), intent, PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * Adding the current time, truncated to Int, gives each call a request code unlikely to equal
     * an earlier one, so a new alarm does not take over a previous PendingIntent.
     */
    private fun getRandomRequestCode(): Int {
        val requestNum = AtomicInteger()
        return requestNum.getAndIncrement() + System.currentTimeMillis().toInt()
    }

    /**
     * Copies hour, minute, second and millisecond from the saved time onto the current date, which
     * keeps the day as today.
     */
    private fun initAlarmCalendar() {
        val notificationTime =
            AppPreferences.appSettings
                .notificationSettings.notificationTime
        alarmCalendar = Calendar
            .getInstance()
            .apply {
                set(Calendar.HOUR_OF_DAY, notificationTime[Calendar.HOUR_OF_DAY])
                set(Calendar.MINUTE, notificationTime[Calendar.MINUTE])
                set(Calendar.SECOND, notificationTime[Calendar.SECOND])
                set(Calendar.MILLISECOND, notificationTime[Calendar.MILLISECOND])
            }
    }

    fun start() {
        initAlarmCalendar()
        alarmCalendar?.apply {
            // Example: at 10:00 with a 09:00 setting, today's 09:00 has passed, so the alarm goes
            // to 09:00 tomorrow, and a lenient Calendar turns day 32 into the 1st of the next
            // month. When this runs as an alarm fires, the target has just passed, so it moves a
            // day ahead.
            if (timeInMillis < System.currentTimeMillis()) {
                // Target time is behind, re-appoint
                set(Calendar.DAY_OF_MONTH, get(Calendar.DAY_OF_MONTH) + 1)
            }
            setRepetitiveAlarm(timeInMillis)
        }
    }

    fun setAlarmForNextDay() {
        start()
    }
}
