/*
 * Shows the second onboarding page, which asks for READ_CONTACTS. It uses the same common layout
 * and host-interface check as the other pages. A button click launches the system permission
 * request. The result callback then advances the pager to the next page whether or not access was
 * granted. The launcher is registered in onCreateView, so it exists before the button can be
 * clicked.
 */
package com.daldetro.birthdays.ui.onboarding.fragment

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieDrawable
import com.daldetro.birthdays.R
import com.daldetro.birthdays.databinding.FragmentOnboardingCommonBinding
import com.daldetro.birthdays.ui.onboarding.interfaces.OnBoardingNavigationInterface

class PhonebookFragment : Fragment() {

    private lateinit var navigationInterface: OnBoardingNavigationInterface

    lateinit var binding: FragmentOnboardingCommonBinding

    /**
     * This launcher is registered once per onCreateView, before the fragment starts, as
     * registerForActivityResult requires.
     */
    private lateinit var contactsPermissionLauncher: ActivityResultLauncher<String>

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host without the interface throws here, so the result callback can rely on
        // navigationInterface being set.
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
        initPermissionRequestLauncher()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding.lottieAnimView) {
            // The animation resource differs from the other pages, but the layout binding is the
            // same shared one.
            setAnimation(R.raw.lottie_anim_contacts_permission)
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }

        binding.textViewTitle.text = getString(R.string.phonebook_sync)
        binding.textViewDescription.text = getString(R.string.phonebook_sync_description)
        binding.buttonAction.text = getString(R.string.allow)
        binding.buttonAction.setOnClickListener {
            requestPermissions()
        }
    }

    private fun initPermissionRequestLauncher() {
        // Onboarding moves on whether or not the permission was granted
        contactsPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
                navigationInterface.onFragmentActionPerformed()
            }
    }

    private fun requestPermissions() {
        // If READ_CONTACTS is already held, the contract reports granted without showing a dialog,
        // and the callback still advances.
        contactsPermissionLauncher.launch(Manifest.permission.READ_CONTACTS)
    }
}
