/*
 * Exposes the application-wide CardsRepository from Hilt's singleton component to code that Hilt
 * does not inject directly.
 */
package com.daldetro.birthdays.di.entry_point

import com.daldetro.birthdays.data.repository.CardsRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface CardsRepositoryEntryPoint {
    fun cardsRepository(): CardsRepository
}
