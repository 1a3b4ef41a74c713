/*
 * Runs onboarding as a pager of fragment pages that the user cannot swipe. Each page calls
 * onFragmentActionPerformed when its action is done, and the activity then moves to the next page.
 * After the last page it records that onboarding is complete, opens HomeActivity and finishes
 * itself.
 */
package com.daldetro.birthdays.ui.onboarding

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.daldetro.birthdays.databinding.ActivityOnboardingBinding
import com.daldetro.birthdays.ui.home.activity.HomeActivity
import com.daldetro.birthdays.ui.onboarding.adapter.OnBoardingAdapter
import com.daldetro.birthdays.ui.onboarding.interfaces.OnBoardingNavigationInterface
import com.daldetro.birthdays.util.AppPreferences

class OnBoardingActivity : AppCompatActivity(), OnBoardingNavigationInterface {

    private lateinit var binding: ActivityOnboardingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.viewPager.adapter = OnBoardingAdapter(this)
        // With swiping turned off, pages change only through onFragmentActionPerformed.
        binding.viewPager.isUserInputEnabled = false
    }

    override fun onFragmentActionPerformed() {
        val currentItem = binding.viewPager.currentItem
        // With no adapter the count is 0, so the check below is currentItem < -1, which is false,
        // and onboarding completes.
        val itemCount = binding.viewPager.adapter?.itemCount ?: 0
        // With 3 pages, items 0 and 1 move forward and item 2 takes the finishing branch.
        if (currentItem < itemCount - 1) {
            binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1)
        } else {
            AppPreferences.onBoardingCompleted = true
            startActivity(
                Intent(this@OnBoardingActivity, HomeActivity::class.java)
            )
            // Finishing removes this activity from the back stack, so Back from HomeActivity does
            // not return to onboarding.
            this@OnBoardingActivity.finish()
        }
    }
}
