/*
 * Reads one contact's anniversary from the contacts data table and returns it as the raw
 * start-date string. It returns an empty string when the contact has none, and callers treat that
 * empty string as "no anniversary".
 */
package com.daldetro.birthdays.util.contacts

import android.content.ContentResolver
import android.database.Cursor
import android.provider.ContactsContract

object AnniversaryFetcher {

    fun getContactAnniversary(contentResolver: ContentResolver, contactId: String): String {
        var anniversary = ""
        val eventsCursor: Cursor? = contentResolver.query(
            ContactsContract.Data.CONTENT_URI, arrayOf(
                ContactsContract.CommonDataKinds.Event.START_DATE,
                ContactsContract.CommonDataKinds.Event.TYPE, ContactsContract.Data.MIMETYPE
            ), "${ContactsContract.CommonDataKinds.Event.TYPE}=${ContactsContract.CommonDataKinds.Event.TYPE_ANNIVERSARY} and " +
                    "${ContactsContract.Data.MIMETYPE} = '${ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE}' " +
                    "and ${ContactsContract.CommonDataKinds.Event.CONTACT_ID} = ?", arrayOf(contactId),
            ContactsContract.Contacts.DISPLAY_NAME
        )

        eventsCursor?.let {
            if (it.count > 0) {
                // Each matching row overwrites the value before it, so when a contact has several
                // anniversary events the row that comes last in display-name order is returned. A
                // null cursor or zero rows keeps the empty default.
                while(it.moveToNext()) anniversary = it.getString(it.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Event.START_DATE))
            }
            it.close()
        }

        return anniversary
    }
}
