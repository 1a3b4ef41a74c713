/*
 * Runs the screen for editing one saved birthday or anniversary. The event id from the launching
 * intent goes to the view model, and each event the view model emits fills the form and wires its
 * controls. Name, date, year and photo edits go back through the view model's setter methods. The
 * view model's flags then either close the screen with a toast or show validation errors. A photo
 * comes from the camera (after a permission check, written to a temporary file shared through a
 * FileProvider URI) or from the gallery, and either way passes through ImageCropActivity before
 * its URI reaches the view model.
 */
package com.daldetro.birthdays.ui.edit_event.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import com.daldetro.birthdays.R
import com.daldetro.birthdays.data.model.Event
import com.daldetro.birthdays.data.model.other.EventType
import com.daldetro.birthdays.databinding.ActivityEditEventBinding
import com.daldetro.birthdays.ui.common.ImageCropActivity
import com.daldetro.birthdays.ui.edit_event.viewmodel.EditEventViewModel
import com.daldetro.birthdays.ui.new_event.activity.PickerOptionListener
import com.daldetro.birthdays.ui.new_event.fragment.YearBottomSheetFragment
import com.daldetro.birthdays.util.DateUtils
import com.daldetro.birthdays.util.ValidateUtils
import com.daldetro.birthdays.util.gone
import com.daldetro.birthdays.util.show
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * Implements the year bottom sheet's listener, so a year or age chosen in that sheet comes back
 * through onDoneClicked.
 */
@AndroidEntryPoint
class EditEventActivity : Hilt_EditEventActivity(), YearBottomSheetFragment.BottomSheetActionListener {

