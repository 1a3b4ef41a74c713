/*
 * Tells Hilt how to build the app's Room database, its DAOs and the billing manager, each as one
 * instance for the whole application. The database provider has to run first, because each DAO
 * provider takes the AppDatabase as a parameter and just returns one of its DAO properties. As a
 * result, all DAOs come from the same database instance. The billing manager is built separately,
 * from the application context alone.
 */
package com.daldetro.birthdays.di.modules

import android.content.Context
import androidx.room.Room
import com.daldetro.birthdays.data.dao.CardsDao
import com.daldetro.birthdays.data.dao.ContactsDao
import com.daldetro.birthdays.data.dao.CustomWishDao
import com.daldetro.birthdays.data.dao.EventsDao
import com.daldetro.birthdays.data.dao.GiftsDao
import com.daldetro.birthdays.data.dao.NotesDao
import com.daldetro.birthdays.data.database.AppDatabase
import com.daldetro.birthdays.util.billing.BillingManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    @Singleton
    fun providesAppDatabase(
        @ApplicationContext context: Context
    ): AppDatabase {
        // The database file is named birthdays_db, so changing this name would make Room open a
        // new, empty database instead of the existing data.
        return Room.databaseBuilder(
            context, AppDatabase::class.java,
            "birthdays_db"
        )
            .build()
    }

    @Provides
    @Singleton
    fun providesEventsDao(database: AppDatabase): EventsDao {
        return database.eventsDao
    }

    @Provides
    @Singleton
    fun providesContactsDao(database: AppDatabase): ContactsDao {
        return database.contactsDao
    }

    @Provides
    @Singleton
    fun providesNotesDao(database: AppDatabase): NotesDao {
        return database.notesDao
    }

    @Provides
    @Singleton
    fun providesGiftsDao(database: AppDatabase): GiftsDao {
        return database.giftsDao
    }

    @Provides
    @Singleton
    fun providesCardsDao(database: AppDatabase): CardsDao {
        return database.cardsDao
    }

    @Provides
    @Singleton
    fun providesCustomWishesDao(database: AppDatabase): CustomWishDao {
        return database.customWishesDao
    }

    @Provides
    @Singleton
    fun providesBillingManager(
        @ApplicationContext context: Context
    ): BillingManager {
        // Built from the application context rather than an activity, so this long-lived singleton
        // does not keep any screen alive.
        return BillingManager(context)
    }

}
