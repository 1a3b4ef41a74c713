/*
 * Hilt-injected service that gives the widget's list host a new BirthdaysRemoteViewsFactory, built
 * from the application context and the injected repository. The incoming intent is ignored.
 */
package com.daldetro.birthdays.widget

import android.content.Intent
import android.widget.RemoteViewsService

import com.daldetro.birthdays.data.repository.EventsRepository

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class BirthdaysRemoteViewsService: Hilt_BirthdaysRemoteViewsService() {

    @Inject
    lateinit var eventsRepository: EventsRepository

    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {
        return BirthdaysRemoteViewsFactory(applicationContext, eventsRepository)
    }
}
