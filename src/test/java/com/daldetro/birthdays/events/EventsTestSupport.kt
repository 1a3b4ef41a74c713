package com.daldetro.birthdays.events

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQueryBuilder
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract.CommonDataKinds.Event as ContactEvent
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.allViews
import com.daldetro.birthdays.data.model.Contact
import com.daldetro.birthdays.eventsRepository
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import java.util.TimeZone

/**
 * Test-only contacts provider: contacts, raw contacts and their data rows (events, phones) in an
 * in-memory SQLite database, answering the URIs and columns that the app's fetchers query.
 */
class FakeContactsProvider : ContentProvider() {
    private val db: SQLiteDatabase = SQLiteDatabase.create(null).apply {
        execSQL("CREATE TABLE contacts(_id INTEGER PRIMARY KEY, display_name TEXT, photo_thumb_uri TEXT, photo_uri TEXT)")
        execSQL("CREATE TABLE raw_contacts(_id INTEGER PRIMARY KEY, contact_id INTEGER, account_type TEXT)")
        execSQL("CREATE TABLE data_rows(_id INTEGER PRIMARY KEY, raw_contact_id INTEGER, mimetype TEXT, data1 TEXT, data2 INTEGER)")
        execSQL("CREATE VIEW data AS SELECT d.*, r.contact_id, c.display_name, c.photo_thumb_uri, c.photo_uri FROM data_rows d " +
                "JOIN raw_contacts r ON r._id = d.raw_contact_id JOIN contacts c ON c._id = r.contact_id")
    }

    override fun onCreate() = true

    /** Adds a contact with the given dates and numbers; returns the id of its phone row (or -1). */
    fun add(id: Long, name: String, birthday: String? = null, anniversary: String? = null,
            phone: String? = null, whatsapp: String? = null): Long {
        db.execSQL("INSERT OR REPLACE INTO contacts VALUES(?, ?, NULL, NULL)", arrayOf(id, name))
        db.execSQL("INSERT OR REPLACE INTO raw_contacts VALUES(?, ?, 'com.google')", arrayOf(id, id))
        db.delete("data_rows", "raw_contact_id = ?", arrayOf("$id"))
        fun row(raw: Long, mime: String, value: String?, type: Int) = value?.let {
            db.insert("data_rows", null, ContentValues().apply {
                put("raw_contact_id", raw); put("mimetype", mime); put("data1", it); put("data2", type)
            })
        } ?: -1L
        row(id, ContactEvent.CONTENT_ITEM_TYPE, birthday, ContactEvent.TYPE_BIRTHDAY)
        row(id, ContactEvent.CONTENT_ITEM_TYPE, anniversary, ContactEvent.TYPE_ANNIVERSARY)
        val phoneRow = row(id, Phone.CONTENT_ITEM_TYPE, phone, Phone.TYPE_MOBILE)
        if (whatsapp != null) {
            db.execSQL("INSERT OR REPLACE INTO raw_contacts VALUES(?, ?, 'com.whatsapp')", arrayOf(id + 1000, id))
            row(id + 1000, Phone.CONTENT_ITEM_TYPE, whatsapp, Phone.TYPE_MOBILE)
        }
        return phoneRow
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor {
        val path = uri.pathSegments
        val builder = SQLiteQueryBuilder().apply { tables = if (path[0] == "data") "data" else path[0] }
        when {
            path[0] != "data" || path.size == 1 -> {}
            path[1] == "phones" -> builder.appendWhere("mimetype = '${Phone.CONTENT_ITEM_TYPE}'")
            else -> builder.appendWhere("_id = ${path[1].toLong()}")
        }
        return builder.query(db, projection, selection, args, null, null, sortOrder)
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

/** The latest dialog (an AppCompat AlertDialog); [press] clicks a button and runs the posted click. */
fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

fun AlertDialog.press(which: Int) {
    getButton(which).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Stores a synced contact's events through the app's repository, as the contacts sync does. */
fun storeContact(contact: Contact) = runBlocking { eventsRepository().addEventsFor(contact) }

fun storedEvents() = runBlocking { eventsRepository().fetchEvents() }

/** A contacts-style date ("yyyy-MM-dd") [daysFromToday] away from today, in the given year. */
fun dateFromToday(daysFromToday: Long, year: Int = 2000): String =
    LocalDate.now().plusDays(daysFromToday).withYear(year).toString()

/** Every text shown under [view], in layout order. */
fun View.texts(): List<String> = allViews.filterIsInstance<TextView>().map { it.text.toString() }.toList()

/** Runs [block] with the default time zone set to [id], then puts the earlier one back. */
fun inTimeZone(id: String, block: () -> Unit) = inTimeZone(TimeZone.getTimeZone(id), block)

fun inTimeZone(zone: TimeZone, block: () -> Unit) {
    val earlier = TimeZone.getDefault()
    TimeZone.setDefault(zone)
    try {
        block()
    } finally {
        TimeZone.setDefault(earlier)
    }
}
