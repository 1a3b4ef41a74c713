/*
 * Room access to the Contacts table, with typed inserts and updates, a raw-SQL escape hatch, a
 * Flow of all rows and an existence count by id.
 */
package com.daldetro.birthdays.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SupportSQLiteQuery
import com.daldetro.birthdays.data.model.Contact
import kotlinx.coroutines.flow.Flow

@Dao
interface ContactsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(contact: Contact)

    @Update
    suspend fun update(contact: Contact)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(contactsList: List<Contact>)

    /**
     * Runs SQL built by the caller, which Room cannot check at compile time.
     */
    @RawQuery
    fun insertDataRawFormat(query: SupportSQLiteQuery): Boolean

    @Query("SELECT * FROM Contacts")
    fun getAllContacts(): Flow<List<Contact>>

    /**
     * Returns the number of rows with this id, where 0 means the contact is absent. It blocks, so
     * call it off the main thread.
     */
    @Query("SELECT COUNT(*) FROM Contacts WHERE id=:contactId")
    fun getContactWith(contactId: String): Int

}
