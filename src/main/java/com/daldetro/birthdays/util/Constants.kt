/*
 * Holds compile-time constants shared across the app: package names, tab and grid counts,
 * permission and activity request codes, intent extra keys and an action string. Folder,
 * collection, Remote Config, deep link and SharedPreferences key names are grouped into nested
 * objects.
 */
package com.daldetro.birthdays.util

object Constants {

    /**
     * Release and debug application IDs; the debug one adds a .debug suffix.
     */
    const val PACKAGE_NAME = "com.daldetro.birthdays"
    const val DEBUG_PACKAGE_NAME = "com.daldetro.birthdays.debug"

    const val HOME_TABS_COUNT = 2
    const val CARDS_AND_GIFTS_TABS_COUNT = 2

    const val CARDS_LIST_ROW_COUNT_SHOP_SCREEN = 2
    const val CARDS_LIST_COLUMN_COUNT_STANDALONE_SCREEN = 3

    // Permission codes
    const val PERMISSION_CODE_READ_CONTACTS = 1
    const val PERMISSION_CODE_CAMERA = 2
    const val PERMISSION_CODE_NOTIFICATIONS = 3

    // Request codes
    const val REQUEST_CODE_GALLERY_INTENT = 2
    const val REQUEST_CODE_CAMERA_INTENT = 3
    const val REQUEST_CODE_SHARE_CARD_INTENT = 4
    const val REQUEST_CODE_PICK_CONTACT_INTENT = 5

    // Keys
    const val KEY_CARDS_FRAGMENT_BACKDROP_ID = "KEY_CARDS_FRAGMENT_BACKDROP_ID"
    const val KEY_CARDS_FORWARD_WHATSAPP_NUMBER = "KEY_CARDS_FORWARD_WHATSAPP_NUMBER"
    const val KEY_CARD_OBJECT = "KEY_CARD_OBJECT"
    const val KEY_CARD_FILE_NAME = "KEY_CARD_FILE_NAME"
    const val KEY_EVENT_ID = "KEY_EVENT_ID"
    const val KEY_EVENT_TYPE = "KEY_EVENT_TYPE"
    const val KEY_IS_FROM_SHORTCUTS = "KEY_IS_FROM_SHORTCUTS"
    const val EXTRA_EXACT_ALARM_TIME = "EXTRA_EXACT_ALARM_TIME"

    /**
     * Includes the leading dot, so it can be appended to a base file name as is.
     */
    const val TEMP_FILE_EXTENSION = ".png"

    // Actions
    const val ACTION_SET_REPETITIVE_EXACT = "ACTION_SET_REPETITIVE_EXACT"

    object FirebaseStorageFolderNames {
        const val TEMP_CARD_FILES = "temp_card_files"
    }

    object FirestoreDocumentNames {
        const val CARD_STORE_COLLECTION = "cards_store"
        const val WISHES_STORE_COLLECTION = "wishes_store"
        const val GIFT_SUGGESTIONS_COLLECTION = "gift_suggestions"
    }

    /**
     * These key strings must match the keys defined in Firebase Remote Config; they share their
     * names, minus the KEY_ prefix, with the last-update keys in SharedPreferencesKeys.
     */
    object FirebaseRemoteConfigKeys {
        const val GIFT_CATEGORIES_LAST_UPDATE_TIMESTAMP = "GIFT_CATEGORIES_LAST_UPDATE_TIMESTAMP"
        const val FEEDBACK_URL_LAST_UPDATE_TIMESTAMP = "FEEDBACK_URL_LAST_UPDATE_TIMESTAMP"
        const val FEEDBACK_GOOGLE_FORM_URL = "FEEDBACK_GOOGLE_FORM_URL"
        const val CARDS_LAST_UPDATE_TIMESTAMP = "CARDS_LAST_UPDATE_TIMESTAMP"
        const val CUSTOM_WISHES_LAST_UPDATE_TIMESTAMP = "CUSTOM_WISHES_LAST_UPDATE_TIMESTAMP"
    }

    object FirebaseDynamicLinksConstants {
        const val DYNAMIC_LINK_DOMAIN_URL_PREFIX = "https://app-links.example"
        /**
         * Ends with the card query parameter, so a card identifier is appended to form the deep
         * link.
         */
        const val DEEP_LINK_BASE_URL = "http://com.daldetro.birthdays/?card="
    }

    /**
     * Each key's value equals its name; changing a value would leave data saved under the old key
     * unread.
     */
    object SharedPreferencesKeys {
        const val KEY_UNIQUE_ID = "KEY_UNIQUE_ID"
        const val KEY_ON_BOARDING_COMPLETED = "KEY_ON_BOARDING_COMPLETED"
        const val KEY_APP_SETTINGS = "KEY_APP_SETTINGS"
        const val KEY_GIFT_CATEGORIES_LAST_UPDATE_TIMESTAMP = "KEY_GIFT_CATEGORIES_LAST_UPDATE_TIMESTAMP"
        const val KEY_FEEDBACK_URL_LAST_UPDATE_TIMESTAMP = "KEY_FEEDBACK_URL_LAST_UPDATE_TIMESTAMP"
        const val KEY_FEEDBACK_FORM_URL = "KEY_FEEDBACK_FORM_URL"
        const val KEY_CARDS_LAST_UPDATE_TIMESTAMP = "KEY_CARDS_LAST_UPDATE_TIMESTAMP"
        const val KEY_CUSTOM_WISHES_LAST_UPDATE_TIMESTAMP = "KEY_CUSTOM_WISHES_LAST_UPDATE_TIMESTAMP"
        const val KEY_NOTIFICATIONS_BANNER_DISMISS_COUNT = "KEY_NOTIFICATIONS_BANNER_DISMISS_COUNT"
        const val KEY_ALARMS_BANNER_DISMISS_COUNT = "KEY_ALARMS_BANNER_DISMISS_COUNT"
    }
}