    /**
     * Holds the event being edited and performs validation and saving; the viewModels delegate
     * keeps one instance across configuration changes.
     */
    private val editEventViewModel: EditEventViewModel by viewModels()
    private lateinit var binding: ActivityEditEventBinding
    /**
     * Assigned in setupPermissionListener during onCreate, which is early enough for
     * registerForActivityResult, since it must run before the activity is started.
     */
    private lateinit var cameraPermissionsLauncher: ActivityResultLauncher<String>
    /**
     * Assigned in proceedWithTakingPicture just before the camera is launched, and read again in
     * the camera result callback.
     */
    private lateinit var photoFile: File
    /**
     * Receives the absolute path of the most recent temporary photo file from createImageFile.
     */
    private var currentPhotoPath: String? = null
    /**
     * Content URI of photoFile; the camera writes the picture there and the same URI is then
     * handed to cropping.
     */
    private lateinit var photoUri: Uri
    /**
     * No-op callbacks, so EasyPermissions can be handed legacy permission results without acting
     * on them.
     */
    private lateinit var permissionListener: EasyPermissions.PermissionCallbacks

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditEventBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarEditEvent)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // A missing extra yields 0, and that 0 is still passed on to the view model.
        val eventId = intent.getIntExtra("KEY_EVENT_ID", 0)
        // The id is set before the observers are attached in observeViewModelData.
        editEventViewModel.setEventId(eventId)
        setupPermissionListener()
        observeViewModelData()
    }

    private fun setupPermissionListener() {
        // If granted, the picture is taken at once; if refused, EasyPermissions' dialog pointing
        // the user to the app settings is shown.
        cameraPermissionsLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                if (isGranted) proceedWithTakingPicture()
                else AppSettingsDialog.Builder(this).build().show()
            }
        // The launcher above acts on the camera result; EasyPermissions only gets it passed on.
        permissionListener = object : EasyPermissions.PermissionCallbacks {
            override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {}
            override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {}
            override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {}
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Legacy results are forwarded to the no-op listener, so they trigger nothing on their
        // own.
        EasyPermissions.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            permissionListener
        )
    }

    /**
     * Returns true for every item, so all menu selections are consumed; only the toolbar's up
     * arrow does anything, acting as back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return true
    }

    private fun observeViewModelData() {
        // Runs on every non-null emission. cloneEvent is called before initializeUI, which calls
        // the view model's date setters, and the click listeners are rebound to the newly emitted
        // event.
        editEventViewModel.event.observe(this, Observer { mutableDetailedEvent ->
            if (mutableDetailedEvent != null) {
                editEventViewModel.cloneEvent(mutableDetailedEvent)

                initializeUI(mutableDetailedEvent)

                setClickListeners(mutableDetailedEvent)

                attachTextWatchers()
            }
        })

        // The toast wording follows the event type stored in clonedEvent; finish() then closes the
        // screen once the update is reported done.
        editEventViewModel.eventUpdateDone.observe(this) { done ->
            if (done) {
                val message =
                    if (editEventViewModel.clonedEvent.eventInfo.eventType == EventType.BIRTHDAY)
                        getString(R.string.updated_birthday_successfully) else getString(R.string.updated_anniversary_successfully)
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                finish()
            }
        }

        // The messages come from the shared ValidateUtils.errorList rather than from the observed
        // value, which only says whether errors exist.
        editEventViewModel.inputsValid.observe(this) { inputsValid ->
            if (!inputsValid) {
                val errorList = ValidateUtils.errorList
                showErrorsOnUI(errorList)
            }
        }
    }

    /**
     * Glide loads a non-empty contact image URI with all disk caching; a null or empty one falls
     * back to the default avatar.
     */
    private fun initializeUI(detailedEvent: Event) {
        val contactImageUri = detailedEvent.contact?.contactImageUri
        if (!contactImageUri.isNullOrEmpty()) {
            Glide.with(this@EditEventActivity).load(detailedEvent.contact?.contactImageUri?.toUri())
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.imageViewContactPic)
        } else {
            binding.imageViewContactPic.setImageDrawable(
                AppCompatResources.getDrawable(
                    this@EditEventActivity,
                    R.drawable.ic_avatar
                )
            )
        }
        binding.textInputEditTextName.setText(detailedEvent.contact?.contactName)
        if (detailedEvent.eventInfo.eventType == EventType.BIRTHDAY) {
            setBirthdayData(detailedEvent)
        } else {
            setAnniversaryData(detailedEvent)
        }
    }

    /**
     * Builds an unpadded "year-month-day" string: year "1990", month "3", day "7" gives
     * "1990-3-7", which DateUtils formats for display. The same three strings are pushed back to
     * the view model so its state starts out equal to the loaded event. setAnniversaryData differs
     * only in the toolbar title.
     */
    private fun setBirthdayData(detailedEvent: Event) {
        binding.toolbarEditEvent.title = getString(R.string.edit_birthday)
        val date = with(detailedEvent) { eventInfo.eventDateInMonth }
        val month = with(detailedEvent) { eventInfo.eventMonth }
        val year = with(detailedEvent) { eventInfo.eventYear }
        val fullDate = "$year-$month-$date"
        val formattedDateString = DateUtils.getFormattedDateString(fullDate, true)
        binding.textViewEventDate.text = formattedDateString
        editEventViewModel.onDateChanged(date)
        editEventViewModel.onMonthChanged(month)
        editEventViewModel.onYearChanged(year)
        binding.textViewDateError.gone()
    }

    private fun setAnniversaryData(detailedEvent: Event) {
        binding.toolbarEditEvent.title = getString(R.string.edit_anniversary)

        val date = with(detailedEvent) { eventInfo.eventDateInMonth }
        val month = with(detailedEvent) { eventInfo.eventMonth }
        val year = with(detailedEvent) { eventInfo.eventYear }
        val fullDate = "$year-$month-$date"
        val formattedDateString = DateUtils.getFormattedDateString(fullDate, true)
        binding.textViewEventDate.text = formattedDateString
        editEventViewModel.onDateChanged(date)
        editEventViewModel.onMonthChanged(month)
        editEventViewModel.onYearChanged(year)
        binding.textViewDateError.gone()
    }

    /**
     * The date listeners capture the event passed in here, so the picker always opens on that
     * event's stored date, not on a date chosen later.
     */
    private fun setClickListeners(detailedEvent: Event) {
        binding.buttonSave.setOnClickListener {
            editEventViewModel.updateEvent()
        }
        binding.textViewNoYear.setOnClickListener {
            showYearBottomSheet()
        }
        binding.buttonTodayDate.setOnClickListener {
            setTodayDateOnUI()
        }
        binding.fabProfilePicture.setOnClickListener {
            showImagePickerOptions(this, object :
                PickerOptionListener {
                override fun onTakeCameraSelected() {
                    initProfilePicFromCameraFlow()
                }

                override fun onChooseGallerySelected() {
                    initProfilePicFromGalleryFlow()
                }

                override fun onDeletePhotoSelected() {
                    removePhoto()
                }

            })
        }
        binding.textViewEventDate.setOnClickListener {
            showEventDatePicker(detailedEvent)
        }
        binding.imageViewDatePicker.setOnClickListener {
            showEventDatePicker(detailedEvent)
        }
    }

    private fun showYearBottomSheet() {
        // The sheet gets the current event type from the view model and reports its result through
        // onDoneClicked.
        val bottomSheetFragment = YearBottomSheetFragment(editEventViewModel.getEventType())
        bottomSheetFragment.show(supportFragmentManager, bottomSheetFragment.tag)
    }

    private fun showEventDatePicker(mutableDetailedEvent: Event) {
        // The current year in the device time zone, used only when the event has no year.
        val year = Calendar.getInstance()[Calendar.YEAR]
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        // "-" marks an event without a known year
        val eventYear =
            if (mutableDetailedEvent.eventInfo.eventYear != "-") mutableDetailedEvent.eventInfo.eventYear.toInt() else year
        // Calendar months start at 0, so stored month "12" becomes 11. A yearless event with month
        // "12" and day "25" opens on December 25 of the current year.
        calendar.set(
            eventYear,
            mutableDetailedEvent.eventInfo.eventMonth.toInt() - 1,
            mutableDetailedEvent.eventInfo.eventDateInMonth.toInt()
        )

        val materialBuilder = MaterialDatePicker.Builder.datePicker().setTitleText(
            getString(R.string.select_date)
        ).setSelection(
            calendar.timeInMillis
        ).setCalendarConstraints(
            CalendarConstraints.Builder()
                .setValidator(DateValidatorPointBackward.now()).build()
        )
        val picker: MaterialDatePicker<Long> = materialBuilder.build()
        picker.show(supportFragmentManager, "tag")
        picker.addOnPositiveButtonClickListener { selection: Long ->
            // The selection is the chosen day's midnight in UTC, so it is read in UTC.
            val selectedDate = Date(selection)
            val selectedCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            selectedCalendar.time = selectedDate
            // Calendar.MONTH is 0-based, so 1 is added: a selection in March gives month 3 and day
            // as shown.
            val day = selectedCalendar[Calendar.DAY_OF_MONTH]
            val month = selectedCalendar[Calendar.MONTH] + 1
            val selectedYear = selectedCalendar[Calendar.YEAR]
            // This path formats a zero-padded "yyyy-MM-dd" string in UTC, while the other paths
            // build unpadded strings; both go to the same DateUtils call.
            val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(selectedDate)
            val formattedDateString = DateUtils.getFormattedDateString(date, true)
            binding.textViewEventDate.text = formattedDateString
            editEventViewModel.onDateChanged(day.toString())
            editEventViewModel.onMonthChanged(month.toString())
            editEventViewModel.onYearChanged(selectedYear.toString())
            binding.textViewDateError.gone()
        }
    }

    /**
     * Uri.EMPTY, not null, is what the view model receives as the removed-photo value.
     */
    internal fun removePhoto() {
        binding.imageViewContactPic.setImageResource(R.drawable.ic_avatar)
        Toast.makeText(this, getString(R.string.removed_picture), Toast.LENGTH_SHORT).show()
        editEventViewModel.onProfileImageChanged(Uri.EMPTY)
    }

    private fun setTodayDateOnUI() {
        //retrieving today date.
        val instance = Calendar.getInstance()
        val day: Int = instance[Calendar.DAY_OF_MONTH]
        val month: Int = instance[Calendar.MONTH] + 1
        val year: Int = instance[Calendar.YEAR]
        val date = "$year-$month-$day"

        val formattedDateString = DateUtils.getFormattedDateString(date, true)
        binding.textViewEventDate.text = formattedDateString

        editEventViewModel.onDateChanged(day.toString())
        editEventViewModel.onMonthChanged(month.toString())
        editEventViewModel.onYearChanged(year.toString())
        binding.textViewDateError.gone()
    }

    private fun attachTextWatchers() {
        // The watcher only forwards text; any error message comes back through the inputsValid
        // observer.
        binding.textInputEditTextName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(name: CharSequence?, start: Int, before: Int, count: Int) {
                // Every change is forwarded, so a cleared field is validated as an empty name.
                editEventViewModel.onNameChanged(name.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun showImagePickerOptions(context: Context, listener: PickerOptionListener) {
        // The order of these labels must match the indexes 0, 1 and 2 in the when block below, or
        // a tap would start the wrong flow.
        val options = arrayOf<CharSequence>("Take picture", "Choose from gallery", "Delete picture")
        val builder = AlertDialog.Builder(context)
        builder.setTitle("Profile image")
        builder.setItems(options) { _: DialogInterface, item: Int ->
            when (item) {
                0 -> listener.onTakeCameraSelected()
                1 -> listener.onChooseGallerySelected()
                2 -> listener.onDeletePhotoSelected()
            }
        }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Registered in a property initializer, so registration happens while the activity is being
     * constructed, before it starts. On success, the URI the camera wrote to is sent on to
     * cropping.
     */
    private val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { result: Boolean ->
        if (result) {
            photoFile.let { proceedWithImageCropping(photoUri) }
        } else {
            Toast.makeText(this, "Picture not taken", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * GetContent returns null when the user leaves the picker without choosing, which shows a
     * toast instead of cropping.
     */
    private val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        if (uri != null) {
            proceedWithImageCropping(uri)
        } else {
            Toast.makeText(this, "Picture not chosen", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Reads the "croppedImageUri" extra, using the typed getParcelableExtra on API 33 and later
     * and the older untyped call below that. The view model is updated only when a URI is present,
     * though the image view is set in either case.
     */
    private val cropImageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
        if (activityResult.resultCode == Activity.RESULT_OK) {
            val data = activityResult.data
            val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) data?.getParcelableExtra(
                "croppedImageUri",
                Uri::class.java
            ) else data?.getParcelableExtra<Uri>("croppedImageUri")
            binding.imageViewContactPic.setImageURI(uri)
            uri?.let { editEventViewModel.onProfileImageChanged(it) }
        }
    }

    /**
     * createTempFile adds a random part to the timestamped prefix, so two calls in the same second
     * still get distinct names. If getExternalFilesDir returns null, Java falls back to the system
     * temp directory.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        val timeStamp =
            SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(
            "JPEG_${timeStamp}_",
            ".jpg",
            storageDir
        ).apply {
            currentPhotoPath = absolutePath
        }
    }

    /**
     * The crop screen's result comes back through cropImageLauncher.
     */
    private fun proceedWithImageCropping(clickedImageUri: Uri) {
        val intent: Intent = Intent(this, ImageCropActivity::class.java).putExtras(
            bundleOf(
                "clickedImageUri" to clickedImageUri
            )
        )
        cropImageLauncher.launch(intent)
    }

    internal fun initProfilePicFromGalleryFlow() {
        galleryLauncher.launch("image/*")
    }

    private fun cameraPermissionsGiven(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun askCameraPermission() {
        cameraPermissionsLauncher.launch(Manifest.permission.CAMERA)
    }

    internal fun initProfilePicFromCameraFlow() {
        // The permission request happens only when CAMERA is not already granted; the grant result
        // then continues through cameraPermissionsLauncher.
        if (cameraPermissionsGiven()) {
            proceedWithTakingPicture()
        } else {
            askCameraPermission()
        }
    }

    private fun proceedWithTakingPicture() {
        val captureImageIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // With no activity able to handle ACTION_IMAGE_CAPTURE, the flow stops before any file is
        // created.
        if (captureImageIntent.resolveActivity(this.packageManager) == null) {
            Toast.makeText(this, "No camera app found", Toast.LENGTH_SHORT).show()
            return
        }
        try {
            photoFile = createImageFile()

            // FileProvider throws IllegalArgumentException unless a provider with this authority
            // is configured to cover the pictures directory.
            photoUri = FileProvider.getUriForFile(
                this,
                "com.daldetro.birthdays.provider",
                photoFile
            )
            cameraLauncher.launch(photoUri)
        } catch (e: IOException) {
            Toast.makeText(this, "Something went wrong. Please try again", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Shows the validation errors reported for the current inputs.
     */
    private fun showErrorsOnUI(errorList: List<String>) {
        // Every code is handled, so a date error and a name error can show together. Unknown codes
        // are ignored, and if both name codes appear, the later one's message replaces the earlier
        // one on the same field.
        for (error in errorList) {
            when (error) {
                "INVALID_DATE", "INVALID_MONTH", "INVALID_YEAR" -> {
                    binding.textViewDateError.show()
                }
                "NAME_EMPTY" -> {
                    binding.textInputEditTextName.error =
                        this.getString(R.string.name_cannot_be_left_empty)
                }
                "NAME_UNALLOWED_CHARS" -> {
                    binding.textInputEditTextName.error =
                        this.getString(R.string.name_can_only_contain_alphabets)
                }
            }
        }
    }

    /**
     * The date label is re-read from clonedEvent's fullEventDate after onAgeChanged, so it shows
     * whatever date the view model holds after that call, not the raw input.
     */
    override fun onDoneClicked(inputData: String) {
        editEventViewModel.onAgeChanged(inputData)

        val formattedDateString = DateUtils.getFormattedDateString(
            editEventViewModel.clonedEvent.eventInfo.fullEventDate, true
        )
        binding.textViewEventDate.text = formattedDateString
        binding.textViewDateError.gone()
    }
}
