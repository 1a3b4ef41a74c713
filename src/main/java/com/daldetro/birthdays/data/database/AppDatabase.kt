/*
 * Declares the single Room database, version 1, that holds the seven entity tables. It exposes one
 * DAO per domain, and Room generates the DAO implementations. Cards and CardToDelete both go
 * through cardsDao.
 */
package com.daldetro.birthdays.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.daldetro.birthdays.data.dao.CardsDao
import com.daldetro.birthdays.data.dao.ContactsDao
import com.daldetro.birthdays.data.dao.CustomWishDao
import com.daldetro.birthdays.data.dao.EventsDao
import com.daldetro.birthdays.data.dao.GiftsDao
import com.daldetro.birthdays.data.dao.NotesDao
import com.daldetro.birthdays.data.model.Card
import com.daldetro.birthdays.data.model.CardToDelete
import com.daldetro.birthdays.data.model.Contact
import com.daldetro.birthdays.data.model.CustomWish
import com.daldetro.birthdays.data.model.Event
import com.daldetro.birthdays.data.model.GiftCategory
import com.daldetro.birthdays.data.model.Note

/**
 * With exportSchema false, no schema file is written. Any change to an entity needs a version bump
 * and a migration, or Room will fail when it opens an existing database.
 */
@Database(
    entities = [Card::class,
        CustomWish::class,
        Contact::class,
        Event::class,
        Note::class,
        CardToDelete::class,
        GiftCategory::class],
    version = 1, exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {

    /**
     * Room generates each abstract DAO getter.
     */
    abstract val cardsDao: CardsDao

    abstract val customWishesDao: CustomWishDao

    abstract val contactsDao: ContactsDao

    abstract val eventsDao: EventsDao

    abstract val notesDao: NotesDao

    abstract val giftsDao: GiftsDao
}
