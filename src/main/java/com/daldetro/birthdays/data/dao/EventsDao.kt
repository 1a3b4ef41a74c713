/*
 * Room access to Events: single and bulk writes, lookups by contact or id, observable lists and
 * blocking lists that put events of the current month first, and deletion by id.
 */
package com.daldetro.birthdays.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.daldetro.birthdays.data.model.Event
import kotlinx.coroutines.flow.Flow

@Dao
interface EventsDao {

    /**
     * IGNORE leaves an existing row untouched, and the call then returns -1 instead of a new row
     * id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(event: Event): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(eventsList: List<Event>)

    /**
     * Returns the number of rows changed, which is 0 when no row has the event's primary key.
     */
    @Update
    suspend fun update(event: Event): Int

    @Update
    suspend fun updateAll(eventsList: List<Event>): Int

    /**
     * With no wildcards in contactId, LIKE acts as equality, except that SQLite's LIKE ignores
     * ASCII case.
     */
    @Query("SELECT * FROM Events WHERE contact_id LIKE :contactId ORDER BY month, day_of_month ASC")
    suspend fun getEventsForContactWithId(contactId: String): List<Event>

    @Query("SELECT * FROM Events where id = :eventId")
    fun getEventById(eventId: Int): LiveData<Event>

    @Query("SELECT * FROM Events")
    fun getEvents(): LiveData<List<Event>>

    /**
     * The inner join drops events whose contact row is missing. Events of the current month come
     * first: in March, month 3 sorts first, then 1, 2, 4 and so on. The month comes from strftime
     * on 'now', which is UTC.
     */
    @Query("SELECT Events.* FROM Events INNER JOIN Contacts " +
            "on Events.contact_id = Contacts.id " +
            "WHERE Events.is_hidden = 0 ORDER BY CASE WHEN Events.month = CAST(strftime('%m', 'now') AS INT) THEN 0 ELSE 1 END ASC, Events.month ASC, Events.day_of_month ASC")
    fun getAllEvents(): Flow<List<Event>>

    /**
     * Uses the same ordering without the contact join. It is blocking, so call it from a
     * background thread.
     */
    @Query("SELECT * FROM Events WHERE is_hidden = 0 ORDER BY CASE WHEN month = CAST(strftime('%m', 'now') AS INT) THEN 0 ELSE 1 END ASC, month ASC, day_of_month ASC")
    fun fetchEventsForWidget(): List<Event>

    @Query("SELECT * FROM Events WHERE is_hidden = 0 ORDER BY month, day_of_month ASC")
    suspend fun fetchEvents(): List<Event>

    @Query("DELETE FROM Events WHERE id = :eventId")
    suspend fun deleteEventById(eventId: Int)

}
