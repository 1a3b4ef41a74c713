/*
 * Sets up process-wide state when the app starts and gives WorkManager a worker factory from Hilt.
 * onCreate fills the companion's Firebase handles and the app instance, asks for the installation
 * id without waiting for it, and initializes AppPreferences. It then starts the reminder alarm and
 * the card deletion service, and finally applies the saved theme. The companion fields are
 * lateinit, so reading one before onCreate has assigned it throws. loadAppSettings must come after
 * AppPreferences.init because it reads the stored settings.
 */
package com.daldetro.birthdays

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import com.daldetro.birthdays.data.model.other.AppSettings
import com.daldetro.birthdays.util.AppPreferences
import com.daldetro.birthdays.util.firebase.CardDeletionService
import com.daldetro.birthdays.util.reminders.ReminderAlarmService
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.storage
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp
class ThisApplication : Hilt_ThisApplication(), Configuration.Provider {

    companion object {
        lateinit var firebaseStorageReference: StorageReference
        lateinit var firebaseAnalytics: FirebaseAnalytics
        @JvmStatic
        lateinit var birthdaysApp: ThisApplication
        /**
         * Assigned only inside the success listener and only for a non-null id, so reading it
         * before that callback has run throws UninitializedPropertyAccessException.
         */
        lateinit var firebaseInstallationId: String
    }

    /**
     * Filled by Hilt during super.onCreate(), and read later by getWorkManagerConfiguration.
     */
    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    override fun onCreate() {
        // Must stay first: the generated Hilt base class performs field injection here, so
        // workerFactory is unset before this call.
        super.onCreate()

        // Firebase initialization; FirebaseInitProvider has done this already on a device, where
        // the call returns the existing app, but a host that creates no providers needs it here.
        FirebaseApp.initializeApp(this)
        firebaseStorageReference = Firebase.storage.reference
        firebaseAnalytics = Firebase.analytics

        // Published after the Firebase handles are set, so code that reaches the app through this
        // field also finds those handles assigned.
        birthdaysApp = this

        // get and store the installation id as unique id
        FirebaseInstallations.getInstance().id.addOnSuccessListener { id ->
            if (id != null) {
                firebaseInstallationId = id
                // The same id is mirrored into preferences so that it is stored under uniqueId.
                AppPreferences.uniqueId = firebaseInstallationId
            }
        }

        // init preferences
        AppPreferences.init(this)

        // Set up the alarm for reminders
        val reminderAlarmService = ReminderAlarmService(this)
        reminderAlarmService.start()

        // Start the card deletion service
        CardDeletionService(this).beginService()

        // Runs last, once AppPreferences.init has loaded the settings that it reads.
        loadAppSettings()
    }

    private fun loadAppSettings() {
        val appSettings = AppPreferences.appSettings.generalSettings
        // Only DARK turns night mode on; every other theme value forces day mode and does not
        // follow the system setting.
        if (appSettings.appTheme == AppSettings.GeneralSettings.AppTheme.DARK)
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        else AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    /**
     * WorkManager reads this configuration, and the injected factory lets Hilt build workers with
     * their dependencies.
     */
    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()
}
