package com.daldetro.birthdays.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.concurrent.TimeUnit

/**
 * A card file uploaded for sharing; the clean-up work deletes it from storage once its time to
 * live, counted from the file's creation, has passed.
 */
@Entity(tableName = "CardsToDelete")
data class CardToDelete(
    @PrimaryKey @ColumnInfo(name = "file_name") var fileName: String,
    @ColumnInfo(name = "time_file_created") var timeFileCreated: Long,
    @ColumnInfo(name = "card_ttl_timestamp") var cardTtlTimestamp: Long = timeFileCreated + CARD_TTL_MILLIS
) {
    companion object {
        val CARD_TTL_MILLIS = TimeUnit.DAYS.toMillis(7)
    }
}
