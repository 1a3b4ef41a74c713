/*
 * Finds a contact's phone number under one specific account type in two steps. First it lists the
 * contact's raw contacts whose account type equals the literal in the selection. Then it reads the
 * phone numbers stored under each of those raw contacts. An empty string comes back when no raw
 * contact or number matches.
 */
package com.daldetro.birthdays.util.contacts

import android.content.ContentResolver
import android.provider.ContactsContract

object WhatsappFetcher {

    fun getContactWhatsappNumber(contentResolver: ContentResolver, contactId: String): String {
        var whatsappNumber = ""
        val rawContentCursor = contentResolver.query(
            ContactsContract.RawContacts.CONTENT_URI, arrayOf(
                ContactsContract.RawContacts._ID, ContactsContract.RawContacts.ACCOUNT_TYPE
            ), "${ContactsContract.CommonDataKinds.Phone.CONTACT_ID} = ? and ${ContactsContract.RawContacts.ACCOUNT_TYPE} = 'com.whatsapp'", arrayOf(contactId), null
        )
        rawContentCursor?.let {
            if (it.count > 0) {
                while(it.moveToNext()) {
                    val rawContactId = it.getString(it.getColumnIndexOrThrow(ContactsContract.RawContacts._ID))

                    // Each raw contact's lookup replaces the previous result, even with an empty
                    // string, so only the last raw contact's value is returned.
                    whatsappNumber = fetchWhatsappNumberFromDataTable(contentResolver, rawContactId)
                }
            }
            it.close()
        }

        return whatsappNumber
    }

    /**
     * Filters phone rows by raw contact id rather than by contact id, so numbers held under the
     * contact's other accounts are excluded; the last matching row wins.
     */
    private fun fetchWhatsappNumberFromDataTable(contentResolver: ContentResolver, rawContactId: String): String {
        var whatsappNumber = ""
        val phoneNumberCursor = contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, arrayOf(
                ContactsContract.CommonDataKinds.Phone.NUMBER, ), "${ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID} = ?", arrayOf(rawContactId), null
        )
        phoneNumberCursor?.let {
            if (it.count > 0) {
                while(it.moveToNext()) whatsappNumber = it.getString(it.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER))
            }
            it.close()
        }

        return whatsappNumber
    }
}
