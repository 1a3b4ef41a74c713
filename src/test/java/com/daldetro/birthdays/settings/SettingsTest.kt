package com.daldetro.birthdays.settings

import android.app.TimePickerDialog
import android.appwidget.AppWidgetManager
import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import com.daldetro.birthdays.R
import com.daldetro.birthdays.data.model.other.AppSettings
import com.daldetro.birthdays.ui.settings.activity.SettingsActivity
import com.daldetro.birthdays.util.AppPreferences
import com.daldetro.birthdays.widget.BirthdaysWidgetProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private lateinit var settings: ActivityController<SettingsActivity>

    private fun <T : View> view(id: Int): T = settings.get().findViewById(id)

    private fun tap(id: Int) {
        view<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun pickListItem(rowId: Int, index: Int) {
        tap(rowId)
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index)
        ShadowLooper.idleMainLooper()
    }

    /** Sets the colour picker's sliders (hue, saturation, brightness, alpha) and presses OK. */
    private fun pickColour(rowId: Int, vararg sliders: Pair<Int, Int>) {
        tap(rowId)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        val bars = (shadowOf(dialog).view as LinearLayout).let { l -> (0 until l.childCount).map { l.getChildAt(it) }.filterIsInstance<SeekBar>() }
        sliders.forEach { (index, progress) -> bars[index].progress = progress }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun settingsFromTheDrawerAreSavedAppliedAndShownAgain() {
        val intent = homeDrawerItem(R.id.actionSettings).nextStarted()
        assertEquals(SettingsActivity::class.java.name, intent.component!!.className)
        settings = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup()
        ShadowLooper.idleMainLooper()
        assertEquals("08:00 AM", view<TextView>(R.id.textViewNotificationTimeValue).text.toString())
        assertTrue(view<RadioButton>(R.id.radioButtonDark).isChecked)

        tap(R.id.constraintLayoutNotificationTime)
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply {
            updateTime(21, 30)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        pickListItem(R.id.constraintLayoutEarlyReminders, 2)
        tap(R.id.constraintLayoutOneTapWishes)
        tap(R.id.checkBoxProfileImage)
        pickColour(R.id.constraintLayoutBackgroundColor, 0 to 240, 1 to 100)
        pickColour(R.id.constraintLayoutFontColor, 1 to 100, 2 to 100)
        pickListItem(R.id.constraintLayoutTextSize, 2)
        tap(R.id.radioButtonLight)
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        settings.pause().stop().destroy()

        val saved = AppPreferences.appSettings
        saved.notificationSettings.apply {
            assertEquals(21 to 30, notificationTime[Calendar.HOUR_OF_DAY] to notificationTime[Calendar.MINUTE])
            assertEquals(7, earlyRemindersDays)
            assertFalse(oneTapWishesOn)
            assertTrue(remindersOn)
        }
        assertEquals(AppSettings.GeneralSettings.AppTheme.LIGHT, saved.generalSettings.appTheme)
        assertEquals(AppSettings.WidgetSettings(false, Color.BLUE, Color.RED, AppSettings.WidgetSettings.TextSize.LARGE), saved.widgetSettings)
        assertTrue(shadowOf(app()).broadcastIntents.any {
            it.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE && it.component?.className == BirthdaysWidgetProvider::class.java.name
        })

        settings = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup()
        ShadowLooper.idleMainLooper()
        assertEquals("9:30 PM", view<TextView>(R.id.textViewNotificationTimeValue).text.toString())
        assertEquals("1 week before", view<TextView>(R.id.textViewEarlyRemindersValue).text.toString())
        assertEquals("Large", view<TextView>(R.id.textViewTextSizeValue).text.toString())
        assertFalse(view<CheckBox>(R.id.checkBoxOneTapWishes).isChecked)
        assertFalse(view<CheckBox>(R.id.checkBoxProfileImage).isChecked)
        assertTrue(view<RadioButton>(R.id.radioButtonLight).isChecked)
        assertFalse(view<RadioButton>(R.id.radioButtonDark).isChecked)
    }
}
