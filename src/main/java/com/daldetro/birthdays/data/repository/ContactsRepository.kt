/*
 * Bridges the device contact list and the local contacts table: reads candidate contacts through
 * ContactsFetcher with the application context, then checks, updates or inserts rows.
 */
package com.daldetro.birthdays.data.repository

import android.content.Context
import com.daldetro.birthdays.data.dao.ContactsDao
import com.daldetro.birthdays.data.model.Contact
import com.daldetro.birthdays.util.contacts.ContactsFetcher
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class ContactsRepository @Inject constructor(
    @ApplicationContext private var context: Context,
    private val contactsDao: ContactsDao
){

    fun getApplicableContacts() = ContactsFetcher.getApplicableContactsList(context)

    /**
     * Counts rows with the contact's id; any count above zero means the contact is present.
     */
    fun existsInDB(contact: Contact) = contactsDao.getContactWith(contact.contactId) > 0

    suspend fun update(contact: Contact) { contactsDao.update(contact) }

    suspend fun add(contact: Contact) { contactsDao.insert(contact) }
}
