/*
 * Shows the launch screen by playing an entry animation on the logo and app name and capping the
 * Lottie animation at frame 160. After SPLASH_DELAY it routes to onboarding or home, depending on
 * whether onboarding is complete. It then finishes itself so that back never returns to the
 * splash.
 */
package com.daldetro.birthdays.ui.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import com.daldetro.birthdays.R
import com.daldetro.birthdays.databinding.ActivitySplashBinding
import com.daldetro.birthdays.ui.home.activity.HomeActivity
import com.daldetro.birthdays.ui.onboarding.OnBoardingActivity
import com.daldetro.birthdays.util.AppPreferences

class SplashActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val animation =
            AnimationUtils.loadAnimation(this@SplashActivity, R.anim.splash_content_animation)
        binding.lottieAnimView1.setMaxFrame(160)
        binding.imageViewAppLogo.startAnimation(animation)
        binding.textViewAppName
            .startAnimation(animation)

        val activity = this@SplashActivity

        // Handler() binds to the looper of the calling thread, which here is the main thread, so
        // the callback runs on the UI thread. The lambda holds activity until the delay ends.
        Handler().postDelayed({
            // A splash the user has left by then moves nowhere.
            if (activity.isFinishing || activity.isDestroyed) return@postDelayed
            if (!AppPreferences.onBoardingCompleted) {
                activity.startActivity(Intent(activity, OnBoardingActivity::class.java))
            } else {
                activity.startActivity(Intent(activity, HomeActivity::class.java))
            }
            // Removes the splash from the back stack once the next screen has been started.
            activity.finish()
        }, SPLASH_DELAY)
    }

    companion object {
        /**
         * In milliseconds, so the routing happens two and a half seconds after onCreate.
         */
        private const val SPLASH_DELAY = 2500L
    }
}
