package com.daldetro.birthdays.settings

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.daldetro.birthdays.data.model.other.AppSettings
import com.daldetro.birthdays.data.model.other.EventType
import com.daldetro.birthdays.ui.home.activity.HomeActivity
import com.daldetro.birthdays.util.AppPreferences
import com.daldetro.birthdays.util.reminders.ReminderAlarmService
import com.daldetro.birthdays.util.reminders.ReminderScheduler
import com.daldetro.birthdays.util.reminders.ReminderWorker
import com.daldetro.birthdays.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class RemindersTest {

    private val alarms by lazy { shadowOf(app().getSystemService(AlarmManager::class.java)) }
    private val notifications by lazy { shadowOf(app().getSystemService(NotificationManager::class.java)) }

    @Before
    fun exactAlarmsAllowed() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        freshWorkManager()
    }

    private fun byTitle() = notifications.allNotifications.associateBy { it.extras.getString(Notification.EXTRA_TITLE) }

    private fun text(n: Notification) = n.extras.getCharSequence(Notification.EXTRA_TEXT).toString()

    private fun awaitReminderWork() = waitUntil(20_000) {
        WorkManager.getInstance(app()).getWorkInfosForUniqueWork(ReminderWorker.WORKER_NAME).get().let { infos ->
            infos.isNotEmpty() && infos.all { it.state.isFinished }.also { done ->
                if (done) assertEquals(WorkInfo.State.SUCCEEDED, infos.single().state)
            }
        }
    }

    @Test
    fun alarmPostsTodaysAndEarlyRemindersAndIsSetAgain() {
        addEvent("Ann", 0, whatsapp = "+15550001")
        addEvent("Bob", 2, EventType.ANNIVERSARY)
        addEvent("Cy", 3)
        ReminderAlarmService(app()).start()
        val alarm = alarms.scheduledAlarms.single()

        alarms.fireAlarm(alarm)
        awaitReminderWork()

        val posted = byTitle()
        assertEquals(setOf("Birthday", "Bob"), posted.keys)
        val today = posted.getValue("Birthday")
        assertEquals("It's Ann's birthday today", text(today))
        assertEquals(null, today.getLargeIcon()) // Ann has no photo: no image is read
        assertEquals("Send wishes", today.actions.single().title)
        shadowOf(today.actions.single().actionIntent).savedIntent.apply {
            assertEquals("com.whatsapp", `package`)
            assertEquals("smsto:+15550001?body=", dataString)
        }
        assertEquals("Anniversary: 2 days from today", text(posted.getValue("Bob")))
        val next = alarms.scheduledAlarms.single()
        assertEquals(alarm.triggerAtTime, next.triggerAtTime)
        assertTrue(next.triggerAtTime > System.currentTimeMillis())
    }

    @Test
    fun aReminderDayPicksTodayAndExactlyTheEarlyDaysOnly() {
        // 28 days ahead crosses the year end in December
        AppPreferences.appSettings = AppSettings(AppSettings.NotificationSettings(earlyRemindersDays = 28, oneTapWishesOn = false))
        addEvent("Ann 100%", 0)
        listOf(27, 28, 29, -1).forEach { addEvent("In $it", it) }
        ReminderScheduler(app()).scheduleOneTimeWork()
        awaitReminderWork()
        val posted = byTitle()
        assertEquals(setOf("Birthday", "In 28"), posted.keys)
        posted.getValue("Birthday").let {
            assertEquals("It's Ann 100%'s birthday today", text(it))
            assertEquals(null, it.actions)
            assertEquals(HomeActivity::class.java.name, shadowOf(it.contentIntent).savedIntent.component!!.className)
        }
        assertEquals("Birthday: 4 weeks from today", text(posted.getValue("In 28")))

        app().getSystemService(NotificationManager::class.java).cancelAll()
        AppPreferences.appSettings = AppSettings(AppSettings.NotificationSettings(remindersOn = false, earlyRemindersDays = 5))
        ReminderScheduler(app()).scheduleOneTimeWork()
        awaitReminderWork()
        assertEquals(0, notifications.size())
    }

    @Test
    fun theAlarmIsSetForTheNextNotificationTime() {
        listOf(1, -1).forEach { hours ->
            alarms.scheduledAlarms.forEach { app().getSystemService(AlarmManager::class.java).cancel(it.operation) }
            val time = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, hours); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
            AppPreferences.appSettings = AppSettings(AppSettings.NotificationSettings(notificationTime = time))
            ReminderAlarmService(app()).start()
            if (hours < 0) time.add(Calendar.DAY_OF_MONTH, 1)
            assertEquals(time.timeInMillis, alarms.peekNextScheduledAlarm()!!.triggerAtTime)
        }
    }
}
