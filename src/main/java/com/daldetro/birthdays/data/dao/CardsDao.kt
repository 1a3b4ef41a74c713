/*
 * Room access to stored cards and to a queue of cards waiting to be deleted, in which each entry
 * carries a ttl timestamp.
 */
package com.daldetro.birthdays.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.daldetro.birthdays.data.model.Card
import com.daldetro.birthdays.data.model.CardToDelete

@Dao
interface CardsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(cardsList: List<Card>)

    /**
     * REPLACE means that queuing a card again under the same key overwrites the earlier entry.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCardToBeDeleted(cardToDelete: CardToDelete)

    @Query("SELECT * FROM Cards")
    fun getCards(): LiveData<List<Card>>

    /**
     * Inclusive cutoff: a ttl of 1000 is returned when currentTimeStamp is 1000. This is not a
     * suspend function, so call it off the main thread.
     */
    @Query("SELECT * FROM CardsToDelete WHERE card_ttl_timestamp <= :currentTimeStamp")
    fun getCardsToBeDeleted(currentTimeStamp: Long): List<CardToDelete>

    @Delete
    fun deleteCardFromLocalDB(card: CardToDelete)
}
