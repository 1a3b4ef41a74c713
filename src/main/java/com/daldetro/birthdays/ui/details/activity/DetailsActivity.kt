/*
 * Shows the details screen for one event. It reads the event id from the launching intent, hands
 * it to the view model, then observes the event and notes LiveData to fill in the contact picture,
 * name, date, zodiac section and notes list. Each non-null event emission runs initializeUI,
 * setupBottomSheet and setUpNotesFeature in that order. The two bottom sheets and the notes
 * adapter report back through the listener interfaces this class implements, leading to SMS,
 * WhatsApp, the card screen or note changes in the view model. The toolbar menu handles up
 * navigation, delete with confirmation, and editing with a shared-element transition.
 */
package com.daldetro.birthdays.ui.details.activity

import android.app.ActivityOptions
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import com.daldetro.birthdays.R
import com.daldetro.birthdays.data.model.Event
import com.daldetro.birthdays.data.model.Note
import com.daldetro.birthdays.data.model.other.EventType
import com.daldetro.birthdays.databinding.ActivityDetailsBinding
import com.daldetro.birthdays.ui.details.adapter.NotesAdapter
import com.daldetro.birthdays.ui.details.fragment.AddNoteBottomSheetDialogFragment
import com.daldetro.birthdays.ui.details.fragment.DetailsMenuBottomSheetDialogFragment
import com.daldetro.birthdays.ui.details.viewmodel.DetailsViewModel
import com.daldetro.birthdays.ui.edit_event.activity.EditEventActivity
import com.daldetro.birthdays.ui.home.activity.CardActivity
import com.daldetro.birthdays.util.DateUtils
import com.daldetro.birthdays.util.ZodiacUtils
import com.daldetro.birthdays.util.show
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint

/**
 * Implements three listener interfaces so the notes adapter, the menu sheet and the note sheet can
 * all call back into this activity.
 */
