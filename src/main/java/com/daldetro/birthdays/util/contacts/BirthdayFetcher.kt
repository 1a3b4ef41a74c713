/*
 * Reads one contact's birthday from the contacts data table and returns it as the raw start-date
 * string. It returns an empty string when the contact has none, and callers treat that empty
 * string as "no birthday".
 */
package com.daldetro.birthdays.util.contacts

import android.content.ContentResolver
import android.database.Cursor
import android.provider.ContactsContract

object BirthdayFetcher {

    fun getContactBirthday(contentResolver: ContentResolver, contactId: String): String {
        var birthday = ""
        val eventsCursor: Cursor? = contentResolver.query(
            ContactsContract.Data.CONTENT_URI, arrayOf(
                ContactsContract.CommonDataKinds.Event.START_DATE,
                ContactsContract.CommonDataKinds.Event.TYPE, ContactsContract.Data.MIMETYPE
            ), "${ContactsContract.CommonDataKinds.Event.TYPE}=${ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY} and " +
                    "${ContactsContract.Data.MIMETYPE} = '${ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE}' " +
                    "and ${ContactsContract.CommonDataKinds.Event.CONTACT_ID} = ?", arrayOf(contactId),
            ContactsContract.Contacts.DISPLAY_NAME
        )

        eventsCursor?.let {
            if (it.count > 0) {
                // Each matching row overwrites the value before it, so when a contact has several
                // birthday events the last row in display-name order is returned. A null cursor or
                // zero rows leaves the empty default.
                while(it.moveToNext()) birthday = it.getString(it.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Event.START_DATE))
            }
            it.close()
        }

        return birthday
    }
}
