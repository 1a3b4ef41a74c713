package com.daldetro.birthdays.ui.home.activity

import android.os.Bundle

import androidx.core.os.bundleOf

import com.daldetro.birthdays.R
import com.daldetro.birthdays.databinding.ActivityCardBinding
import com.daldetro.birthdays.ui.home.fragment.CardsFragment

import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt needs this annotation to inject into this activity and into fragments it hosts.
 */
@AndroidEntryPoint
class CardActivity : Hilt_CardActivity() {

    //----------------------------------------------------------------------------------------
    // [ViewBinding]
    //-----------------------------------------------------------------------------------------
    private lateinit var binding: ActivityCardBinding
    //-----------------------------------------------------------------------------------------

    //-----------------------------------------------------------------------------------------
    // [onCreate]
    //-----------------------------------------------------------------------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The toolbar has to become the support action bar first; otherwise supportActionBar is
        // null and the two calls below do nothing.
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)

        // The backdrop is fixed here. Only the forwarded number comes from the launching intent.
        // After a configuration change the restored cards fragment is already in the container.
        if (savedInstanceState == null) showCards(R.drawable.card_backdrop_2)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up behaves like Back: it returns to whatever screen opened this activity, not to a
        // declared parent.
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    /**
     * Get mobile number from arguments
     */
    private fun getNumberFromArgs(): String {
        // Yields "" when there are no extras, when the key is absent, or when the stored value is
        // null, so callers always get a non-null string.
        intent.extras?.let {
            return (if (it.containsKey("KEY_CARDS_FORWARD_WHATSAPP_NUMBER")) it.getString(
                "KEY_CARDS_FORWARD_WHATSAPP_NUMBER")  else "") ?: ""
        }
        return ""
    }

    /**
     * Instantiate CardsFragment
     * @param backdropId: Resource ID of image for backdrop
     */
    private fun showCards(backdropId: Int) {
        //Get card fragment instance
        val fragment = CardsFragment.newInstance()
        //Set generic card-backdrop & mobile-number to be forwarded
        fragment.arguments = bundleOf(
            "KEY_CARDS_FRAGMENT_BACKDROP_ID" to backdropId,
            "KEY_CARDS_FORWARD_WHATSAPP_NUMBER" to getNumberFromArgs()
        )
        //Add the given fragment to the container
        supportFragmentManager.beginTransaction()
            .add(R.id.fragmentContainer, fragment, CardsFragment.TAG)
            .commit()
    }
    //-----------------------------------------------------------------------------------------
}
