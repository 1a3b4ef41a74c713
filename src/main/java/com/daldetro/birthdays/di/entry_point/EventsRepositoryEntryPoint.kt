/*
 * Exposes the application-wide EventsRepository from Hilt's singleton component to code that Hilt
 * does not inject directly.
 */
package com.daldetro.birthdays.di.entry_point

import com.daldetro.birthdays.data.repository.EventsRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface EventsRepositoryEntryPoint {
    fun eventsRepository(): EventsRepository
}
