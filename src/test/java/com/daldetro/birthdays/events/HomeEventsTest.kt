/*
 * Robolectric tests that drive HomeActivity and AddNewEventActivity through their views. Events
 * reach the app in one of two ways: stored straight into its repository with storeContact, or
 * synced from FakeContactsProvider registered under the contacts authority. After each click,
 * store or sync, the tests wait with waitUntil for the resulting view state instead of asserting
 * at once. They also recreate activities through their controllers to check that dialogs, sheets
 * and hints survive a rotation. Results are read from the visible texts, the started intents, the
 * requested permissions and the stored events.
 */
package com.daldetro.birthdays.events

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.ContactsContract
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.GridView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.allViews
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.daldetro.birthdays.R
import com.daldetro.birthdays.data.model.Contact
import com.daldetro.birthdays.data.model.Event
import com.daldetro.birthdays.data.model.EventInfo
import com.daldetro.birthdays.data.model.other.EventType
import com.daldetro.birthdays.eventsRepository
import com.daldetro.birthdays.ui.details.activity.DetailsActivity
import com.daldetro.birthdays.ui.home.activity.HomeActivity
import com.daldetro.birthdays.ui.home.adapter.EventsAdapter
import com.daldetro.birthdays.ui.home.fragment.HomeFragment
import com.daldetro.birthdays.ui.new_event.activity.AddNewEventActivity
import com.daldetro.birthdays.ui.new_event.fragment.YearBottomSheetFragment
import com.daldetro.birthdays.util.AppPreferences
import com.daldetro.birthdays.waitUntil
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager
import java.time.LocalDate
import java.time.ZoneOffset

