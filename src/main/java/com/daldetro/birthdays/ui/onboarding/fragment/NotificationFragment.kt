/*
 * Shows the first onboarding page, which asks for notification permission and then exact-alarm
 * access, and advances the pager whatever the outcome. A button click calls requestPermissions. On
 * Android 13 and later this runs the runtime POST_NOTIFICATIONS request; on older versions it goes
 * straight to checkAndRequestExactAlarms. A grant leads on to the exact-alarm check, and a refusal
 * advances at once. The alarm check either advances directly or opens the system exact-alarm
 * settings screen and then advances.
 */
package com.daldetro.birthdays.ui.onboarding.fragment

import android.Manifest
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieDrawable
import com.daldetro.birthdays.R
import com.daldetro.birthdays.databinding.FragmentOnboardingCommonBinding
import com.daldetro.birthdays.ui.onboarding.interfaces.OnBoardingNavigationInterface

class NotificationFragment : Fragment() {

    private lateinit var navigationInterface: OnBoardingNavigationInterface

    lateinit var binding: FragmentOnboardingCommonBinding

    /**
     * This launcher is assigned in onCreateView and is launched only from the button click.
     */
    private lateinit var notificationsPermissionsLauncher: ActivityResultLauncher<String>

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host without the interface fails at attach time, before any callback can use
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
        // registerForActivityResult must run before the fragment is started, and onCreateView
        // comes before that point.
        initPermissionRequestLauncher()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding.lottieAnimView)  {
            setAnimation(R.raw.lottie_anim_notifications_bell)
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }

        binding.textViewTitle.text = getString(R.string.notifications)
        binding.textViewDescription.text = getString(R.string.notifications_description)
        binding.buttonAction.text = getString(R.string.allow)
        binding.buttonAction.setOnClickListener {
            requestPermissions()
        }
    }

    private fun initPermissionRequestLauncher() {
        notificationsPermissionsLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
                Toast.makeText(requireContext(), "Permission granted = $isGranted", Toast.LENGTH_SHORT).show()
                // Only a granted notification permission goes on to the exact-alarm step; a
                // refusal skips that step.
                if (isGranted) {
                    checkAndRequestExactAlarms()
                } else {
                    navigationInterface.onFragmentActionPerformed()
                }
            }
    }

    private fun requestPermissions() {
        // POST_NOTIFICATIONS needs a runtime request only from TIRAMISU (API 33); on older
        // versions the flow moves straight to the alarm check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationsPermissionsLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            checkAndRequestExactAlarms()
        }
    }

    private fun checkAndRequestExactAlarms() {
        // canScheduleExactAlarms exists from API 31 (S); below that level this method advances
        // without any check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val alarmManager = requireContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager
            if (alarmManager.canScheduleExactAlarms()) {
                // Permission granted or already available
                navigationInterface.onFragmentActionPerformed()
            } else {
                // Redirect user to request permission
                val intent = Intent(ACTION_REQUEST_SCHEDULE_EXACT_ALARM).apply {
                    // The "package:" URI points the settings screen at this app's own entry.
                    data = Uri.parse("package:" + requireContext().packageName)
                }
                startActivity(intent)
                // Onboarding moves on whatever the user chooses there, as it does when
                // notifications are refused.
                navigationInterface.onFragmentActionPerformed()
            }
        } else {
            navigationInterface.onFragmentActionPerformed()
        }
    }
}
