/*
 * Hosts the settings screen by inflating its layout, installing the toolbar as the action bar with
 * an up arrow, and adding the settings fragment. The up arrow is routed to the same handling as
 * the system back button.
 */
package com.daldetro.birthdays.ui.settings.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.daldetro.birthdays.R
import com.daldetro.birthdays.databinding.ActivitySettingsBinding
import com.daldetro.birthdays.ui.settings.fragment.SettingsFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SettingsActivity : Hilt_SettingsActivity() {

    private lateinit var binding: ActivitySettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarSettings)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Only on a fresh start: after a configuration change the fragment manager restores the
        // fragment itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            showSettingsFragment()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private fun showSettingsFragment() {
        val settingsFragment = SettingsFragment.newInstance()
        supportFragmentManager.beginTransaction()
            .add(R.id.fragmentContainer, settingsFragment, SettingsFragment.TAG)
            .commit()
    }
}
