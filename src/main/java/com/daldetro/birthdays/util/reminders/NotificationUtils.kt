/*
 * Builds the notifications posted for events and registers the channel they use. The worker calls
 * buildReminderNotification for an event that falls today and buildEarlyReminderNotification for
 * one a set number of days ahead. Both builders add the contact's photo when it loads and open
 * HomeActivity on tap, except that the day-of notice opens WhatsApp when one-tap wishes are on.
 * Both post to the single channel id in primaryChannelId. On Android 8 and later
 * createNotificationChannel must run before anything is posted, because the system drops
 * notifications aimed at a channel that does not exist.
 */
package com.daldetro.birthdays.util.reminders

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat

import com.daldetro.birthdays.R
import com.daldetro.birthdays.data.model.Event
import com.daldetro.birthdays.data.model.other.EventType
import com.daldetro.birthdays.ui.home.activity.HomeActivity
import com.daldetro.birthdays.util.AppPreferences
import com.daldetro.birthdays.util.ImageFetcher

object NotificationUtils {
    /**
     * The channel created in createNotificationChannel and both builders share this id, so
     * changing it in one place alone would point notifications at an unregistered channel.
     */
    private const val primaryChannelId = "primary_notification_channel"

    /**
     * A null result from ImageFetcher leaves the builders without a large icon.
     */
    private fun getNotificationLargeIcon(appContext: Context, uri: String): Bitmap? =
        ImageFetcher.getImageFromUri(appContext, uri)


    private fun getNotificationSmallIcon() = R.drawable.ic_notification_small

    /**
     * Only BIRTHDAY gets the birthday title, and every other event type is labelled as an
     * anniversary.
     */
    private fun getContentTitle(appContext: Context, event: Event) =
        when (event.eventInfo.eventType) {
            EventType.BIRTHDAY -> appContext.getString(R.string.birthday)
            else -> appContext.getString(R.string.anniversary)
        }

    /**
     * Fills the contact's name into the string resource for the type, using the same
     * birthday-or-anniversary split as getContentTitle.
     */
    private fun getContentText(appContext: Context, event: Event) =
        when (event.eventInfo.eventType) {
            EventType.BIRTHDAY -> {
                appContext.getString(
                    R.string.its_contact_names_birthday,
                    event.contact?.contactName
                )
            }
            else -> {
                appContext.getString(
                    R.string.its_contact_names_anniversary,
                    event.contact?.contactName
                )
            }
        }