/**
 * RecyclerView only lays out the children that fit, so the childCount checks below depend on this
 * tall screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp") // room for every row of the list
class HomeEventsTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * setup() runs the activity through create, start and resume before it is returned.
     */
    private fun home() = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    private fun HomeActivity.events() = findViewById<RecyclerView>(R.id.recyclerViewEvents)

    /**
     * The sheet's view appears some time after the FAB click, hence the wait. The cast fails if a
     * fragment of another type holds the "BottomSheet" tag.
     */
    private fun HomeActivity.fabSheetAction(id: Int) {
        findViewById<View>(R.id.fabAddNew).performClick()
        waitUntil { supportFragmentManager.findFragmentByTag("BottomSheet")?.view != null }
        (supportFragmentManager.findFragmentByTag("BottomSheet") as DialogFragment).requireView().findViewById<View>(id).performClick()
    }

    @Test
    fun upcomingListShowsTodayFirstWithDaysLeftAndAnEmptyState() {
        val home = home()
        // With nothing stored, the sync button shows as part of the empty list state. The wait
        // makes sure the home has settled before events are added.
        waitUntil { home.findViewById<View>(R.id.buttonSyncContacts).isShown }

        // Bo's anniversary is 10 days ahead, in 2015. Ana's birthday is today, in year 2000 (the
        // default of dateFromToday).
        storeContact(Contact("2", "Bo Chen", contactAnniversary = dateFromToday(10, 2015)))
        storeContact(Contact("1", "Ana Lima", contactBirthday = dateFromToday(0)))
        // Four children: the Today header, Ana's row, the Upcoming header and Bo's row.
        waitUntil { home.events().childCount == 4 }

        // Today's row shows a sentence rather than the bare name, while the upcoming row shows the
        // name.
        assertEquals(listOf("Today", "It's Ana Lima's birthday today", "Upcoming", "Bo Chen"),
            home.events().texts().filter { it in setOf("Today", "Upcoming") || "Ana" in it || "Bo " in it })
        assertTrue(home.events().texts().contains("10\nDAYS"))
        assertFalse(home.findViewById<View>(R.id.layoutEmptyEventsList).isShown)

        // A tap on the upcoming row while the list is being emptied opens nothing
        val upcoming = home.events().getChildAt(3)
        (home.events().adapter as EventsAdapter).updateList(emptyList())
        // The row view was taken before the list was emptied, so this click lands on a row whose
        // item no longer exists.
        upcoming.performClick()
        assertNull(shadowOf(home).nextStartedActivity)
    }

    @Test
    fun syncFromContactsStoresAndListsEventsThenUpdatesThemFromTheFabSheet() {
        // Registering under ContactsContract.AUTHORITY makes the app's contact queries reach the
        // fake provider's in-memory tables.
        val contacts = Robolectric.setupContentProvider(FakeContactsProvider::class.java, ContactsContract.AUTHORITY)
        // The WhatsApp number goes into a second raw contact (id 1001) under the com.whatsapp
        // account type.
        contacts.add(1, "Ana Lima", birthday = "1990-05-14", phone = "555-0101", whatsapp = "555-0199")
        contacts.add(2, "Bo Chen", anniversary = "--01-05", phone = "555-0202")
        // A contact with only a phone gives no event, which is why only two names are stored
        // below.
        contacts.add(3, "No Dates", phone = "555-0303")
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        var home = controller.get()
        // Never asked before: the FAB sheet's sync brings the system prompt
        home.fabSheetAction(R.id.layoutSyncContacts)
        // Only READ_CONTACTS is requested. Granting it app-wide on the next line makes the home
        // show its sync button.
        assertEquals(listOf(Manifest.permission.READ_CONTACTS), shadowOf(home).lastRequestedPermission?.requestedPermissions?.toList())
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        waitUntil { home.findViewById<View>(R.id.buttonSyncContacts).isShown }

        home.findViewById<View>(R.id.buttonSyncContacts).performClick()
        // dialog() captures the var home, so after a recreate it searches the new activity's
        // HomeFragment.
        fun dialog() = home.supportFragmentManager.fragments.first { it is HomeFragment }.childFragmentManager.findFragmentByTag("loadingDialog")
        // The loading dialog has two phases of text: the first, fetching contacts, is seen here
        // and the second after the recreate.
        waitUntil { dialog()?.view?.texts() == listOf(app.getString(R.string.fetching_contacts)) }
        // Rotated mid-sync: the restored dialog follows the sync and goes when it ends
        home = controller.recreate().get()
        waitUntil { dialog()?.view?.texts() == listOf(app.getString(R.string.fetching_events)) }
        waitUntil { dialog() == null && home.events().childCount == 3 }

        val stored = storedEvents().associateBy { it.contact!!.contactName }
        assertEquals(setOf("Ana Lima", "Bo Chen"), stored.keys)
        with(stored.getValue("Ana Lima")) {
            assertEquals(EventType.BIRTHDAY, eventInfo.eventType)
            // Day and month are stored without padding, and eventDate is the display text "14
            // May".
            assertEquals(listOf("14", "5", "1990", "14 May"), with(eventInfo) { listOf(eventDateInMonth, eventMonth, eventYear, eventDate) })
            // Ana has two phone rows, and both stored numbers are expected to be the WhatsApp
            // account's number.
            assertEquals("555-0199" to "555-0199", contact!!.contactPhoneNumber to contact!!.contactWhatsappNumber)
        }
        with(stored.getValue("Bo Chen")) {
            assertEquals(EventType.ANNIVERSARY, eventInfo.eventType)
            // The yearless "--01-05" is stored with "-" as its year.
            assertEquals(listOf("5", "1", "-", "5 Jan"), with(eventInfo) { listOf(eventDateInMonth, eventMonth, eventYear, eventDate) })
            // A contact with no WhatsApp row is stored with an empty string, not null.
            assertEquals("555-0202" to "", contact!!.contactPhoneNumber to contact!!.contactWhatsappNumber)
        }
        assertTrue(home.events().texts().containsAll(listOf("Ana Lima", "Bo Chen")))

        // A changed birthday and a new contact, synced again from the FAB sheet; a second birthday
        // added by hand for the same contact stays as it is
        runBlocking { eventsRepository().addNewEvent(Event(Contact("1", "Ana Lima"), EventInfo(EventType.BIRTHDAY, "1", "1", "-", "1 Jan"))) }
        // Giving the same id again replaces the contact's data rows: the birthday moves to 15 May
        // and the WhatsApp number is dropped.
        contacts.add(1, "Ana Lima", birthday = "1990-05-15", phone = "555-0101")
        contacts.add(4, "Cy Diaz", birthday = "2001-07-01")
        home.fabSheetAction(R.id.layoutSyncContacts)
        // This time the dialog is looked up in the activity's own fragment manager.
        waitUntil { home.supportFragmentManager.findFragmentByTag("loadingDialog") != null }
        home = controller.recreate().get()
        // The four stored events are Ana's synced birthday, Ana's hand-added 1 January, Bo and Cy.
        waitUntil { storedEvents().size == 4 && home.supportFragmentManager.findFragmentByTag("loadingDialog") == null }
        // The synced birthday is updated in place instead of being added alongside, and the
        // hand-added event is kept.
        assertEquals(setOf("15 May", "1 Jan"), storedEvents().filter { it.contact!!.contactName == "Ana Lima" }.map { it.eventInfo.eventDate }.toSet())
        waitUntil { home.events().texts().contains("Cy Diaz") }
    }

    @Test
    fun searchShowsMatchingNamesAndATapOpensDetails() {
        // Events are stored before the home is built, so the search adapter already holds both
        // when it loads.
        storeContact(Contact("1", "Ana Lima", contactBirthday = "1990-05-14"))
        storeContact(Contact("2", "Bo Chen", contactBirthday = "1985-08-02"))
        val home = home()
        val results = home.findViewById<RecyclerView>(R.id.recyclerViewEventsSearch)
        waitUntil { results.adapter?.itemCount == 2 }

        // The upper-case "LIM" still matches "Lima".
        home.findViewById<EditText>(R.id.editTextSearch).setText("LIM")
        // A row is only clicked once it is laid out, so the wait also checks childCount.
        waitUntil { results.isShown && results.adapter?.itemCount == 1 && results.childCount == 1 }
        assertEquals(listOf("Ana Lima"), results.texts())

        results.getChildAt(0).performClick()
        val started = shadowOf(home).nextStartedActivity
        assertEquals(DetailsActivity::class.java.name, started.component!!.className)
        // The -1 default makes a missing extra fail the comparison.
        assertEquals(storedEvents().single { it.contact!!.contactName == "Ana Lima" }.eventId, started.getIntExtra("KEY_EVENT_ID", -1))

        home.findViewById<EditText>(R.id.editTextSearch).setText("")
        // Clearing the text hides the results at once, without a wait.
        assertEquals(View.GONE, results.visibility)
    }

    @Test
    fun quickActionsOnTodaysRowDialTextWhatsappAndOpenTheShop() {
        storeContact(Contact("1", "Ana Lima", contactBirthday = dateFromToday(0), contactPhoneNumber = "555-0101", contactWhatsappNumber = "555-0199"))
        val home = home()
        // Two children: the Today header and Ana's row at index 1.
        waitUntil { home.events().childCount == 2 }
        val row = home.events().getChildAt(1)
        val shadow = shadowOf(home)

        row.findViewById<View>(R.id.imageViewCall).performClick()
        shadow.nextStartedActivity.let { assertEquals(Intent.ACTION_DIAL to "tel:555-0101", it.action to it.dataString) }
        row.findViewById<View>(R.id.imageViewSMS).performClick()
        shadow.nextStartedActivity.let { assertEquals(Intent.ACTION_SENDTO to "smsto:555-0101", it.action to it.dataString) }
        row.findViewById<View>(R.id.imageViewWhatsapp).performClick()
        shadow.nextStartedActivity.let {
            // WhatsApp is reached through an SMS-style intent to the WhatsApp number, with an
            // empty body and the package set to com.whatsapp.
            assertEquals(listOf(Intent.ACTION_SENDTO, "smsto:555-0199?body=", "com.whatsapp"), listOf(it.action, it.dataString, it.`package`))
        }
        row.findViewById<View>(R.id.imageViewShop).performClick()
        // The shop action switches the pager to page 1 and selects its cards-and-gifts filter.
        waitUntil { home.findViewById<ViewPager2>(R.id.viewPager).currentItem == 1 }
        assertTrue(home.findViewById<RadioButton>(R.id.radioButtonCardsAndGifts).isChecked)
    }

    @Test
    fun addBirthdayByHandShowsErrorsThenStoresAndListsIt() {
        val contacts = Robolectric.setupContentProvider(FakeContactsProvider::class.java, ContactsContract.AUTHORITY)
        // phoneRow is the _id of Bo's phone data row. The provider answers "data/<id>" by
        // filtering on that _id, and its view joins in the display name.
        val phoneRow = contacts.add(5, "Bo Chen", birthday = "--03-05", phone = "555-0202")
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        val home = home()
        home.fabSheetAction(R.id.layoutNewBirthday)
        // The FAB item opens the add screen with "BIRTHDAY" as its KEY_EVENT_TYPE extra, and the
        // add screen is built from that same intent.
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(AddNewEventActivity::class.java.name to "BIRTHDAY", intent.component!!.className to intent.getStringExtra("KEY_EVENT_TYPE"))
        val add = Robolectric.buildActivity(AddNewEventActivity::class.java, intent).setup().get()
        val name = add.findViewById<EditText>(R.id.textInputEditTextName)

        // With an empty name, save reports the name error. Once a name is given, the missing date
        // is reported instead.
        add.findViewById<View>(R.id.buttonSave).performClick()
        waitUntil { name.error != null }
        assertEquals(app.getString(R.string.name_cannot_be_left_empty), name.error.toString())
        name.setText("Ana Lima")
        add.findViewById<View>(R.id.buttonSave).performClick()
        waitUntil { add.findViewById<View>(R.id.textViewDateError).isShown }

        // Link a phonebook contact (name, phone and yearless birthday) and save
        add.findViewById<View>(R.id.buttonConnectContact).performClick()
        val pick = shadowOf(add).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, pick.action)
        // The picker's result points at the phone data row, from which the screen fills in the
        // name, the phone and the yearless birthday.
        shadowOf(add).receiveResult(pick, android.app.Activity.RESULT_OK,
            Intent().setData(android.net.Uri.withAppendedPath(ContactsContract.Data.CONTENT_URI, "$phoneRow")))
        assertEquals("Bo Chen", name.text.toString())
        assertEquals("555-0202", add.findViewById<EditText>(R.id.textInputEditTextPhone).text.toString())
        assertEquals("5 March", add.findViewById<android.widget.TextView>(R.id.textViewEventDate).text.toString())
        // A name cleared again is an empty name, not the last one typed
        name.error = null
        // The error was cleared just above, so the wait below only passes on a fresh error for the
        // empty name.
        name.setText("")
        add.findViewById<View>(R.id.buttonSave).performClick()
        waitUntil { name.error != null }
        name.setText("Bo Chen")
        add.findViewById<View>(R.id.buttonSave).performClick()
        // The activity only finishes after a successful save.
        waitUntil { add.isFinishing }

        val event = storedEvents().single()
        // The date on screen read "5 March", but the stored eventDate uses the short month.
        assertEquals(listOf("Bo Chen", "5", "3", "-", "5 Mar"), listOf(event.contact!!.contactName) +
                with(event.eventInfo) { listOf(eventDateInMonth, eventMonth, eventYear, eventDate) })
        waitUntil { home.events().texts().contains("Bo Chen") }
    }

    @Test
    fun permissionBannersShowAllowAndClose() {
        // Both permissions start off, yet only one banner card is shown at a time.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = controller.get()
        val banner = home.findViewById<android.view.ViewGroup>(R.id.layoutBannerParent)
        assertEquals(1, banner.childCount)

        // Never asked before: the system prompt; a permanent denial then leads to app settings
        banner.findViewById<View>(R.id.buttonAllow).performClick()
        val request = shadowOf(home).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request?.requestedPermissions?.toList())
        // The denial is delivered by hand. The dialog that follows sends the user to the app's
        // details page in system settings.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        latestDialog().press(AlertDialog.BUTTON_POSITIVE)
        shadowOf(home).nextStartedActivity.let {
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS to "package:${app.packageName}", it.action to it.dataString)
        }
        banner.findViewById<View>(R.id.imageViewCloseBanner).performClick()
        // Closing a card removes it and raises that banner's dismiss count.
        assertEquals(0 to 1, banner.childCount to AppPreferences.notificationsBannerDismissCount)

        // Notifications allowed: the exact-alarm card comes on the next resume
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(true)
        // The banner is re-evaluated on resume. With notifications now allowed, the card for exact
        // alarms is shown next.
        controller.pause().resume()
        assertEquals(1, banner.childCount)
        banner.findViewById<View>(R.id.buttonAllow).performClick()
        shadowOf(home).nextStartedActivity.let {
            assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM to "package:${app.packageName}", it.action to it.dataString)
        }
        banner.findViewById<View>(R.id.imageViewCloseBanner).performClick()
        assertEquals(0 to 1, banner.childCount to AppPreferences.alarmsBannerDismissCount)

        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        controller.pause().resume()
        // With both permissions granted, no card is shown.
        assertEquals(0, banner.childCount)

        // Notifications off, exact alarms allowed: the notifications card stays
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        controller.pause().resume()
        // The notifications card comes back even though it was dismissed once before.
        assertEquals(app.getString(R.string.notifications_banner_title), banner.findViewById<TextView>(R.id.textViewTitle)?.text?.toString())
    }

    @Test
    fun addScreenShowsItsTitleStoresThePickedDayWestOfUtcAndSendsADenialToSettings() {
        // New York is west of UTC, so UTC midnight there is the previous evening.
        inTimeZone("America/New_York") {
            val add = Robolectric.buildActivity(AddNewEventActivity::class.java,
                Intent(app, AddNewEventActivity::class.java).putExtra("KEY_EVENT_TYPE", "ANNIVERSARY")).setup().get()
            val name = add.findViewById<EditText>(R.id.textInputEditTextName)
            assertEquals(app.getString(R.string.new_anniversary), add.findViewById<Toolbar>(R.id.toolbarAddNewEvent).title)
            // The hint sits on the EditText itself; the TextInputLayout's hint is null.
            assertEquals(null to app.getString(R.string.who_s_anniversary_is_it),
                add.findViewById<TextInputLayout>(R.id.textInputLayoutName).hint to name.hint.toString())

            // The year sheet shows only the code's hint
            add.findViewById<View>(R.id.textViewNoYear).performClick()
            // The year sheet is added asynchronously, so the test waits for its view before
            // reading the hint.
            waitUntil { add.supportFragmentManager.fragments.any { it is YearBottomSheetFragment && it.view != null } }
            with(add.supportFragmentManager.fragments.filterIsInstance<YearBottomSheetFragment>().single()) {
                assertEquals(null to app.getString(R.string.hint_anniv), requireView().findViewById<TextInputLayout>(R.id.textInputLayoutValue).hint
                        to requireView().findViewById<EditText>(R.id.textInputEditTextValue).hint.toString())
                dismiss()
            }

            // Contacts denied: the settings dialog's activity is one the app declares
            add.findViewById<View>(R.id.buttonConnectContact).performClick()
            val request = shadowOf(add).lastRequestedPermission
            add.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                intArrayOf(PackageManager.PERMISSION_DENIED))
            // Resolving through the package manager only succeeds for an activity that the app
            // declares.
            assertNotNull(app.packageManager.resolveActivity(shadowOf(add).nextStartedActivity, 0))

            // The picker gives the 14th as UTC midnight, the 13th's evening in New York
            name.setText("Ana and Bo")
            add.findViewById<View>(R.id.textViewEventDate).performClick()
            waitUntil { add.supportFragmentManager.findFragmentByTag("tag")?.view != null }
            val picker = add.supportFragmentManager.findFragmentByTag("tag") as DialogFragment
            // The 14th of the current UTC month is always shown in the picker's opening month.
            val day = LocalDate.now(ZoneOffset.UTC).withDayOfMonth(14)
            val millis = day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
            // The picker's day cells are UTC-midnight millis. firstNotNullOf throws if no grid
            // holds that day.
            val (grid, position) = picker.requireView().allViews.filterIsInstance<GridView>().firstNotNullOf { g ->
                (0 until g.count).firstOrNull { g.adapter.getItem(it) == millis }?.let { g to it }
            }
            grid.performItemClick(null, position, 0)
            picker.requireView().findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
            add.findViewById<View>(R.id.buttonSave).performClick()
            waitUntil { add.isFinishing }
            // The stored day is "14", not "13", so the picked millis are converted in UTC rather
            // than in the default zone.
            assertEquals(listOf("14", "${day.monthValue}", "${day.year}"),
                with(storedEvents().single().eventInfo) { listOf(eventDateInMonth, eventMonth, eventYear) })

            // Rotated while the year sheet shows: the re-created sheet keeps the anniversary hint
            val rotated = Robolectric.buildActivity(AddNewEventActivity::class.java, add.intent).setup()
            // A fresh activity is used for the rotation check; the sheet is opened and then the
            // activity is recreated while it shows.
            rotated.get().findViewById<View>(R.id.textViewNoYear).performClick()
            rotated.recreate()
            waitUntil { rotated.get().supportFragmentManager.fragments.any { it is YearBottomSheetFragment && it.view != null } }
            // The re-created sheet still carries the anniversary hint, not the birthday one.
            assertEquals(app.getString(R.string.hint_anniv), rotated.get().supportFragmentManager.fragments
                .filterIsInstance<YearBottomSheetFragment>().single().requireView().findViewById<EditText>(R.id.textInputEditTextValue).hint)
        }
    }
}
