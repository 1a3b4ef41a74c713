/*
 * Draws and refreshes the birthdays widget. onUpdate builds the outer layout for each widget id
 * and applies background color, header color and header size from AppPreferences. It then binds
 * the list view to BirthdaysRemoteViewsService, whose factory supplies the rows. On an update
 * broadcast, onReceive first marks the list data of all this provider's widgets as changed, which
 * makes the factory reload events. It then hands the intent to the superclass, which dispatches
 * onUpdate.
 */
package com.daldetro.birthdays.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.widget.RemoteViews

import com.daldetro.birthdays.R
import com.daldetro.birthdays.data.model.other.AppSettings
import com.daldetro.birthdays.util.AppPreferences

/**
 * This widget class provides APIs for the widget
 */
class BirthdaysWidgetProvider : AppWidgetProvider() {

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // Each id gets its own RemoteViews, but all of them are built from the same settings, so
        // every placed widget looks identical.
        appWidgetIds.forEach {
            val remoteViews = RemoteViews(context.packageName, R.layout.birthdays_widget)
            remoteViews.apply {
                changeWidgetBackgroundColor(this)
                changeWidgetHeaderFontColor(this)
                changeWidgetHeaderTextSize(this)
                setRemoteAdapter(
                    R.id.widgetListView,
                    Intent(context, BirthdaysRemoteViewsService::class.java)
                )
            }
            // Replaces the whole view of this widget, including the list adapter binding.
            appWidgetManager.updateAppWidget(it, remoteViews)
        }
    }

    private fun changeWidgetBackgroundColor(remoteViews: RemoteViews) {
        val bgColor: Int = AppPreferences.appSettings.widgetSettings.backgroundColor
        // setBackgroundColor is called on the root view by method name, with the stored color int.
        remoteViews.setInt(R.id.widgetLayoutRoot, "setBackgroundColor", bgColor)
    }

    private fun changeWidgetHeaderFontColor(remoteViews: RemoteViews) {
        val fontColor: Int = AppPreferences.appSettings.widgetSettings.fontColor
        remoteViews.setTextColor(R.id.textViewWidgetHeader, fontColor)
    }

    private fun changeWidgetHeaderTextSize(remoteViews: RemoteViews) {
        // Uses the same mapping as the list rows (SMALL 14sp, MEDIUM 16sp, any other 20sp), so the
        // header matches the row text.
        when (AppPreferences.appSettings.widgetSettings.textSize) {
            AppSettings.WidgetSettings.TextSize.SMALL -> {
                remoteViews.setTextViewTextSize(
                    R.id.textViewWidgetHeader,
                    TypedValue.COMPLEX_UNIT_SP, 14f
                )
            }

            AppSettings.WidgetSettings.TextSize.MEDIUM ->{
                remoteViews.setTextViewTextSize(
                    R.id.textViewWidgetHeader,
                    TypedValue.COMPLEX_UNIT_SP, 16f
                )
            }
            else -> {
                remoteViews.setTextViewTextSize(
                    R.id.textViewWidgetHeader,
                    TypedValue.COMPLEX_UNIT_SP, 20f
                )
            }
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // The intent is asserted non-null, so a null intent throws. Any other action skips the
        // data refresh and goes straight to the superclass.
        if (intent!!.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE) {
            AppWidgetManager.getInstance(context).apply {
                // Notifies every widget id of this provider, not only the ids carried by the
                // broadcast.
                notifyAppWidgetViewDataChanged(
                    getAppWidgetIds(
                        ComponentName(
                            context!!,
                            BirthdaysWidgetProvider::class.java
                        )
                    ), R.id.widgetListView
                )
            }
        }
        // Runs after the data notification, so onUpdate rebinds views for data the factory has
        // already been told to reload.
        super.onReceive(context, intent)
    }
}