@AndroidEntryPoint
class DetailsActivity : Hilt_DetailsActivity(),
    NotesAdapter.NoteClickListener, DetailsMenuBottomSheetDialogFragment.BottomSheetActionListener, AddNoteBottomSheetDialogFragment.BottomSheetActionListener {

    /**
     * Assigned in onCreate before any other use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityDetailsBinding

    /**
     * Created lazily on first access and scoped to this activity, so it survives configuration
     * changes.
     */
    private val detailsViewModel: DetailsViewModel by viewModels()

    /**
     * One adapter for the activity's whole life; its click listener is attached in
     * setUpNotesFeature.
     */
    private val notesAdapter = NotesAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // A missing extra gives 0. The edit and delete paths reread the same key with the same
        // default instead of using the loaded event.
        val eventId = intent.getIntExtra("KEY_EVENT_ID", 0)
        // The view model learns which event to load before the observers attach, so the first
        // emission already refers to this id.
        detailsViewModel.setEvent(eventId)

        observeViewModelData()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_toolbar_details, menu)
        return true
    }

    /**
     * Returns true for every item, matched or not, so the superclass is never consulted.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            R.id.actionDelete -> {
                showDeleteConfirmationDialog()
            }
            R.id.actionEdit -> {
                // The contact picture is the shared element under the name "toDetailsPage". The
                // edit screen needs a view with the same transition name for the animation to
                // connect.
                val options: ActivityOptions = ActivityOptions.makeSceneTransitionAnimation(
                    this,
                    binding.imageViewContactPic,
                    "toDetailsPage"
                )
                val editEventIntent = Intent(this, EditEventActivity::class.java)
                editEventIntent.putExtra("KEY_EVENT_ID", intent.getIntExtra("KEY_EVENT_ID", 0))
                startActivity(editEventIntent, options.toBundle())
            }
        }
        return true
    }

    /**
     * The click listener is replaced on each event emission, so the menu sheet always receives the
     * latest Event object.
     */
    private fun setupBottomSheet(event: Event) {
        binding.fabMenu.setOnClickListener {
            DetailsMenuBottomSheetDialogFragment(event).show(supportFragmentManager, "MenuBottomSheet")
        }
    }

    /**
     * Runs on every event emission and re-assigns the layout manager and adapter each time. Row
     * direction with wrapping lays notes out left to right and moves them to a new line when a row
     * is full.
     */
    private fun setUpNotesFeature() {
        val layoutManager = FlexboxLayoutManager(this)
        layoutManager.apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.FLEX_START
        }
        notesAdapter.setNoteClickListener(this)
        binding.recyclerViewNotes.apply {
            this.layoutManager = layoutManager
            adapter = notesAdapter
        }
        binding.fabAddNote.setOnClickListener {
            // A null note with false opens the sheet in add mode, so onNoteAdded later receives
            // isEditNote false.
            AddNoteBottomSheetDialogFragment(null, false).show(supportFragmentManager, "AddNoteBottomSheet")
        }
    }

    private fun observeViewModelData() {
        // Null events are ignored, and the screen keeps whatever it last showed.
        detailsViewModel.event.observe(this) { event -> event?.let {
                initializeUI(it)
                setupBottomSheet(it)
                setUpNotesFeature()
            }
        }

        // The !! throws a NullPointerException if the notes LiveData ever emits null.
        detailsViewModel.notes.observe(this) { notes -> notesAdapter.submitList(notes!!) }
    }

    private fun showDeleteConfirmationDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.delete_event))
        builder.setMessage(getString(R.string.delete_event_confirmation_message))
        // Yes asks the view model to delete the event by id, shows a toast and closes the screen
        // straight away. No only dismisses the dialog.
        builder.setPositiveButton(getString(R.string.yes)) { _, _ ->
            val eventId = intent.getIntExtra("KEY_EVENT_ID", 0)
            detailsViewModel.deleteEvent(eventId)
            Toast.makeText(this, getString(R.string.event_has_been_deleted), Toast.LENGTH_SHORT).show()
            finish()
        }
        builder.setNegativeButton(getString(R.string.no)) { dialogInterface, _ ->
            dialogInterface.dismiss()
        }
        builder.show()
    }

    /**
     * Returns true only when getPackageInfo finds the package; NameNotFoundException means it is
     * not installed and gives false.
     */
    private fun available(packageName: String): Boolean {
        val pm = packageManager
        try {
            pm.getPackageInfo(packageName, 0)
            return true
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return false
    }

    private fun openSMSAppForThisContact(contactPhoneNumber: String) {
        // An smsto URI with ACTION_SENDTO opens a messaging app with the number already filled in
        // as the recipient.
        val uri = Uri.parse("smsto:$contactPhoneNumber")
        val sendIntent = Intent(Intent.ACTION_SENDTO, uri)
        // Without a messaging app startActivity throws; as for WhatsApp, the error is only logged.
        try {
            startActivity(sendIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Show cards forwards the number to the card screen, and Not now opens the WhatsApp chat
     * directly. Dismissing the dialog any other way does neither.
     */
    private fun showSendCardDialog(contactWhatsappNumber: String) {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(getString(R.string.what_about_cards))
        builder.setPositiveButton(getString(R.string.show_cards)) { dialogInterface, _ ->
            showCardsActivity(contactWhatsappNumber)
            dialogInterface.dismiss()
        }
        builder.setNegativeButton(getString(R.string.not_now)) { dialogInterface, _ ->
            openWhatsappChatForThisContact(contactWhatsappNumber)
            dialogInterface.dismiss()
        }
        builder.show()
    }

    private fun showCardsActivity(
        contactWhatsappNumber: String
    ) {
        // The number travels as an extra. onSendCardClicked passes an empty string, so the card
        // screen can open without a target number.
        val cardsIntent = Intent(this, CardActivity::class.java)
        cardsIntent.putExtra(
            "KEY_CARDS_FORWARD_WHATSAPP_NUMBER",
            contactWhatsappNumber
        )
        startActivity(cardsIntent)
    }

    private fun openWhatsappChatForThisContact(contactWhatsappNumber: String) {
        val whatsappPackageName: String = "com.whatsapp"
        if (available(whatsappPackageName)) {
            // Uses the same smsto scheme with an empty body. setPackage limits the intent to
            // WhatsApp so no other messaging app can handle it.
            val uri = Uri.parse("smsto:$contactWhatsappNumber?body=")
            val i = Intent(Intent.ACTION_SENDTO, uri)
            i.setPackage("com.whatsapp")
            try {
                startActivity(i)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            Toast.makeText(this, "WhatsApp not found on this device", Toast.LENGTH_SHORT).show()
        }
    }

    private fun initializeUI(event: Event) {
        // Contact pic
        if (event.contact?.contactImageUri != null && event.contact?.contactImageUri!!.isNotEmpty()) {
            Glide.with(this)
                .load(Uri.parse(event.contact!!.contactImageUri))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.imageViewContactPic)
        } else {
            binding.imageViewContactPic.setImageDrawable(
                AppCompatResources.getDrawable(
                    this, R.drawable.ic_avatar
                )
            )
        }

        // Contact name
        binding.textViewContactName.text = event.contact?.contactName

        // Event date
        if (event.eventInfo.eventType == EventType.BIRTHDAY) {
            setBirthdayData(event)
        } else {
            setAnniversaryData(event)
        }

        // Zodiac info
        setZodiacInfo(event)
    }

    /**
     * For a synced contact, the contact's birthday string is used when non-empty, otherwise the
     * event's raw date. Non-synced birthdays always use the raw date. The !! throws if a synced
     * event has no contact or a null birthday.
     */
    private fun setBirthdayData(event: Event) {
        binding.textViewEventTypeHeader.text = getString(R.string.birthday)
        binding.textViewEventTypeHeader.setCompoundDrawablesWithIntrinsicBounds(
            AppCompatResources.getDrawable(
                this, R.drawable.ic_birthday_event
            ), null, null, null
        )
        var eventDateText: String = getString(R.string.not_available)
        if (event.isEventFromSyncedContact) {
            eventDateText = if (event.contact?.contactBirthday!!.isEmpty()) {
                DateUtils.getFormattedDateString(DateUtils.getEventDateInRawFormat(event), true)
            } else {
                DateUtils.getFormattedDateString(event.contact?.contactBirthday!!, true)
            }
        } else {
            if (event.eventInfo.eventType == EventType.BIRTHDAY)
                eventDateText = DateUtils.getFormattedDateString(DateUtils.getEventDateInRawFormat(event), true)
        }
        binding.textViewEventDate.text = eventDateText
    }

    /**
     * Mirrors setBirthdayData but uses the anniversary header, icon and contact field.
     */
    private fun setAnniversaryData(event: Event) {
        binding.textViewEventTypeHeader.text = getString(R.string.anniversary)
        binding.textViewEventTypeHeader.setCompoundDrawablesWithIntrinsicBounds(
            AppCompatResources.getDrawable(
                this, R.drawable.ic_anniv_event
            ), null, null, null
        )
        var eventDateText: String = getString(R.string.not_available)
        if (event.isEventFromSyncedContact) {
            eventDateText = if (event.contact?.contactAnniversary!!.isEmpty()) {
                DateUtils.getFormattedDateString(DateUtils.getEventDateInRawFormat(event), true)
            } else {
                DateUtils.getFormattedDateString(event.contact?.contactAnniversary!!, true)
            }
        } else {
            // A non-synced event whose type is not ANNIVERSARY keeps the not-available text.
            if (event.eventInfo.eventType == EventType.ANNIVERSARY)
                eventDateText = DateUtils.getFormattedDateString(DateUtils.getEventDateInRawFormat(event), true)
        }
        binding.textViewEventDate.text = eventDateText
    }

    private fun setZodiacInfo(event: Event) {
        // Only synced events take the date from the contact; the empty string for other events
        // triggers the fallback below.
        var zodiacNeededDate: String = if (event.eventInfo.eventType == EventType.BIRTHDAY) {
            if (event.isEventFromSyncedContact) event.contact?.contactBirthday.toString() else ""
        } else {
            if (event.isEventFromSyncedContact) event.contact?.contactAnniversary.toString() else ""
        }

        // For example, a non-synced birthday gets "" here and is replaced by the event's own raw
        // date before the sign lookup.
        if (zodiacNeededDate.isEmpty()) zodiacNeededDate = DateUtils.getEventDateInRawFormat(event)

        // The one sign drives both drawables, the description and the displayed name, which is the
        // enum constant's name.
        val zodiacSign = ZodiacUtils.getZodiacSignForDate(zodiacNeededDate)

        val constellationDrawableId = ZodiacUtils.getConstellationDrawableIdForZodiacSign(zodiacSign)
        val zodiacSymbolDrawableId = ZodiacUtils.getZodiacSymbolDrawableIdForZodiacSign(zodiacSign)

        binding.imageViewConstellation.setImageDrawable(AppCompatResources.getDrawable(this, constellationDrawableId))
        binding.imageViewZodiacSign.setImageDrawable(AppCompatResources.getDrawable(this, zodiacSymbolDrawableId))

        binding.textViewZodiacDesc.setText(ZodiacUtils.getZodiacDescriptionForZodiacSign(zodiacSign))
        binding.textViewZodiacName.text = zodiacSign.name

        // show() is called on the zodiac group only for birthdays, although the views are filled
        // in for every type.
        if (event.eventInfo.eventType == EventType.BIRTHDAY) binding.groupZodiac.show()
    }

    /**
     * A null number does nothing, an empty number shows a snackbar, and anything else opens the
     * SMS app.
     */
    override fun onSendSMSClicked(event: Event) {
        event.contact?.contactPhoneNumber?.let {
            if (it.isEmpty()) {
                Snackbar.make(
                    binding.root, getString(R.string.no_phone_number_found), Snackbar.LENGTH_SHORT
                ).show()
            } else {
                openSMSAppForThisContact(it)
            }
        }
    }

    /**
     * A non-empty WhatsApp number first offers cards through the dialog before any chat opens.
     */
    override fun onSendWhatsappClicked(event: Event) {
        event.contact?.contactWhatsappNumber?.let {
            if (it.isEmpty()) {
                Snackbar.make(
                    binding.root, getString(R.string.no_whatsapp_number_found_for_this_contact), Snackbar.LENGTH_SHORT
                ).show()
            } else {
                showSendCardDialog(it)
            }
        }
    }

    override fun onSendCardClicked(event: Event) {
        // An empty number opens the card screen with no WhatsApp contact to forward to.
        showCardsActivity("")
    }

    /**
     * Edits pass the whole note to the view model, while new notes pass only the text and the view
     * model builds the note.
     */
    override fun onNoteAdded(note: Note, isEditNote: Boolean) {
        if (isEditNote) detailsViewModel.updateNoteForEvent(note)
        else detailsViewModel.addNoteForEvent(note.noteText)
    }

    /**
     * Passing true opens the sheet in edit mode, so saving comes back to onNoteAdded with
     * isEditNote true.
     */
    override fun onNoteClicked(note: Note) {
        AddNoteBottomSheetDialogFragment(
            note, true
        ).show(supportFragmentManager, "AddNoteBottomSheet")
    }

    /**
     * Called by the notes adapter; removal goes straight to the view model without a confirmation
     * dialog.
     */
    override fun onNoteDeleted(note: Note) {
        detailsViewModel.deleteNote(note)
    }
}
