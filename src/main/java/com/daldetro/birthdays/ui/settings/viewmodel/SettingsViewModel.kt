/*
 * Holds an editable copy of the app's settings for the settings screen. On creation it loads the
 * stored settings from AppPreferences and pushes each field through the same setter the UI calls,
 * so observers first see the stored values and then the edits. Each field lives in a private
 * MutableLiveData exposed through a read-only LiveData getter. saveSettings rebuilds the whole
 * settings object from the current values and writes it back, replacing what was stored. Nothing
 * is persisted until saveSettings is called.
 */
package com.daldetro.birthdays.ui.settings.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.daldetro.birthdays.data.model.other.AppSettings
import com.daldetro.birthdays.util.AppPreferences
import java.util.Calendar
import javax.inject.Inject

class SettingsViewModel @Inject constructor(

) : ViewModel() {

    /**
     * The backing fields stay private so only this class's setters can change them, and views
     * observe the read-only getters.
     */
    private val _areRemindersOn = MutableLiveData<Boolean>()
    val areRemindersOn: LiveData<Boolean>
        get() = _areRemindersOn

    private val _notificationTime = MutableLiveData<Calendar>()
    val notificationTime: LiveData<Calendar>
        get() = _notificationTime

    private val _earlyRemindersDays = MutableLiveData<Int>()
    val earlyRemindersDays: LiveData<Int>
        get() = _earlyRemindersDays

    private val _areOneTapWishesOn = MutableLiveData<Boolean>()
    val areOneTapWishesOn: LiveData<Boolean>
        get() = _areOneTapWishesOn

    private val _appTheme = MutableLiveData<AppSettings.GeneralSettings.AppTheme>()
    val appTheme: LiveData<AppSettings.GeneralSettings.AppTheme>
        get() = _appTheme

    private val _areProfileImagesOn = MutableLiveData<Boolean>()
    val areProfileImagesOn: LiveData<Boolean>
        get() = _areProfileImagesOn

    private val _widgetBackgroundColor = MutableLiveData<Int>()
    val widgetBackgroundColor: LiveData<Int>
        get() = _widgetBackgroundColor

    private val _widgetFontColor = MutableLiveData<Int>()
    val widgetFontColor: LiveData<Int>
        get() = _widgetFontColor

    private val _widgetTextSize = MutableLiveData<AppSettings.WidgetSettings.TextSize>()
    val widgetTextSize: LiveData<AppSettings.WidgetSettings.TextSize>
        get() = _widgetTextSize

    /**
     * Reuses the public setters so that initial values and user edits take the same path. Inside
     * apply, notificationSettings, generalSettings and widgetSettings resolve on appSettings.
     */
    init {
        val appSettings = AppPreferences.appSettings

        appSettings.apply {
            onRemindersToggled(notificationSettings.remindersOn)
            onNotificationTimeChanged(notificationSettings.notificationTime)
            onEarlyReminderDaysChanged(notificationSettings.earlyRemindersDays)
            onOneTapWishesToggled(notificationSettings.oneTapWishesOn)
            onAppThemeToggled(generalSettings.appTheme)
            onShowProfileImageToggled(widgetSettings.profileImageOn)
            onWidgetBackgroundColorChanged(widgetSettings.backgroundColor)
            onWidgetFontColorChanged(widgetSettings.fontColor)
            onWidgetTextSizeChanged(widgetSettings.textSize)
        }
    }

    /**
     * postValue queues the update for the main thread, so it can be called from any thread. value
     * shows the new state only after that queued task runs, and if several posts arrive before it
     * runs, only the last one is delivered.
     */
    fun onRemindersToggled(areRemindersOn: Boolean) {
        _areRemindersOn.postValue(areRemindersOn)
    }

    fun onNotificationTimeChanged(newTimeCalendar: Calendar) {
        _notificationTime.postValue(newTimeCalendar)
    }

    fun onEarlyReminderDaysChanged(earlyReminderDays: Int) {
        _earlyRemindersDays.postValue(earlyReminderDays)
    }

    fun onOneTapWishesToggled(areOneTapWishesOn: Boolean) {
        _areOneTapWishesOn.postValue(areOneTapWishesOn)
    }

    fun onAppThemeToggled(appTheme: AppSettings.GeneralSettings.AppTheme) {
        _appTheme.postValue(appTheme)
    }

    fun onShowProfileImageToggled(areProfileImagesOn: Boolean) {
        _areProfileImagesOn.postValue(areProfileImagesOn)
    }

    fun onWidgetBackgroundColorChanged(widgetBackgroundColor: Int) {
        _widgetBackgroundColor.postValue(widgetBackgroundColor)
    }

    fun onWidgetFontColorChanged(widgetFontColor: Int) {
        _widgetFontColor.postValue(widgetFontColor)
    }

    fun onWidgetTextSizeChanged(textSize: AppSettings.WidgetSettings.TextSize) {
        _widgetTextSize.postValue(textSize)
    }

    /**
     * Reads every field's current value and forces it non-null with !!, so each value must have
     * been delivered before this runs; otherwise it throws NullPointerException. The arguments are
     * positional, so their order must match the constructors of the three nested settings classes.
     */
    fun saveSettings() {
        AppPreferences.appSettings = AppSettings(
            notificationSettings = AppSettings.NotificationSettings(
                areRemindersOn.value!!,
                notificationTime.value!!,
                earlyRemindersDays.value!!,
                areOneTapWishesOn.value!!
            ),
            generalSettings = AppSettings.GeneralSettings(
                appTheme.value!!
            ),
            widgetSettings = AppSettings.WidgetSettings(
                areProfileImagesOn.value!!,
                widgetBackgroundColor.value!!,
                widgetFontColor.value!!,
                widgetTextSize.value!!
            )
        )
    }
}
