/*
 * Shows the closing onboarding page: a looping animation, the cards-and-gifts texts in the shared
 * common layout, and a "done" button. The button reports to the host activity, and on this last
 * pager position the host completes onboarding. The host must implement
 * OnBoardingNavigationInterface, which is checked when the fragment attaches.
 */
package com.daldetro.birthdays.ui.onboarding.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieDrawable
import com.daldetro.birthdays.R
import com.daldetro.birthdays.databinding.FragmentOnboardingCommonBinding
import com.daldetro.birthdays.ui.onboarding.interfaces.OnBoardingNavigationInterface

class CardsAndGiftsFragment : Fragment() {

    private lateinit var navigationInterface: OnBoardingNavigationInterface

    lateinit var binding: FragmentOnboardingCommonBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host without the interface fails here at attach time, before any click could reach
        // navigationInterface.
        if (context is OnBoardingNavigationInterface) {
            navigationInterface = context
        } else {
            throw RuntimeException("Activity must implement OnBoardingNavigationInterface")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOnboardingCommonBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding.lottieAnimView)  {
            setAnimation(R.raw.lottie_anim_cards_and_gifts)
            // The animation loops for as long as the page is shown.
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }

        binding.textViewTitle.text = getString(R.string.cards_and_gifts)
        binding.textViewDescription.text = getString(R.string.cards_and_gifts_description)
        binding.buttonAction.text = getString(R.string.done)
        binding.buttonAction.setOnClickListener {
            // Because this page sits at the last adapter position, this call makes
            // OnBoardingActivity mark onboarding done and open HomeActivity.
            navigationInterface.onFragmentActionPerformed()
        }
    }

}
