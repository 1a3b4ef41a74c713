package com.daldetro.birthdays.settings

import android.app.Activity
import android.content.Intent
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.daldetro.birthdays.ThisApplication
import com.daldetro.birthdays.data.model.Contact
import com.daldetro.birthdays.data.model.Event
import com.daldetro.birthdays.data.model.EventInfo
import com.daldetro.birthdays.data.model.other.EventType
import com.daldetro.birthdays.eventsRepository
import com.daldetro.birthdays.ui.home.activity.HomeActivity
import com.google.android.material.navigation.NavigationView
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

// Test helpers for the settings, reminders, widget, feedback, rating and backup jobs.

fun app() = RuntimeEnvironment.getApplication() as ThisApplication

/** Stores an event daysAway from today in the app's own database, as "d MMM" like a synced one. */
fun addEvent(name: String, daysAway: Int, type: EventType = EventType.BIRTHDAY, whatsapp: String = "", photo: String = "") {
    val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, daysAway) }
    val info = EventInfo(type, "${day[Calendar.DAY_OF_MONTH]}", "${day[Calendar.MONTH] + 1}", "-",
        SimpleDateFormat("d MMM", Locale.getDefault()).format(day.time))
    val contact = Contact(contactId = name, contactName = name, contactWhatsappNumber = whatsapp, contactThumbnailUri = photo)
    runBlocking { eventsRepository().addNewEvent(Event(contact, info)) }
}

/** Opens HomeActivity and taps the drawer item; returns the home screen. */
fun homeDrawerItem(itemId: Int): HomeActivity {
    val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    home.findViewById<NavigationView>(com.daldetro.birthdays.R.id.navigationView).menu.performIdentifierAction(itemId, 0)
    ShadowLooper.idleMainLooper()
    return home
}

fun Activity.nextStarted(): Intent = shadowOf(this).nextStartedActivity

/**
 * Robolectric keeps WorkManager's static instance from the first test's application; this binds a
 * fresh one to the current application and its configuration (ThisApplication's HiltWorkerFactory).
 */
fun freshWorkManager() {
    val configuration = app().workManagerConfiguration
    WorkManagerImpl.setDelegate(WorkManagerImpl(app(), configuration, WorkManagerTaskExecutor(configuration.taskExecutor)))
}
