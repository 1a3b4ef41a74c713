/*
 * Sends an update broadcast to the birthdays widget provider with the ids of every placed instance
 * of that widget, so each one is redrawn.
 */
package com.daldetro.birthdays.util

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.daldetro.birthdays.widget.BirthdaysWidgetProvider
import dagger.hilt.android.internal.Contexts

object WidgetUtils {
    fun pushUpdateToWidget(context: Context) {
        val widgetProvider = Intent(context, BirthdaysWidgetProvider::class.java)
        widgetProvider.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        // The ids are looked up for the provider's component through the application context, so
        // the caller may pass any context; with no widgets placed the array is empty and the
        // broadcast is still sent.
        val ids = AppWidgetManager.getInstance(Contexts.getApplication(context.applicationContext))
            .getAppWidgetIds(ComponentName(Contexts.getApplication(context.applicationContext), BirthdaysWidgetProvider::class.java))
        widgetProvider.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        context.sendBroadcast(widgetProvider)
    }
}
