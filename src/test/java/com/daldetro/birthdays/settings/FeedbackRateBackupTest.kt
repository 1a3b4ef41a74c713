package com.daldetro.birthdays.settings

import android.content.DialogInterface
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.daldetro.birthdays.R
import com.daldetro.birthdays.ui.feedback.activity.SendFeedbackActivity
import com.daldetro.birthdays.util.AppPreferences
import com.daldetro.birthdays.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FeedbackRateBackupTest {

    @get:Rule
    val folder = TemporaryFolder()

    @After
    fun defaultConfig() {
        System.clearProperty("stub.remoteconfig.file")
    }

    /** A finger dragging the view down from its top, as pull-to-refresh takes it. */
    private fun pullDown(view: SwipeRefreshLayout) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50f, 10f, 0))
        (1..10).forEach { view.dispatchTouchEvent(MotionEvent.obtain(t, t + it * 10, MotionEvent.ACTION_MOVE, 50f, 10f + it * 60, 0)) }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 50f, 610f, 0))
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
    }

    @Test
    fun feedbackPageLoadsTheConfiguredFormAndRefreshes() {
        val form = "https://forms.example/feedback"
        val config = File(folder.root, "remote-config.json")
        config.writeText("""{"FEEDBACK_URL_LAST_UPDATE_TIMESTAMP": "1700000000000", "FEEDBACK_GOOGLE_FORM_URL": "$form"}""")
        System.setProperty("stub.remoteconfig.file", config.path)

        val intent = homeDrawerItem(R.id.actionFeedback).nextStarted()
        val feedback = Robolectric.buildActivity(SendFeedbackActivity::class.java, intent).setup().get()
        val webView = feedback.findViewById<WebView>(R.id.webView)
        waitUntil(20_000) { shadowOf(webView).lastLoadedUrl == form }
        assertEquals(form, AppPreferences.feedbackFormUrl)
        val swipe = feedback.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        shadowOf(webView).performSuccessfulPageLoadClientCallbacks()
        webView.loadUrl("$form/sent")
        ShadowLooper.idleMainLooper()
        assertFalse(swipe.isRefreshing)
        pullDown(swipe)
        assertTrue(swipe.isRefreshing)
        // Robolectric draws no frames, so the spinner's animation, whose end calls the layout's
        // refresh listener, never ends: the listener is called as that end would call it.
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertEquals(form, shadowOf(webView).lastLoadedUrl)
        ShadowLooper.idleMainLooper()
        assertFalse(swipe.isRefreshing)
    }

    @Test
    fun rateFlowEndsWithoutPlayAndBackupOpensSettings() {
        val home = homeDrawerItem(R.id.actionRateReviewUs)
        waitUntil(20_000) { home.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }
        assertTrue(home.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.contains("Play Store"))
        // With the Play Store, the review flow shows its dialog in the library's wrapper activity
        assertNotNull(app().packageManager.resolveActivity(android.content.Intent().setClassName(app(),
            com.google.android.play.core.common.PlayCoreDialogWrapperActivity::class.java.name), 0))

        home.findViewById<com.google.android.material.navigation.NavigationView>(R.id.navigationView).menu
            .performIdentifierAction(R.id.actionBackup, 0)
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.findViewById<TextView>(android.R.id.message)!!.text.endsWith("Settings > Google > Backup"))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(Settings.ACTION_SETTINGS, home.nextStarted().action)
        assertFalse(dialog.isShowing)
    }
}
