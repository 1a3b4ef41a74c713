/*
 * Robolectric test of the first start after a fresh install. launch() resolves the manifest's
 * launcher activity, builds it, lets the splash delay pass and returns the intent it started.
 * tapAction() lays out the onboarding pager, clicks the current page's action button and, when it
 * is given an answer, feeds that answer back as the permission result. The test steps through the
 * exact-alarm, notification and contacts pages, then checks that finishing onboarding sets the
 * completed flag and opens HomeActivity. A second launch must then go straight to HomeActivity.
 */
package com.daldetro.birthdays

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.daldetro.birthdays.ui.home.activity.HomeActivity
import com.daldetro.birthdays.ui.onboarding.OnBoardingActivity
import com.daldetro.birthdays.util.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class StartAppTest {

    /** Starts the manifest's launcher activity and lets the splash delay pass; returns the next screen's intent. */
    private fun launch(): Intent {
        val app = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val name = app.packageManager.resolveActivity(launcher, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val splash = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, launcher).setup().get()
        // Three seconds of main-looper time; the isFinishing check below confirms that the splash
        // has moved on.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertTrue(splash.isFinishing)
        return shadowOf(splash).nextStartedActivity
    }

    private fun AppCompatActivity.tapAction(answer: Int? = null) {
        ShadowLooper.idleMainLooper()
        // The pager is measured and laid out by hand so that it builds its current page before the
        // fragment is looked up.
        findViewById<View>(R.id.viewPager).apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }
        ShadowLooper.idleMainLooper()
        val pager = findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager)
        // ViewPager2's fragment adapter tags each page "f" followed by the item id, and here the
        // id is taken to be the position.
        val page = supportFragmentManager.findFragmentByTag("f${pager.currentItem}")!!
        page.requireView().findViewById<View>(R.id.buttonAction).performClick()
        if (answer != null) {
            val request = shadowOf(this).lastRequestedPermission
            // Answers the request that the click made, with its own request code and permissions,
            // and one result for the one permission.
            onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(answer))
        }
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun freshInstallGoesThroughOnboardingToHomeAndTheNextStartGoesHome() {
        // Exact alarms are allowed while the app launches; the first page is tried with them
        // turned off further down.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val next = launch()
        assertEquals(OnBoardingActivity::class.java.name, next.component!!.className)

        val onboarding = Robolectric.buildActivity(OnBoardingActivity::class.java, next).setup().get()
        val pager = onboarding.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager)
        // Exact alarms are turned off before the first tap, so the tap opens the system's
        // exact-alarm settings and still advances the pager to page 1.
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        onboarding.tapAction(PackageManager.PERMISSION_GRANTED) // exact alarms off: their settings open, and onboarding moves on
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, shadowOf(onboarding).nextStartedActivity.action)
        assertEquals(1, pager.currentItem)
        // Back to page 0, so the same page can be run again with exact alarms allowed.
        pager.currentItem = 0
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        onboarding.tapAction(PackageManager.PERMISSION_GRANTED) // notifications allowed
        assertEquals(1, pager.currentItem)
        // A refused contacts permission still advances, to the last page (2).
        onboarding.tapAction(PackageManager.PERMISSION_DENIED) // contacts refused: moves on too
        assertEquals(2, pager.currentItem)
        onboarding.tapAction() // Done
        assertTrue(AppPreferences.onBoardingCompleted)
        assertEquals(HomeActivity::class.java.name, shadowOf(onboarding).nextStartedActivity.component!!.className)

        // The second launch sees onboarding completed in preferences and goes straight to
        // HomeActivity.
        assertEquals(HomeActivity::class.java.name, launch().component!!.className)
    }
}
