package com.daldetro.birthdays

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import com.daldetro.birthdays.util.AppPreferences
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The app's start for a user of this repository (README): Robolectric creates ThisApplication and
 * opens the activity the manifest's launcher intent resolves to; after the splash delay the screen
 * it moves to is opened, printed and saved as target/start-screen.png. -Donboarded=true starts as
 * a user who has finished onboarding.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        if (System.getProperty("onboarded").toBoolean()) AppPreferences.onBoardingCompleted = true
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        var activity = open(launcher, app.packageManager.resolveActivity(launcher, 0)!!.activityInfo.name)
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        shadowOf(activity).nextStartedActivity?.let { activity = open(it, it.component!!.className) }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val root = activity.window.decorView
        root.measure(1080 or (1 shl 30), 2160 or (1 shl 30))
        root.layout(0, 0, 1080, 2160)
        val bitmap = Bitmap.createBitmap(1080, 2160, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Reached ${activity.javaClass.name}; screenshot: ${file.absolutePath}")
    }

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent, name: String): Activity =
        Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup().get()
}
