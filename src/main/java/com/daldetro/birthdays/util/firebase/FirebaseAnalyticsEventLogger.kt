/*
 * Gives the app one place to record analytics events: event names and bundle keys are fixed as
 * string constants here. Callers build a Bundle with the Params keys and pass it with an Events
 * name to logEvent. logEvent forwards both to the shared analytics instance held by
 * ThisApplication.
 */
package com.daldetro.birthdays.util.firebase

import android.os.Bundle
import com.daldetro.birthdays.ThisApplication

object FirebaseAnalyticsEventLogger {

    /**
     * Each event's string value is identical to its constant name, so logged events read the same
     * as the code that sends them.
     */
    object Events {
        const val CARD_SHARED_VIA_WHATSAPP = "CARD_SHARED_VIA_WHATSAPP"
        const val CARD_SHARED_VIA_DEFAULT_FLOW = "CARD_SHARED_VIA_DEFAULT_FLOW"
        const val CARD_CHOSEN_FOR_EDITING = "CARD_CHOSEN_FOR_EDITING"
        const val CATEGORY_CHOSEN_FOR_GIFT = "CATEGORY_CHOSEN_FOR_GIFT"
        const val NEW_BIRTHDAY_ADDED_MANUALLY = "NEW_BIRTHDAY_ADDED_MANUALLY"
        const val NEW_ANNIVERSARY_ADDED_MANUALLY = "NEW_ANNIVERSARY_ADDED_MANUALLY"
        const val CONTACT_CONNECTED_MANUALLY = "CONTACT_CONNECTED_MANUALLY"
        const val CONTACTS_SYNCED = "CONTACTS_SYNCED"
        const val CONTACT_PIC_ADDED_MANUALLY = "CONTACT_PIC_ADDED_MANUALLY"
    }

    /**
     * The keys sent differ from the constant names (KEY_GIFT_CATEGORY_TITLE is sent as CATEGORY),
     * so reports must be searched by the string value.
     */
    object Params {
        const val KEY_CARD_GPC_PRODUCT_ID = "GPC_PRODUCT_ID"
        const val KEY_CARD_PRICE = "PRICE"
        const val KEY_GIFT_CATEGORY_TITLE = "CATEGORY"
        const val KEY_GIFT_CATEGORY_ID = "CATEGORY_ID"
    }

    /**
     * params defaults to null, so an event with no details can be logged with only its name.
     */
    fun logEvent(eventName: String, params: Bundle? = null) {
        ThisApplication.firebaseAnalytics.logEvent(eventName, params)
    }
}
