/*
 * Builds Contact records from the device contacts provider, either for one contact picked by URI
 * or for every contact that has a birthday or an anniversary. Both paths read the id, display name
 * and photo URIs from a contact row. They then call the birthday, anniversary, number and
 * account-number fetchers, each of which runs its own query keyed by the contact id. Each fetcher
 * returns an empty string when nothing matches. The list path runs two queries per contact before
 * filtering and two more for each contact it keeps, so its work grows with the size of the address
 * book.
 */
package com.daldetro.birthdays.util.contacts

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import com.daldetro.birthdays.data.model.Contact

object ContactsFetcher {

    fun getApplicableContactsList(context: Context) : List<Contact> {
        val contentResolver = context.contentResolver

        return getContactsWithBirthdaysAndAnniversaries(contentResolver)
    }

    /**
     * Returns null when the URI is null, when the query gives no cursor, or when the cursor has no
     * rows. Only the first row is used, and missing photo URIs become empty strings in the record.
     */
    fun getContact(contentResolver: ContentResolver, contactUri: Uri?) : Contact? {
        var contact: Contact? = null

        contactUri?.let {
            val phones: Cursor? = contentResolver.query(
                it, arrayOf(ContactsContract.Data.CONTACT_ID,
                    ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.PHOTO_THUMBNAIL_URI, ContactsContract.Contacts.PHOTO_URI), null,
                null, null)

            phones?.use {
                if(it.moveToNext()) {
                    // Reads the Data.CONTACT_ID column, so the URI must resolve to rows that
                    // expose it; getColumnIndexOrThrow throws if the column is absent.
                    val contactId = it.getString(it.getColumnIndexOrThrow(ContactsContract.Data.CONTACT_ID))
                    val contactName = it.getString(it.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME))
                    val contactPhotoThumbUri = it.getString(it.getColumnIndexOrThrow(ContactsContract.Contacts.PHOTO_THUMBNAIL_URI))
                    val contactPhotoUri = it.getString(it.getColumnIndexOrThrow(ContactsContract.Contacts.PHOTO_URI))

                    val contactBirthday = BirthdayFetcher.getContactBirthday(contentResolver, contactId)
                    val contactAnniversary = AnniversaryFetcher.getContactAnniversary(contentResolver, contactId)
                    val contactNumber = NumberFetcher.getContactNumber(contentResolver, contactId)
                    val contactWhatsappNumber = WhatsappFetcher.getContactWhatsappNumber(contentResolver, contactId)

                    it.close()

                    contact = Contact(
                        contactId,
                        contactName,
                        contactBirthday,
                        contactNumber,
                        contactWhatsappNumber,
                        contactAnniversary,
                        contactPhotoThumbUri ?: "",
                        contactPhotoUri ?: ""
                    )
                }
            }
        }

        return contact
    }

    /**
     * Walks every contact sorted by display name with locale-aware collation. It keeps only those
     * whose birthday or anniversary string is non-empty, so the returned list follows that sorted
     * order.
     */
    private fun getContactsWithBirthdaysAndAnniversaries(contentResolver: ContentResolver) : List<Contact> {
        val contactList = arrayListOf<Contact>()
        val phones: Cursor? = contentResolver.query(
            ContactsContract.Contacts.CONTENT_URI, arrayOf(ContactsContract.Contacts._ID,
                ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.PHOTO_THUMBNAIL_URI, ContactsContract.Contacts.PHOTO_URI), null,
            null, ContactsContract.Contacts.DISPLAY_NAME + " COLLATE LOCALIZED ASC")

        phones?.let {
            while (it.moveToNext()) {
                val id = it.getString(it.getColumnIndexOrThrow(ContactsContract.Contacts._ID))
                val name = it.getString(it.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME))
                val contactPhotoThumbUri = it.getString(it.getColumnIndexOrThrow(ContactsContract.Contacts.PHOTO_THUMBNAIL_URI))
                val contactPhotoUri = it.getString(it.getColumnIndexOrThrow(ContactsContract.Contacts.PHOTO_URI))

                val contactBirthday = BirthdayFetcher.getContactBirthday(contentResolver, id)
                val contactAnniversary = AnniversaryFetcher.getContactAnniversary(contentResolver, id)

                if (contactBirthday.isNotEmpty() || contactAnniversary.isNotEmpty()) {

                    // The number lookups run only for contacts that were kept, which saves two
                    // queries for every contact that has neither date.
                    val contactNumber = NumberFetcher.getContactNumber(contentResolver, id)
                    val contactWhatsappNumber = WhatsappFetcher.getContactWhatsappNumber(contentResolver, id)

                    val contact = Contact(
                        id, name, contactBirthday, contactNumber, contactWhatsappNumber, contactAnniversary,
                        contactPhotoThumbUri ?: "", contactPhotoUri ?: ""
                    )

                    contactList.add(contact)
                }
            }

            it.close()
        }

        return contactList
    }

}
