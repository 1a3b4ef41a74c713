/*
 * Hosts the feedback screen. It inflates a layout that holds a toolbar and a fragment container,
 * sets the toolbar as the action bar with an up arrow, and adds one SendFeedbackFragment on first
 * creation. The up arrow is handled by running the back action.
 */
package com.daldetro.birthdays.ui.feedback.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.daldetro.birthdays.R
import com.daldetro.birthdays.databinding.ActivitySendFeedbackBinding
import com.daldetro.birthdays.ui.feedback.fragment.SendFeedbackFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SendFeedbackActivity : Hilt_SendFeedbackActivity() {

    /**
     * Assigned in onCreate, so it must not be read before then.
     */
    private lateinit var binding: ActivitySendFeedbackBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySendFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarSettings)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        // A null bundle means a fresh start. After recreation, the fragment manager restores the
        // existing fragment, and adding another here would put a second copy in the container.
        if (savedInstanceState == null) {
            showSendFeedbackFragment()
        }
    }

    /**
     * The toolbar's up arrow takes the same path as back, and returning true marks the event as
     * handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    //region Private Methods

    private fun showSendFeedbackFragment() {
        val fragment: Fragment = SendFeedbackFragment.newInstance()
        // The fragment is added, not replaced, into fragmentContainer and registered under
        // SendFeedbackFragment.TAG.
        supportFragmentManager.beginTransaction().add(
            R.id.fragmentContainer,
            fragment,
            SendFeedbackFragment.TAG
        ).commit()
    }
    //endregion
}
