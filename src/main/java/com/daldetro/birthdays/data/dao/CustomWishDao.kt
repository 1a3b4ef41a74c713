/*
 * Room access that bulk-saves custom wishes and observes them all as LiveData.
 */
package com.daldetro.birthdays.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.daldetro.birthdays.data.model.CustomWish

@Dao
interface CustomWishDao {

    /**
     * REPLACE overwrites rows whose primary key already exists.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(customWishesList: List<CustomWish>)

    @Query("SELECT * FROM CustomWishes")
    fun getAllCustomWishes(): LiveData<List<CustomWish>>
}
