/*
 * Shows the list of upcoming events and lets the user import them from contacts. Tapping the sync
 * button checks the read-contacts permission. If it is held, a loading dialog appears and the view
 * model syncs. Otherwise a permission request goes out, and its result returns through
 * onRequestPermissionsResult to contactPermissionListener, which starts the same sync when
 * granted. The view model's events LiveData decides whether the list or the empty layout is
 * visible. Its dialogState LiveData updates the dialog text, closes the dialog on FINISHED and
 * then asks for notification permission. Taps on list items open the details screen, the dialer or
 * a message composer, or pass shop clicks to the host activity.
 */
package com.daldetro.birthdays.ui.home.fragment

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.daldetro.birthdays.data.model.Event
import com.daldetro.birthdays.databinding.FragmentHomeBinding
import com.daldetro.birthdays.ui.common.LoadingDialogFragment
import com.daldetro.birthdays.ui.details.activity.DetailsActivity
import com.daldetro.birthdays.ui.home.adapter.EventsAdapter
import com.daldetro.birthdays.ui.home.viewmodel.HomeViewModel
import com.daldetro.birthdays.util.Constants.PERMISSION_CODE_NOTIFICATIONS
import com.daldetro.birthdays.util.Constants.PERMISSION_CODE_READ_CONTACTS
import com.daldetro.birthdays.util.EventsListItemSpacing
import com.daldetro.birthdays.util.gone
import com.daldetro.birthdays.util.hide
import com.daldetro.birthdays.util.show
import com.daldetro.birthdays.util.firebase.FirebaseAnalyticsEventLogger
import dagger.hilt.android.AndroidEntryPoint
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment(), EventsAdapter.EventItemClickListener {
    /**
     * Both listeners are built in initPermissionListener during onViewCreated, so they exist
     * before any permission result can be routed to them.
     */
    private lateinit var contactPermissionListener: EasyPermissions.PermissionCallbacks
    private lateinit var notificationPermissionListener: EasyPermissions.PermissionCallbacks
    private lateinit var binding: FragmentHomeBinding
    private val homeViewModel: HomeViewModel by viewModels()
    /**
     * One dialog instance is reused for every sync of this fragment; after a configuration change
     * it is the one the child fragment manager restored, if a sync was showing it.
     */
    private val loadingDialogFragment by lazy {
        childFragmentManager.findFragmentByTag("loadingDialog") as? LoadingDialogFragment ?: LoadingDialogFragment.newInstance()
    }
    /**
     * Set in onAttach and later passed to the dialog when its message changes.
     */
    private lateinit var mContext: Context
    /**
     * Assigned only when the host context implements HomeFragmentInterface; onEventShopClicked
     * forwards to it.
     */
    private lateinit var homeFragmentInterface: HomeFragmentInterface

    interface HomeFragmentInterface {
        fun onEventShopClicked(event: Event)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is replaced each time a new view is created, so it always points at the
        // current view.
        binding = FragmentHomeBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setClickListeners()
        initPermissionListener()
        // The events observer casts the RecyclerView adapter. LiveData first delivers once the
        // view lifecycle is STARTED, which is after setupRecyclerView has set the adapter below.
        observeViewModelLiveData()
        setupRecyclerView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        if (mContext is HomeFragmentInterface){
            homeFragmentInterface = mContext as HomeFragmentInterface
        }
    }

    private fun showNoPermissionAndEmptyListLayout() {
        binding.layoutEmptyEventsList.show()
        binding.recyclerViewEvents.gone()
    }

    private fun observeViewModelLiveData() {
        homeViewModel.events.observe(viewLifecycleOwner) {
            // A null list and an empty list are treated the same way: the list is hidden and the
            // empty layout is shown.
            if (!it.isNullOrEmpty()) {
                binding.recyclerViewEvents.show()
                // The list jumps back to the top before it is replaced, so a new sync result is
                // shown from its first event.
                binding.recyclerViewEvents.scrollToPosition(0)
                (binding.recyclerViewEvents.adapter as EventsAdapter).updateList(it)
                hideNoPermissionLayout()
            } else {
                showNoPermissionAndEmptyListLayout()
            }
        }
        homeViewModel.dialogState.observe(viewLifecycleOwner) {
            // The message is refreshed for every state, including FINISHED, before the dialog is
            // closed.
            loadingDialogFragment.updateDialogMessageBasedOnState(mContext, it)
            if (it == LoadingDialogFragment.SyncDialogState.FINISHED) {
                // The dialog is dismissed only while it is attached. A FINISHED value can arrive
                // when no dialog is showing, for example when LiveData hands its stored value to a
                // new observer.
                if (loadingDialogFragment.isAdded) {
                    loadingDialogFragment.dismiss()
                }
                // Runs after each finished sync and asks for notification permission only if it is
                // not already held.
                beginNotificationPermissionFlow()
            }
        }
    }

    private fun beginNotificationPermissionFlow() {
        if (!EasyPermissions.hasPermissions(requireContext(), Manifest.permission.POST_NOTIFICATIONS)) {
            askNotificationPermission()
        }
    }

    private fun askNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so on older versions
        // nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            EasyPermissions.requestPermissions(
                this,
                "Without notification permissions, you will not be notified of birthdays and events",
                PERMISSION_CODE_NOTIFICATIONS,
                Manifest.permission.POST_NOTIFICATIONS
            )
        }
    }

    private fun showLoadingDialog() {
        // This tag is the same one the lazy lookup uses to find a restored dialog.
        loadingDialogFragment.show(childFragmentManager, "loadingDialog")
    }

    private fun hideNoPermissionLayout() {
        binding.layoutEmptyEventsList.hide()
    }

    private fun setClickListeners() {
        binding.buttonSyncContacts.setOnClickListener { syncContacts() }
    }

    private fun syncContacts() {
        if (contactsPermissionGiven()) {
            showLoadingDialog()
            // The analytics event is logged only on this path. A sync started from the
            // permission-grant callback is not logged.
            FirebaseAnalyticsEventLogger.logEvent("CONTACTS_SYNCED")
            homeViewModel.syncContacts()
        } else {
            askContactPermission()
        }
    }

    private fun initPermissionListener() {
        contactPermissionListener = object : EasyPermissions.PermissionCallbacks {
            override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
               // Starts the same sync as syncContacts once the user grants read-contacts access.
               showLoadingDialog()
                homeViewModel.syncContacts()
            }

            override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
                // A permanent denial sends the user to the app settings screen. Any other denial
                // does nothing, and the next tap on the sync button asks again.
                if (EasyPermissions.somePermissionPermanentlyDenied(
                        this@HomeFragment,
                        perms
                    )
                ) {
                    AppSettingsDialog.Builder(this@HomeFragment).build().show()
                }
            }

            // Left empty because results reach this listener through the fragment's own
            // onRequestPermissionsResult.
            override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) { }
        }

        notificationPermissionListener = object : EasyPermissions.PermissionCallbacks {
            override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
                EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, notificationPermissionListener)
            }

            // Neither outcome of the notification request changes anything on this screen.
            override fun onPermissionsDenied(requestCode: Int, perms: List<String>) { }

            override fun onPermissionsGranted(requestCode: Int, perms: List<String>) { }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the contacts code is routed here, the same one askContactPermission passes.
        when (requestCode) {
            PERMISSION_CODE_READ_CONTACTS -> EasyPermissions.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults,
                contactPermissionListener
            )
        }
    }

    private fun contactsPermissionGiven(): Boolean {
        // Only checks whether the permission is held; the request itself is made by
        // askContactPermission.
        return EasyPermissions.hasPermissions(
            requireContext(),
            Manifest.permission.READ_CONTACTS
        )
    }

    private fun askContactPermission() {
        EasyPermissions.requestPermissions(
            this,
            "Without permission to read contacts, they cannot be imported",
            PERMISSION_CODE_READ_CONTACTS,
            Manifest.permission.READ_CONTACTS
        )
    }

    private fun setupRecyclerView() {
        binding.recyclerViewEvents.apply {
            // The adapter starts with an empty list and is filled later by the events observer
            // through updateList.
            adapter = EventsAdapter(arrayListOf(), this@HomeFragment)
            layoutManager = LinearLayoutManager(requireContext())
            itemAnimator = DefaultItemAnimator()
            addItemDecoration(EventsListItemSpacing(16))
        }
    }

    override fun onEventItemClicked(event: Event, imageViewForTransition: ImageView) {
        // The tapped image is paired with the name "toDetailsPage" for the scene transition into
        // DetailsActivity.
        val options = ActivityOptionsCompat
            .makeSceneTransitionAnimation(
                requireActivity(), Pair<View, String>(
                    imageViewForTransition,
                    "toDetailsPage"
                )
            )
        val intent = Intent(requireContext(), DetailsActivity::class.java)
        // Only the event id is sent, under the key KEY_EVENT_ID, not the whole event.
        intent.putExtra("KEY_EVENT_ID", event.eventId)
        startActivity(intent, options.toBundle())
    }

    override fun onEventCallClicked(event: Event) {
        val number: String? = event.contact?.contactPhoneNumber
        val intent = Intent(Intent.ACTION_DIAL)
        // ACTION_DIAL opens the dialer with the number filled in, but it does not place the call.
        intent.data = Uri.parse("tel:$number")
        startActivity(intent)
    }

    override fun onEventSMSClicked(event: Event) {
        // ACTION_SENDTO with an smsto URI opens a message composer addressed to the contact.
        val smsURI = Uri.parse("smsto:" + event.contact?.contactPhoneNumber)
        val smsIntent = Intent(Intent.ACTION_SENDTO, smsURI)
        startActivity(smsIntent)
    }

    override fun onEventWhatsappClicked(event: Event) {
        val whatsappNumber = event.contact?.contactWhatsappNumber
        val smsURI = Uri.parse("smsto:$whatsappNumber?body=")
        val intent = Intent(Intent.ACTION_SENDTO, smsURI)
        // The intent is limited to a single package. If no activity there can handle it,
        // startActivity throws, and the exception is caught and printed instead of crashing.
        intent.setPackage("com.whatsapp")
        try {
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onEventShopClicked(event: Event) {
         // Shop clicks are passed to the host activity instead of being handled here.
         homeFragmentInterface.onEventShopClicked(event)
    }

    companion object {
        /**
         * Creates the fragment with no arguments; all of its state comes from the view model and
         * the lifecycle.
         */
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }
}
