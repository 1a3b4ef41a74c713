/*
 * Wraps one private SharedPreferences file in typed properties, each reading its key with a fixed
 * default and writing through a helper that applies the edit. init must run first, since every
 * property reads the lateinit preferences field and accessing it earlier throws. App settings are
 * stored as a Gson JSON string; the other values are plain strings, booleans, longs and ints.
 */
package com.daldetro.birthdays.util

import android.content.Context
import android.content.SharedPreferences
import com.daldetro.birthdays.data.model.other.AppSettings
import com.daldetro.birthdays.util.Constants.SharedPreferencesKeys.KEY_ALARMS_BANNER_DISMISS_COUNT
import com.daldetro.birthdays.util.Constants.SharedPreferencesKeys.KEY_APP_SETTINGS
import com.daldetro.birthdays.util.Constants.SharedPreferencesKeys.KEY_CARDS_LAST_UPDATE_TIMESTAMP
import com.daldetro.birthdays.util.Constants.SharedPreferencesKeys.KEY_CUSTOM_WISHES_LAST_UPDATE_TIMESTAMP
import com.daldetro.birthdays.util.Constants.SharedPreferencesKeys.KEY_FEEDBACK_FORM_URL
import com.daldetro.birthdays.util.Constants.SharedPreferencesKeys.KEY_FEEDBACK_URL_LAST_UPDATE_TIMESTAMP
import com.daldetro.birthdays.util.Constants.SharedPreferencesKeys.KEY_GIFT_CATEGORIES_LAST_UPDATE_TIMESTAMP
import com.daldetro.birthdays.util.Constants.SharedPreferencesKeys.KEY_NOTIFICATIONS_BANNER_DISMISS_COUNT
import com.daldetro.birthdays.util.Constants.SharedPreferencesKeys.KEY_ON_BOARDING_COMPLETED
import com.daldetro.birthdays.util.Constants.SharedPreferencesKeys.KEY_UNIQUE_ID
import com.google.gson.Gson

object AppPreferences {

    private const val NAME = "Birthdays"
    private const val MODE = Context.MODE_PRIVATE

    /**
     * Set only by init and shared by every property below.
     */
    private lateinit var preferences: SharedPreferences

    fun init(context: Context) {
        preferences = context.getSharedPreferences(NAME, MODE)
    }

    /**
     * Inside this body the member edit() wins over the extension, while setters calling edit with
     * a lambda reach this extension because the member takes no arguments; apply updates memory at
     * once and writes to disk in the background.
     */
    private fun SharedPreferences.edit(operation: (SharedPreferences.Editor) -> Unit) {
        val editor = edit()
        operation(editor)
        editor.apply()
    }

    /**
     * Reads an empty string until a value has been stored.
     */
    var uniqueId: String
        // custom getter to get a preference of a desired type, with a predefined default value
        get() = preferences.getString(KEY_UNIQUE_ID, "").toString()

        // custom setter to save a preference back to preferences file
        set(value) = preferences.edit {
            it.putString(KEY_UNIQUE_ID, value)
        }

    var onBoardingCompleted: Boolean
        get() = preferences.getBoolean(KEY_ON_BOARDING_COMPLETED, false)
        set(value) = preferences.edit {
            it.putBoolean(KEY_ON_BOARDING_COMPLETED, value)
        }

    /**
     * Falls back to a default AppSettings when the key is missing or empty, or when Gson yields
     * null; malformed JSON makes fromJson throw rather than fall back. A new Gson is built on each
     * get and set.
     */
    var appSettings: AppSettings
        get() = preferences.getString(
            KEY_APP_SETTINGS,
            ""
        )?.let {
            if (it.isEmpty()) AppSettings() else Gson().fromJson(it, AppSettings::class.java)
        } ?: AppSettings()
        set(value) = preferences.edit {
            it.putString(KEY_APP_SETTINGS, Gson().toJson(value, AppSettings::class.java))
        }

    /**
     * Like the other timestamps below, this reads 0L when the key has never been written.
     */
    var giftCategoriesLastUpdateTimestamp: Long
        get() = preferences.getLong(
            KEY_GIFT_CATEGORIES_LAST_UPDATE_TIMESTAMP,
            0L
        )
        set(value) = preferences.edit {
            it.putLong(KEY_GIFT_CATEGORIES_LAST_UPDATE_TIMESTAMP, value)
        }

    var feedbackUrlLastUpdateTimestamp: Long
        get() = preferences.getLong(
            KEY_FEEDBACK_URL_LAST_UPDATE_TIMESTAMP,
            0L
        )
        set(value) = preferences.edit {
            it.putLong(KEY_FEEDBACK_URL_LAST_UPDATE_TIMESTAMP, value)
        }

    var feedbackFormUrl: String
        // custom getter to get a preference of a desired type, with a predefined default value
        get() = preferences.getString(KEY_FEEDBACK_FORM_URL, "").toString()

        // custom setter to save a preference back to preferences file
        set(value) = preferences.edit {
            it.putString(KEY_FEEDBACK_FORM_URL, value)
        }

    var cardsLastUpdateTimestamp: Long
        get() = preferences.getLong(
            KEY_CARDS_LAST_UPDATE_TIMESTAMP,
            0L
        )
        set(value) = preferences.edit {
            it.putLong(KEY_CARDS_LAST_UPDATE_TIMESTAMP, value)
        }

    var customWishesLastUpdateTimestamp: Long
        get() = preferences.getLong(
            KEY_CUSTOM_WISHES_LAST_UPDATE_TIMESTAMP,
            0L
        )
        set(value) = preferences.edit {
            it.putLong(KEY_CUSTOM_WISHES_LAST_UPDATE_TIMESTAMP, value)
        }

    /**
     * Dismiss counts start at 0 and each set stores a whole new value, so counting a dismissal
     * means reading, adding one and assigning back.
     */
    var notificationsBannerDismissCount: Int
        get() = preferences.getInt(
            KEY_NOTIFICATIONS_BANNER_DISMISS_COUNT,
            0
        )
        set(value) = preferences.edit {
            it.putInt(KEY_NOTIFICATIONS_BANNER_DISMISS_COUNT, value)
        }

    var alarmsBannerDismissCount: Int
        get() = preferences.getInt(
            KEY_ALARMS_BANNER_DISMISS_COUNT,
            0
        )
        set(value) = preferences.edit {
            it.putInt(KEY_ALARMS_BANNER_DISMISS_COUNT, value)
        }
}
