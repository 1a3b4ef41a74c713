/*
 * Holds the app's user settings as one Parcelable value made of three nested groups:
 * notifications, general appearance and widget look. Every property is a var with a default, so
 * AppSettings() yields a complete default configuration and callers can change single fields in
 * place.
 */
package com.daldetro.birthdays.data.model.other

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Calendar

//modules wrapper for all app setting parcelable data classes
@Parcelize
data class AppSettings (
    var notificationSettings: NotificationSettings = NotificationSettings(),
    var generalSettings: GeneralSettings = GeneralSettings(),
    var widgetSettings: WidgetSettings = WidgetSettings()
): Parcelable {

    /**
     * The default notificationTime is a Calendar for the current date, set to 08:00:00.000 in the
     * device's default time zone.
     */
    @Parcelize
    data class NotificationSettings(var remindersOn: Boolean = true,
                                    var notificationTime: Calendar = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 8); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) },
                                    var earlyRemindersDays: Int = 2,
                                    var oneTapWishesOn: Boolean = true): Parcelable

    @Parcelize
    data class GeneralSettings(var appTheme: AppTheme = AppTheme.DARK): Parcelable {

        @Parcelize
        enum class AppTheme :Parcelable{
            LIGHT, DARK
        }
    }

    /**
     * Both colors are packed ARGB ints from android.graphics.Color; the defaults are opaque white
     * background with black text.
     */
    @Parcelize
    data class WidgetSettings(var profileImageOn: Boolean = true,
                              var backgroundColor: Int = android.graphics.Color.WHITE,
                              var fontColor: Int = android.graphics.Color.BLACK,
                              var textSize: TextSize = TextSize.SMALL): Parcelable {

        @Parcelize
        enum class TextSize : Parcelable{
            SMALL, MEDIUM, LARGE
        }
    }
}
