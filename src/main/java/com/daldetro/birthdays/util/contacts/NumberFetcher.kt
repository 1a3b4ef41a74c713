/*
 * Returns a contact's phone number from the phone data table, or an empty string when the contact
 * has no number.
 */
package com.daldetro.birthdays.util.contacts

import android.content.ContentResolver
import android.provider.ContactsContract

object NumberFetcher {

    fun getContactNumber(contentResolver: ContentResolver, contactId: String): String {
        var number = ""
        val phoneNumberCursor = contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, arrayOf(
                ContactsContract.CommonDataKinds.Phone.NUMBER, ), "${ContactsContract.CommonDataKinds.Phone.CONTACT_ID} = ?", arrayOf(contactId), null
        )

        phoneNumberCursor?.let {
            if (it.count > 0) {
                // When a contact has several numbers, each row overwrites the one before it, so
                // the last row in provider order is returned; the query gives no sort order.
                while(it.moveToNext()) number = it.getString(it.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER))
            }
            it.close()
        }

        return number
    }

}