    /**
     * Only four lead times have text: 28, 7, 5 and 2 days. For example, a birthday 7 days away
     * gives the birthday title followed by ": 1 week from today". Any other value, such as 3,
     * yields an empty string, so the early notification shows only its title.
     */
    private fun getEarlyReminderContentText(appContext: Context, event: Event, daysRemaining: Int): String {
        return when (daysRemaining) {
            28 -> {
                "${getContentTitle(appContext, event)}: 4 weeks from today"
            }
            7 -> {
                "${getContentTitle(appContext, event)}: 1 week from today"
            }
            5 -> {
                "${getContentTitle(appContext, event)}: 5 days from today"
            }
            2 -> {
                "${getContentTitle(appContext, event)}: 2 days from today"
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Builds the day-of notification, whose tap target and optional action button both follow the
     * one-tap-wishes setting as it stands at build time.
     */
    fun buildReminderNotification(
        appContext: Context,
        event: Event,
        notificationId: Int
    ): Notification {

        val sendOneTapWishes = AppPreferences.appSettings.notificationSettings.oneTapWishesOn
        val whatsAppNumber = event.contact?.contactWhatsappNumber
        // With one-tap wishes on, the intent opens a chat to the contact's WhatsApp number through
        // an smsto: URI limited to the com.whatsapp package, and otherwise it opens HomeActivity.
        val intent = when (sendOneTapWishes) {
            true -> {
                val uri = Uri.parse("smsto:$whatsAppNumber" + "?body=")
                Intent(Intent.ACTION_SENDTO, uri).apply {
                    setPackage("com.whatsapp")
                }
            }
            else -> {
                /**
                 * Start the app activity when tapped
                 */
                Intent(appContext, HomeActivity::class.java)
            }
        }

        // The notification id doubles as the request code, so each event gets its own
        // PendingIntent rather than matching another event's. This one PendingIntent serves both
        // the tap and the send button.
        val pendingIntent = PendingIntent.getActivity(
            appContext,
            notificationId,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )

        /**
         * Use the contact's image, if there is one, as the largeIcon for the event notification.
         */
        var contactImageUri: String? = null
        event.contact?.let {
            it.contactImageUri?.let { imageUri ->
                contactImageUri = imageUri
            }
        }

        // Elvis binds tighter than ">", so this reads (length ?: 0) > 0, and a null or empty URI
        // skips image loading.
        val largeIcon = when (contactImageUri != null && (contactImageUri?.length ?: 0 > 0)) {
            true -> getNotificationLargeIcon(appContext, contactImageUri!!)
            else -> null
        }

        /**
         * Set the value for the action button text
         */
        val actionButtonText: String
        when (sendOneTapWishes) {
            true -> {
                actionButtonText = appContext.resources.getString(R.string.send_wishes)
            }
            false -> {
                actionButtonText = ""
            }
        }

        /**
         * Once all the parts are created, Notification can be created
         */
        val notificationBuilder = NotificationCompat
            .Builder(appContext, primaryChannelId)
            .setSmallIcon(getNotificationSmallIcon())
            .run {
                // Both branches of run return the builder, so the chain continues whether or not a
                // photo was found.
                if (largeIcon != null) {
                    setLargeIcon(largeIcon)
                }
                else {
                    this
                }
            }
            .setContentTitle(getContentTitle(appContext, event))
            .setContentText(getContentText(appContext, event))
            .setContentIntent(pendingIntent)
            .run {
                // Adds a send-wishes button that fires the same WhatsApp intent as a tap; when the
                // setting is off the builder passes through unchanged.
                when (sendOneTapWishes) {
                    true -> addAction(
                        R.drawable.ic_send_24,
                        actionButtonText,
                        pendingIntent
                    )
                    false -> this
                }
            }
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setDefaults(NotificationCompat.DEFAULT_ALL)

        return notificationBuilder.build()
    }

    /**
     * Builds the advance notice for an upcoming event. It always opens HomeActivity and has no
     * action button. Its title is the contact's name and its body is the lead-time text.
     */
    fun buildEarlyReminderNotification(
        appContext: Context,
        event: Event,
        notificationId: Int,
        daysRemaining: Int
    ): Notification {
        val intent = Intent(appContext, HomeActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(
            appContext,
            notificationId,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )

        /**
         * Use the contact's image, if there is one, as the largeIcon for the event notification.
         */
        var contactImageUri: String? = null
        event.contact?.let {
            it.contactImageUri?.let { imageUri ->
                contactImageUri = imageUri
            }
        }

        // Here only a null URI is skipped, and any non-null value is handed to the image fetcher.
        val largeIcon = when (contactImageUri != null) {
            true -> getNotificationLargeIcon(appContext, contactImageUri!!)
            else -> null
        }

        /**
         * Once all the parts are created, Notification can be created
         */
        val notificationBuilder = NotificationCompat
            .Builder(appContext, primaryChannelId)
            .setSmallIcon(getNotificationSmallIcon())
            .run {
                if (largeIcon != null) {
                    setLargeIcon(largeIcon)
                }
                else {
                    this
                }
            }
            .setContentTitle(event.contact?.contactName)
            .setContentText(getEarlyReminderContentText(appContext, event, daysRemaining))
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setDefaults(NotificationCompat.DEFAULT_ALL)

        return notificationBuilder.build()
    }

    /**
     * Creates the high-importance channel on Android 8 and later and does nothing on older
     * releases, where notifications have no channels. Calling it again with the same id leaves the
     * importance and any settings the user changed for the channel as they are.
     */
    fun createNotificationChannel(appContext: Context) {
        val notificationManager =
            appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Notification channels are only available in OREO and higher.
        // So, add a check on SDK version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create a NotificationChannel
            val channel = NotificationChannel(
                primaryChannelId,
                appContext.getString(R.string.primary_notification_channel_name),
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                enableLights(true)
                lightColor = Color.RED
                enableVibration(true)
                description =
                    appContext.getString(R.string.primary_notification_channel_description)
            }
            notificationManager.createNotificationChannel(channel)
        }
    }
}
