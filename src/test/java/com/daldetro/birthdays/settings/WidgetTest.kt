package com.daldetro.birthdays.settings

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.daldetro.birthdays.R
import com.daldetro.birthdays.data.model.other.AppSettings
import com.daldetro.birthdays.data.model.other.AppSettings.WidgetSettings.TextSize
import com.daldetro.birthdays.data.model.other.EventType
import com.daldetro.birthdays.util.AppPreferences
import com.daldetro.birthdays.waitUntil
import com.daldetro.birthdays.widget.BirthdaysRemoteViewsService
import com.daldetro.birthdays.widget.BirthdaysWidgetProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class WidgetTest {

    @get:Rule
    val folder = TemporaryFolder()

    /** The rows the widget's list asks the service for, built off the main thread as the host does. */
    private fun rows(): List<View> {
        val intent = Intent(app(), BirthdaysRemoteViewsService::class.java)
        val factory = Robolectric.buildService(BirthdaysRemoteViewsService::class.java, intent).create().get().onGetViewFactory(intent)
        factory.onCreate()
        val built = Executors.newSingleThreadExecutor().submit<List<android.widget.RemoteViews>> {
            factory.onDataSetChanged()
            (0 until factory.count).map { factory.getViewAt(it) }
        }
        waitUntil(20_000) { built.isDone }
        return built.get().map { it.apply(app(), FrameLayout(app())) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun anUpdatedWidgetShowsStyledRowsWithPhotos() {
        val photo = File(folder.root, "ann.png").apply { app().resources.openRawResource(R.drawable.ic_avatar).use { it.copyTo(outputStream()) } }
        addEvent("Bob", 3, EventType.ANNIVERSARY, photo = File(folder.root, "deleted.png").toURI().toString())
        addEvent("Ann", 0, photo = photo.toURI().toString())
        AppPreferences.appSettings = AppSettings(widgetSettings = AppSettings.WidgetSettings(true, Color.BLUE, Color.RED, TextSize.LARGE))
        val manager = AppWidgetManager.getInstance(app())
        val id = shadowOf(manager).createWidget(BirthdaysWidgetProvider::class.java, R.layout.birthdays_widget)
        app().sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app(), BirthdaysWidgetProvider::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        ShadowLooper.idleMainLooper()

        val widget = shadowOf(manager).getViewFor(id)
        assertEquals(Color.BLUE, (widget.findViewById<View>(R.id.widgetLayoutRoot).background as ColorDrawable).color)
        widget.findViewById<TextView>(R.id.textViewWidgetHeader).apply {
            assertEquals(Color.RED, currentTextColor)
            assertEquals(20f * resources.displayMetrics.scaledDensity, textSize)
        }
        val (ann, bob) = rows()
        assertEquals("Ann" to "today", ann.text(R.id.textViewContactName) to ann.text(R.id.textViewDaysRemaining))
        assertEquals("Bob (anniversary)" to "3\nDAYS", bob.text(R.id.textViewContactName) to bob.text(R.id.textViewDaysRemaining))
        assertEquals(Color.RED, bob.findViewById<TextView>(R.id.textViewDaysRemaining).currentTextColor)
        assertEquals(BitmapDrawable::class.java, ann.findViewById<ImageView>(R.id.imageViewContactPic).drawable::class.java)
        // A photo that can't be read gives the default picture
        assertNotNull(bob.findViewById<ImageView>(R.id.imageViewContactPic).drawable)
    }

    @Test
    fun widgetRowsTellTheTimeLeftAndHidePhotosWhenOff() {
        AppPreferences.appSettings = AppSettings(widgetSettings = AppSettings.WidgetSettings(profileImageOn = false))
        listOf(-1, 40, 1).forEach { addEvent("In $it", it) }
        val views = rows()
        val shown = views.map { it.text(R.id.textViewContactName) to it.text(R.id.textViewDaysRemaining) }
        assertEquals(listOf("In 1" to "tomorrow", "In 40" to "1\nMONTH", "In -1" to "12\nMONTHS"), shown)
        assertEquals(View.GONE, views.first().findViewById<View>(R.id.imageViewContactPic).visibility)
    }
}
