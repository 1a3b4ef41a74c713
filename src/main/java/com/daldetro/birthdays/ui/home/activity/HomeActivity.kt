/*
 * Hosts the home screen: a two-page ViewPager driven by a bottom radio group, a navigation drawer,
 * a search list over the view model's events, and a bottom sheet for adding events or syncing
 * contacts. onCreate wires every view once, and onResume re-checks the notification and
 * exact-alarm permissions, showing one permission card at a time in layoutBannerParent through the
 * shared bannerBeingShown flag. A contact sync goes from the bottom sheet through a permission
 * check to HomeViewModel, whose dialogState LiveData drives the loading dialog until FINISHED. The
 * permission launchers are registered as fields because registerForActivityResult must run before
 * the activity is started.
 */
package com.daldetro.birthdays.ui.home.activity

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.provider.Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
import android.provider.Settings.ACTION_SETTINGS
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.util.Pair
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.daldetro.birthdays.R
import com.daldetro.birthdays.data.model.Event
import com.daldetro.birthdays.data.model.other.EventType
import com.daldetro.birthdays.databinding.ActivityHomeBinding
import com.daldetro.birthdays.databinding.LayoutCardAlarmsPermissionsBinding
import com.daldetro.birthdays.databinding.LayoutCardNotificationsPermissionsBinding
import com.daldetro.birthdays.ui.card_edit.activity.CardViewActivity
import com.daldetro.birthdays.ui.common.LoadingDialogFragment
import com.daldetro.birthdays.ui.details.activity.DetailsActivity
import com.daldetro.birthdays.ui.feedback.activity.SendFeedbackActivity
import com.daldetro.birthdays.ui.home.adapter.BottomNavigationViewPagerAdapter
import com.daldetro.birthdays.ui.home.adapter.SearchAdapter
import com.daldetro.birthdays.ui.home.fragment.HomeBottomSheetDialogFragment
import com.daldetro.birthdays.ui.home.fragment.HomeFragment
import com.daldetro.birthdays.ui.home.viewmodel.HomeViewModel
import com.daldetro.birthdays.ui.new_event.activity.AddNewEventActivity
import com.daldetro.birthdays.ui.settings.activity.SettingsActivity
import com.daldetro.birthdays.util.AppPreferences
import com.daldetro.birthdays.util.Constants.HOME_TABS_COUNT
import com.daldetro.birthdays.util.EventsListItemSpacing
import com.daldetro.birthdays.util.gone
import com.daldetro.birthdays.util.show
import com.daldetro.birthdays.util.toEventList
import com.daldetro.birthdays.util.firebase.FirebaseAnalyticsEventLogger
import com.daldetro.birthdays.util.reminders.NotificationUtils
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HomeActivity : Hilt_HomeActivity(), SearchAdapter.SearchItemClickListener,
    HomeFragment.HomeFragmentInterface, NavigationView.OnNavigationItemSelectedListener,
    HomeBottomSheetDialogFragment.BottomSheetActionListener {
    private lateinit var binding: ActivityHomeBinding
    private val homeViewModel: HomeViewModel by viewModels()
    /**
     * The dialog is looked up by tag first, so after the activity is recreated the fragment
     * restored by the FragmentManager is reused rather than a second one being built. The tag
     * matches the one used in showLoadingDialog.
     */
    private val loadingDialogFragment by lazy {
        supportFragmentManager.findFragmentByTag("loadingDialog") as? LoadingDialogFragment ?: LoadingDialogFragment.newInstance()
    }
    /**
     * True while a permission card sits in layoutBannerParent. Both banner handlers read it so
     * that only one card is added, and every path that empties the container resets it.
     */
    private var bannerBeingShown = false

    /**
     * Handles the result of the READ_CONTACTS request started by askContactPermission. On a grant
     * it calls the view model's sync directly rather than going back through syncContacts.
     */
    private val contactsPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            homeViewModel.syncContacts()
        } else if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
            // Denied with no rationale to show after a request: a permanent denial.
            showAppSettingsDialog()
        }
    }

    /**
     * Handles the result of the POST_NOTIFICATIONS request made from the notifications card's
     * Allow button. A grant empties the banner container at once instead of waiting for the next
     * onResume.
     */
    private var notificationsPermissionsLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            binding.contentHome.layoutBannerParent.removeAllViews()
            bannerBeingShown = false
        } else if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
            // Denied with no rationale to show after a request: a permanent denial, which only
            // app settings can lift.
            showAppSettingsDialog()
        }
    }

    /**
     * Order matters for the search list. Observers registered here receive LiveData values only
     * once the activity is started, and by then setupSearchRecyclerView has attached the
     * SearchAdapter that both the events observer and the text watcher cast to.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSearchToolbar()
        setupOnBackPressedDispatcher()
        setupNavigationDrawer()
        setupViewPager()
        setupBottomSheet()
        NotificationUtils.createNotificationChannel(this)
        observeViewModelLiveData()
        setupSearchRecyclerView()
        // Checks the launching intent for a dynamic link that names a card to open.
        handleIncomingFirebaseDynamicLink()
    }

    override fun onResume() {
        super.onResume()
        // Both checks run on every resume, so a permission granted in system settings removes its
        // card when the user returns. Notifications are checked first: when both permissions are
        // missing on API 33+, the notifications card takes the slot, and the alarms handler sees
        // bannerBeingShown as true and adds nothing.
        handleNotificationsBanner()
        handleAlarmsRemindersBanner()
    }

    private fun handleNotificationsBanner() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions never
        // show this card.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val layoutCardNotificationsPermissionsBinding = LayoutCardNotificationsPermissionsBinding.inflate(layoutInflater)
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val notificationsEnabled = notificationManager.areNotificationsEnabled()
            // When notifications are enabled, the whole container is cleared, which also resets
            // the flag for the alarms check that runs right after.
            if (notificationsEnabled) {
                binding.contentHome.layoutBannerParent.removeAllViews()
                bannerBeingShown = false
            } else if (!bannerBeingShown) {
                binding.contentHome.layoutBannerParent.addView(layoutCardNotificationsPermissionsBinding.root)
                layoutCardNotificationsPermissionsBinding.buttonAllow.setOnClickListener {
                    // The system prompt comes first; a permanent denial is told apart only after
                    // the request, in the launcher's callback, which then sends the user to app
                    // settings.
                    notificationsPermissionsLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
                layoutCardNotificationsPermissionsBinding.imageViewCloseBanner.setOnClickListener {
                    // Dismissing only increments the count and clears the flag. If notifications
                    // are still off, the card is added again on the next resume.
                    AppPreferences.notificationsBannerDismissCount += 1
                    binding.contentHome.layoutBannerParent.removeAllViews()
                    bannerBeingShown = false
                }
                bannerBeingShown = true
            }
        }
    }

    /**
     * Shares layoutBannerParent and bannerBeingShown with the notifications banner. While either
     * card is showing, no further card is added on resume. Once exact alarms are allowed, only the
     * alarms card (tagged when added) is cleared here, so a notifications card stays.
     */
    private fun handleAlarmsRemindersBanner() {
        val layoutCardAlarmsPermissionsBinding = LayoutCardAlarmsPermissionsBinding.inflate(layoutInflater)
        // canScheduleExactAlarms exists only from API 31. Below that no card is needed, so the
        // container is emptied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
            if (alarmManager.canScheduleExactAlarms()) {
                // The card is found by the tag set when it was added. If no alarms card is
                // present, neither the views nor the flag change.
                binding.contentHome.layoutBannerParent.findViewWithTag<View>("alarmsCard")?.let {
                    binding.contentHome.layoutBannerParent.removeView(it)
                    bannerBeingShown = false
                }
            } else if (!bannerBeingShown) {
                // The tag lets the granted branch above remove this card on its own.
                layoutCardAlarmsPermissionsBinding.root.tag = "alarmsCard"
                binding.contentHome.layoutBannerParent.addView(layoutCardAlarmsPermissionsBinding.root)
                layoutCardAlarmsPermissionsBinding.buttonAllow.setOnClickListener {
                    // Opens the system's exact-alarm screen for this app. The outcome is picked up
                    // by the next onResume, not by a callback.
                    val intent = Intent(ACTION_REQUEST_SCHEDULE_EXACT_ALARM)
                    intent.data = ("package:$packageName").toUri()
                    startActivity(intent)
                }
                layoutCardAlarmsPermissionsBinding.imageViewCloseBanner.setOnClickListener {
                    AppPreferences.alarmsBannerDismissCount += 1
                    binding.contentHome.layoutBannerParent.removeAllViews()
                    bannerBeingShown = false
                }
                bannerBeingShown = true
            }
        } else {
            binding.contentHome.layoutBannerParent.removeAllViews()
            bannerBeingShown = false
        }
    }

    private fun setupOnBackPressedDispatcher() {
        // The callback is tied to this activity's lifecycle. While the drawer is open, back only
        // closes the drawer.
        onBackPressedDispatcher.addCallback(this) {
            if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                binding.drawerLayout.closeDrawer(GravityCompat.START)
            } else {
                // Disabling the callback before re-dispatching stops it from receiving the same
                // press again, so the dispatcher falls through to the default handling.
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    private fun handleIncomingFirebaseDynamicLink() {
        // The link is resolved asynchronously. Listeners bound to this activity are removed when
        // it stops.
        Firebase.dynamicLinks.getDynamicLink(intent)
            .addOnSuccessListener(this) { pendingDynamicLinkData ->
                val deepLink = pendingDynamicLinkData?.link
                // For example, a link ending in ?card=x.png opens CardViewActivity with x.png. A
                // missing link or a missing card parameter does nothing.
                val cardFileName = deepLink?.getQueryParameter("card")
                if (cardFileName != null) {
                    viewCard(cardFileName)
                }
            }
            .addOnFailureListener(this) {
                // A failure is only printed, and the screen stays as it is.
                it.printStackTrace()
            }
    }

    private fun setSearchToolbar() {
        binding.contentHome.editTextSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Non-empty text shows the search list and filters it. Clearing the field hides
                // the list without resetting the adapter's filter.
                if (!text.isNullOrEmpty()) {
                    binding.contentHome.recyclerViewEventsSearch.show()
                    (binding.contentHome.recyclerViewEventsSearch.adapter as SearchAdapter).filter.filter(
                        text
                    )
                } else {
                    binding.contentHome.recyclerViewEventsSearch.gone()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
    }

    private fun observeViewModelLiveData() {
        homeViewModel.events.observe(this) {
            // A null list leaves the search adapter's previous contents in place; an empty one
            // clears them.
            if (it != null) {
                val searchAdapter =
                    binding.contentHome.recyclerViewEventsSearch.adapter as SearchAdapter
                // The observed list is copied and converted to Event items before it is handed to
                // the adapter.
                searchAdapter.updateList(it.toMutableList().toEventList())
            }
        }
        // Every state updates the dialog's message, and only FINISHED closes it. The isAdded check
        // skips dismissing a dialog that was never shown, for example when the sync was started
        // from the permission callback.
        homeViewModel.dialogState.observe(this) { dialogState ->
            loadingDialogFragment.updateDialogMessageBasedOnState(this, dialogState)
            if (dialogState == LoadingDialogFragment.SyncDialogState.FINISHED) {
                if (loadingDialogFragment.isAdded) loadingDialogFragment.dismiss()
            }
        }
    }

    private fun setupSearchRecyclerView() {
        binding.contentHome.recyclerViewEventsSearch.apply {
            // The adapter starts empty; the events observer fills it through updateList. Item
            // clicks come back to this activity through onSearchItemClicked.
            adapter = SearchAdapter(mutableListOf(), this@HomeActivity)
            layoutManager = LinearLayoutManager(this@HomeActivity)
            itemAnimator = DefaultItemAnimator()
            // Passes a spacing of 16 to EventsListItemSpacing for the search results.
            addItemDecoration(EventsListItemSpacing(16))
        }
    }

    override fun onSearchItemClicked(event: Event, imageViewForTransition: ImageView) {
        // The clicked row's image is shared with DetailsActivity under the transition name
        // toDetailsPage. Only the event id travels in the intent.
        val options = ActivityOptionsCompat
            .makeSceneTransitionAnimation(
                this,
                Pair.create(
                    imageViewForTransition,
                    "toDetailsPage"
                )
            )
        Intent(this, DetailsActivity::class.java)
            .apply {
                putExtra("KEY_EVENT_ID", event.eventId)
            }.also {
                startActivity(it, options.toBundle())
            }
    }

    private fun setupViewPager() {
        // The button is checked before the listener is attached, so this initial check does not
        // move the pager.
        binding.contentHome.radioButtonHome.isChecked = true
        binding.contentHome.bottomRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.radioButtonHome -> {
                    binding.contentHome.viewPager.setCurrentItem(0)
                }

                else -> {
                    binding.contentHome.viewPager.setCurrentItem(1)
                }
            }
        }
        // Swiping is off, so the page changes only through the radio group or onEventShopClicked
        // and stays in step with the checked button.
        binding.contentHome.viewPager.isUserInputEnabled = false
        binding.contentHome.viewPager.adapter = BottomNavigationViewPagerAdapter(this)
    }


    private fun setupBottomSheet() {
        binding.contentHome.fabAddNew.setOnClickListener {
            // A new sheet is created on each tap. Its actions come back to this activity through
            // BottomSheetActionListener.
            val bottomSheetFragment = HomeBottomSheetDialogFragment()
            bottomSheetFragment.show(supportFragmentManager, "BottomSheet")
        }
    }

    private fun setupNavigationDrawer() {
        binding.contentHome.imageButtonNavDrawerToggle.setOnClickListener {
            // The toggle opens or closes the same NavigationView depending on its current state.
            if (binding.drawerLayout.isDrawerOpen(binding.navigationView)) {
                binding.drawerLayout.closeDrawer(binding.navigationView)
            } else {
                binding.drawerLayout.openDrawer(binding.navigationView)
            }
        }
        binding.navigationView.setNavigationItemSelectedListener(this)
    }

    private fun viewCard(fileName: String) {
        // The file name travels as the KEY_CARD_FILE_NAME extra.
        startActivity(Intent(this, CardViewActivity::class.java).apply {
            val extras = Bundle().apply {
                putString("KEY_CARD_FILE_NAME", fileName)
            }
            putExtras(extras)
        })
    }

    override fun onEventShopClicked(event: Event) {
        val pagerAdapter = binding.contentHome.viewPager.adapter
        // Targets the last page. With an adapter of 2 items this is position 1; with no adapter it
        // falls back to HOME_TABS_COUNT - 1.
        val itemPosition = (pagerAdapter?.itemCount ?: HOME_TABS_COUNT) - 1
        binding.contentHome.viewPager.setCurrentItem(itemPosition, true)
        // Updating the radio buttons keeps the bottom bar in step with the page just selected. The
        // group listener also maps the cards button to page 1.
        binding.contentHome.radioButtonHome.isChecked = false
        binding.contentHome.radioButtonCardsAndGifts.isChecked = true
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.actionSettings -> {
                openSettingsActivity()
            }

            R.id.actionBackup -> {
                showBackupInfoDialog()
            }

            R.id.actionFeedback -> {
                openSendFeedbackActivity()
            }

            R.id.actionRateReviewUs -> {
                showRateReviewDialog()
            }
        }
        // Returning true for every id marks the tapped item as selected in the drawer, including
        // ids that no branch handles.
        return true
    }

    private fun openSettingsActivity() {
        Intent(this, SettingsActivity::class.java).also {
            startActivity(it)
        }
    }

    private fun showBackupInfoDialog() {
        // appendLine ends each of the first two lines with a newline, so the settings path sits on
        // its own third line.
        val message = buildString {
            appendLine(getString(R.string.backup_info_message_line1))
            appendLine(getString(R.string.backup_info_message_line2))
            append(getString(R.string.backup_settings_path))
        }
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.action_backup))
            .setMessage(message)
            .setPositiveButton(getString(R.string.check)) { dialogInterface, _ ->
                startActivity(Intent(ACTION_SETTINGS))
                dialogInterface.dismiss()
            }
            .show()
    }

    private fun showRateReviewDialog() {
        val manager = ReviewManagerFactory.create(this)
        val request = manager.requestReviewFlow()
        // The review flow is requested asynchronously, and on success the Play review UI is
        // launched. Its completion is ignored because the API does not report whether a review was
        // left.
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                val flow = manager.launchReviewFlow(this, reviewInfo)
                flow.addOnCompleteListener { }
            } else {
                // A failed request that carries an exception shows the exception's message
                // briefly. A failure without one shows nothing.
                task.exception?.let {
                    Snackbar.make(
                        binding.drawerLayout,
                        "${it.message}",
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    private fun openSendFeedbackActivity() {
        startActivity(Intent(this, SendFeedbackActivity::class.java))
    }

    override fun onSyncContactsClicked() {
        syncContacts()
    }

    override fun onNewAnniversaryClicked() {
        navigateToAddNewActivity(EventType.ANNIVERSARY)
    }

    override fun onNewBirthdayClicked() {
        navigateToAddNewActivity(EventType.BIRTHDAY)
    }

    private fun syncContacts() {
        // With READ_CONTACTS held, the loading dialog is shown before the sync starts, so
        // dialogState updates have a visible dialog to change. Otherwise the permission is
        // requested, and the launcher's callback starts the sync on a grant.
        if (contactsPermissionGiven()) {
            showLoadingDialog()
            FirebaseAnalyticsEventLogger.logEvent("CONTACTS_SYNCED")
            homeViewModel.syncContacts()
        } else {
            askContactPermission()
        }
    }

    private fun navigateToAddNewActivity(eventType: EventType) {
        Intent(this, AddNewEventActivity::class.java).apply {
            // The type is passed by its enum name, for example "BIRTHDAY".
            putExtra("KEY_EVENT_TYPE", eventType.name)
            startActivity(this)
        }
    }

    private fun contactsPermissionGiven(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_CONTACTS
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun askContactPermission() {
        // The system prompt comes first; the launcher's callback sends a permanent denial to app
        // settings.
        contactsPermissionLauncher.launch(Manifest.permission.READ_CONTACTS)
    }

    private fun showLoadingDialog() {
        // Uses the same tag that the lazy lookup searches for.
        loadingDialogFragment.show(supportFragmentManager, "loadingDialog")
    }

    /**
     * Reached from both permission launchers on a permanent denial. OK opens this app's details
     * page in system settings, where the permission can be turned on.
     */
    private fun showAppSettingsDialog() {
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.permissions_denied))
            .setMessage(getString(R.string.you_have_permanently_denied_permissions_kindly_enable_them_from_settings))
            .setPositiveButton(R.string.ok) { dialog, _ ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = ("package:$packageName").toUri()
                startActivity(intent)
                dialog.dismiss()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

}
