/*
 * Supplies the rows of the birthdays widget's list. onDataSetChanged pulls events from the
 * repository, sorts and transforms them, and caches the result in listOfEvents. getCount and
 * getViewAt then read only that cached list. Each row is built from list_item_widget and filled by
 * five private helpers, which read the AppPreferences widget settings each time, so a row reflects
 * the settings at the moment it is built. Rows are empty until the host first calls
 * onDataSetChanged.
 */
package com.daldetro.birthdays.widget

import android.content.Context
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import com.daldetro.birthdays.R
import com.daldetro.birthdays.data.model.Event
import com.daldetro.birthdays.data.model.other.AppSettings
import com.daldetro.birthdays.data.model.other.EventType
import com.daldetro.birthdays.data.repository.EventsRepository
import com.daldetro.birthdays.util.AppPreferences
import com.daldetro.birthdays.util.SortUtils
import com.bumptech.glide.Glide

import java.util.concurrent.ExecutionException
import javax.inject.Inject

class BirthdaysRemoteViewsFactory @Inject constructor(
    private val context: Context,
    private val eventsRepository: EventsRepository
) :
    RemoteViewsService.RemoteViewsFactory {

    /**
     * Starts empty, so getCount returns 0 until onDataSetChanged runs; it is only ever replaced
     * whole, never changed in place.
     */
    private var listOfEvents: List<Event> = emptyList()

    override fun onCreate() {

    }

    override fun onDataSetChanged() {
        // Events are sorted first, and transformEvents then works on the sorted list; whatever it
        // returns is exactly what getCount counts and getViewAt indexes.
        listOfEvents =
            SortUtils.transformEvents(SortUtils.sortEvents(eventsRepository.fetchEventsForWidget()))
    }

    override fun onDestroy() {

    }

    override fun getCount(): Int = listOfEvents.size

    override fun getViewAt(position: Int): RemoteViews {
        // position must lie in 0 until getCount(); an index outside the cached list throws.
        val currentEvent = listOfEvents[position]
        val remoteViews = RemoteViews(context.packageName, R.layout.list_item_widget)
        // The helpers set separate properties (color, size, text, image), so their order does not
        // change the finished row.
        remoteViews.apply {
            handleWidgetTextColor(this)
            handleWidgetFontSize(this)
            handleWidgetContactName(currentEvent, this)
            handleWidgetDaysRemaining(currentEvent, this)
            handleWidgetItemImage(currentEvent, this)
        }
        return remoteViews
    }

    // The individual handling methods
    private fun handleWidgetTextColor(remoteView: RemoteViews) {
        // One color goes to both text views, so name and days-remaining text always match.
        AppPreferences.appSettings.widgetSettings.fontColor.let {
            remoteView.setTextColor(R.id.textViewContactName, it)
            remoteView.setTextColor(R.id.textViewDaysRemaining, it)
        }
    }

    private fun handleWidgetFontSize(remoteView: RemoteViews) {
        // Maps the setting to sp sizes: SMALL gives 14, MEDIUM 16, and any other value 20. Both
        // text views always get the same size.
        when (AppPreferences.appSettings.widgetSettings.textSize) {
            AppSettings.WidgetSettings.TextSize.SMALL -> {
                remoteView.setTextViewTextSize(
                    R.id.textViewContactName,
                    TypedValue.COMPLEX_UNIT_SP,
                    14f
                )
                remoteView.setTextViewTextSize(
                    R.id.textViewDaysRemaining,
                    TypedValue.COMPLEX_UNIT_SP,
                    14f
                )
            }

            AppSettings.WidgetSettings.TextSize.MEDIUM -> {
                remoteView.setTextViewTextSize(
                    R.id.textViewContactName,
                    TypedValue.COMPLEX_UNIT_SP,
                    16f
                )
                remoteView.setTextViewTextSize(
                    R.id.textViewDaysRemaining,
                    TypedValue.COMPLEX_UNIT_SP,
                    16f
                )
            }

            else -> {
                remoteView.setTextViewTextSize(
                    R.id.textViewContactName,
                    TypedValue.COMPLEX_UNIT_SP,
                    20f
                )
                remoteView.setTextViewTextSize(
                    R.id.textViewDaysRemaining,
                    TypedValue.COMPLEX_UNIT_SP,
                    20f
                )
            }
        }
    }

    private fun handleWidgetContactName(event: Event, remoteView: RemoteViews) {
        // This is null when the event has no contact, and the null is then passed on as the row
        // text.
        var eventDisplayName: String? = event.contact?.contactName
        // Only anniversaries replace the bare name with the formatted resource string; every other
        // event type shows the name alone.
        if (event.eventInfo.eventType == EventType.ANNIVERSARY) eventDisplayName = String.format(
            context.resources.getString(R.string.anniversary_with_args_for_widget),
            event.contact?.contactName
        )

        remoteView.setTextViewText(R.id.textViewContactName, eventDisplayName)
    }

    private fun handleWidgetDaysRemaining(event: Event, remoteView: RemoteViews) {
        // isEventToday takes precedence over daysRemaining, so a same-day event shows the fixed
        // word instead of a count.
        if (event.isEventToday) remoteView.setTextViewText(
            R.id.textViewDaysRemaining,
            "today"
        )
        else remoteView.setTextViewText(R.id.textViewDaysRemaining, event.daysRemaining)
    }

    private fun handleWidgetItemImage(event: Event, remoteView: RemoteViews) {
        // The thumbnail is preferred. The full image URI is used only when the thumbnail is null
        // or empty; for example, an empty thumbnail with a non-empty image URI loads the image
        // URI.
        val contactImageUri = if (event.contact?.contactThumbnailUri.isNullOrEmpty()) {
            event.contact?.contactImageUri
        } else {
            event.contact?.contactThumbnailUri
        }
        // With the setting off, the image view is hidden whatever the contact has. With it on and
        // no usable URI, the default avatar is shown.
        if (AppPreferences.appSettings.widgetSettings.profileImageOn) {
            if (contactImageUri != null && contactImageUri.isNotEmpty()) {
                // Glide's submit().get() blocks until the bitmap is loaded and must not be called
                // on the main thread. getViewAt runs on a binder thread, so blocking is allowed
                // here. A failed load throws from get(), and the row shows the default avatar.
                try {
                    remoteView.setImageViewBitmap(
                        R.id.imageViewContactPic,
                        Glide.with(context).asBitmap().circleCrop().load(
                            Uri.parse(contactImageUri)
                        ).submit().get()
                    )
                } catch (e: ExecutionException) {
                    // Only ExecutionException is caught here; it falls back to the same avatar as
                    // a missing URI.
                    remoteView.setImageViewResource(R.id.imageViewContactPic, R.drawable.ic_avatar)
                }
            } else {
                remoteView.setImageViewResource(
                    R.id.imageViewContactPic,
                    R.drawable.ic_avatar
                )
            }
        } else {
            remoteView.setViewVisibility(R.id.imageViewContactPic, View.GONE)
        }
    }

    /**
     * Returning null leaves the host to show its default loading view.
     */
    override fun getLoadingView(): RemoteViews? = null

    /**
     * Every row inflates list_item_widget, so there is one view type.
     */
    override fun getViewTypeCount(): Int = 1

    /**
     * The row position serves as its id.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun hasStableIds(): Boolean = true
}
