/*
 * Room access that bulk-saves gift categories and observes the whole table as LiveData.
 */
package com.daldetro.birthdays.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.daldetro.birthdays.data.model.GiftCategory

@Dao
interface GiftsDao {
    /**
     * REPLACE overwrites categories whose primary key already exists.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(giftsCategoryList: List<GiftCategory>)

    @Query("SELECT * FROM GiftCategory")
    fun getGiftCategories(): LiveData<List<GiftCategory>>
}
