/*
 * Runs the screen for creating a birthday or anniversary event. It collects a name, phone number,
 * date and profile picture, and passes each change to AddNewEventViewModel, which validates and
 * saves the event. The date can come from a date picker, the today button, the year bottom sheet
 * or a picked contact, and each path writes both the shown text and the view model's day, month
 * and year. A picture comes from the camera or the gallery, goes through ImageCropActivity, and
 * then reaches the view model. The screen learns of a save or a failed validation by observing the
 * view model's LiveData, not from the save button's click handler.
 */
package com.daldetro.birthdays.ui.new_event.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.ContactsContract
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import com.daldetro.birthdays.R
import com.daldetro.birthdays.data.model.Contact
import com.daldetro.birthdays.data.model.other.EventType
import com.daldetro.birthdays.databinding.ActivityAddNewEventBinding
import com.daldetro.birthdays.ui.common.ImageCropActivity
import com.daldetro.birthdays.ui.home.activity.HomeActivity
import com.daldetro.birthdays.ui.new_event.fragment.YearBottomSheetFragment
import com.daldetro.birthdays.ui.new_event.viewmodel.AddNewEventViewModel
import com.daldetro.birthdays.util.DateUtils
import com.daldetro.birthdays.util.ValidateUtils
import com.daldetro.birthdays.util.contacts.ContactsFetcher
import com.daldetro.birthdays.util.firebase.FirebaseAnalyticsEventLogger
import com.daldetro.birthdays.util.gone
import com.daldetro.birthdays.util.show
import com.google.android.material.datepicker.MaterialDatePicker
import dagger.hilt.android.AndroidEntryPoint
import pub.devrel.easypermissions.AppSettingsDialog
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Implements BottomSheetActionListener, so the year bottom sheet returns its input through
 * onDoneClicked.
 */
@AndroidEntryPoint
class AddNewEventActivity : Hilt_AddNewEventActivity(), YearBottomSheetFragment.BottomSheetActionListener {

    /**
     * Assigned in onCreate before any listener is attached, so every callback below can use it.
     */
    private lateinit var binding: ActivityAddNewEventBinding

    private val viewModel: AddNewEventViewModel by viewModels()

    /**
     * Assigned in setupPermissionListener during onCreate. Registration has to happen before the
     * activity is started, so neither launcher may be used before onCreate has run.
     */
    private lateinit var contactsPermissionsLauncher: ActivityResultLauncher<String>

    private lateinit var cameraPermissionsLauncher: ActivityResultLauncher<String>

    /**
     * Set together with photoUri just before the camera is launched, so cameraLauncher's callback
     * always reads the file from the most recent capture.
     */
    private lateinit var photoFile: File

    private lateinit var photoUri: Uri

    /**
     * Holds the absolute path of the latest temporary image file and is written in
     * createImageFile.
     */
    private var currentPhotoPath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddNewEventBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarAddNewEvent)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A missing extra gives null, but a string that names no EventType constant makes valueOf
        // throw.
        val eventType = intent.getStringExtra("KEY_EVENT_TYPE")?.let {
            EventType.valueOf(it)
        }
        updateUI(eventType)
        viewModel.setEventType(eventType)
        // The permission launchers must exist before any click listener that calls them is
        // attached.
        setupPermissionListener()
        attachClickListeners()
        attachTextWatchers()
        observeViewModelData()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private fun observeViewModelData() {
        // Only a true value acts, so a false or repeated false emission shows nothing.
        viewModel.newEventInsertDone.observe(this@AddNewEventActivity) { eventInserted ->
            if (eventInserted) {
                val successMsg =
                    if (viewModel.newEvent.eventInfo.eventType == EventType.BIRTHDAY) getString(R.string.added_new_birthday_successfully)
                    else getString(R.string.added_new_anniversary_successfully)
                Toast.makeText(this, successMsg, Toast.LENGTH_SHORT).show()
                if(isFromShortcuts()) {
                    goToHomeActivity()
                }else {
                    finish()
                }
            }
        }
        // The errors shown are read from ValidateUtils.errorList rather than from this LiveData,
        // so that list must already hold the current errors when false is emitted.
        viewModel.inputsValid.observe(this@AddNewEventActivity) { valid ->
            if (!valid) {
                showErrorsOnUI(ValidateUtils.errorList)
            }
        }
    }

    private fun isFromShortcuts(): Boolean {
        // A missing extras bundle or a missing key both give false.
        return intent.extras?.let { extras ->
            if (extras.containsKey("KEY_IS_FROM_SHORTCUTS")) extras.getBoolean("KEY_IS_FROM_SHORTCUTS") else null
        } ?: false
    }

    private fun goToHomeActivity() {
        // Finishing after starting HomeActivity keeps this screen off the back stack.
        startActivity(Intent(this@AddNewEventActivity, HomeActivity::class.java))
        finish()
    }

    /**
     * Unknown codes are ignored. When both name codes appear, the later one's message replaces the
     * earlier one. All three date codes reveal the same single error view.
     */
    private fun showErrorsOnUI(errorList: List<String>) {
        errorList.forEach { error ->
            when (error) {
                "NAME_EMPTY" -> {
                    binding.textInputEditTextName.error =
                        getString(R.string.name_cannot_be_left_empty)
                }
                "NAME_UNALLOWED_CHARS" -> {
                    binding.textInputEditTextName.error =
                        getString(R.string.name_can_only_contain_alphabets)
                }
                "INVALID_DATE", "INVALID_YEAR", "INVALID_MONTH" -> {
                    binding.textViewDateError.show()
                }
            }
        }
    }

    private fun updateUI(eventType: EventType?) {
        // A null type leaves the layout's default title and hint untouched.
        eventType?.let {
            if (eventType == EventType.BIRTHDAY) {
                supportActionBar?.title = getString(R.string.new_birthday)
                binding.textInputEditTextName.hint = getString(R.string.who_s_birthday_is_it)
            } else {
                supportActionBar?.title = getString(R.string.new_anniversary)
                binding.textInputEditTextName.hint = getString(R.string.who_s_anniversary_is_it)
            }
        }
    }

    private fun attachClickListeners() {
        // The outcome arrives through the observers in observeViewModelData, not through a return
        // value.
        binding.buttonSave.setOnClickListener { viewModel.saveEvent() }
        binding.textViewNoYear.setOnClickListener { showYearBottomSheet() }
        binding.buttonTodayDate.setOnClickListener { setTodayDateOnUI() }
        binding.buttonConnectContact.setOnClickListener { initConnectContactFlow() }
        binding.fabProfilePicture.setOnClickListener {
            // The anonymous listener maps each dialog choice to its flow. See
            // showImagePickerOptions for the index mapping.
            showImagePickerOptions(this,
                object : PickerOptionListener {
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
        binding.textViewEventDate.setOnClickListener { showEventDatePicker() }
        binding.imageViewDatePicker.setOnClickListener { showEventDatePicker() }
    }

    private fun showEventDatePicker() {
        val builder = MaterialDatePicker.Builder.datePicker()
        builder.setTitleText(getString(R.string.select_date))
        // The picker opens on today's date, expressed as midnight in UTC.
        builder.setSelection(MaterialDatePicker.todayInUtcMilliseconds())
        val picker = builder.build()
        picker.show(supportFragmentManager, "tag")
        picker.addOnPositiveButtonClickListener { selection ->
            // The selection is the chosen day's midnight in UTC, so it is read in UTC.
            val date = Date(selection)
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            calendar.time = date
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            // Calendar.MONTH is zero-based, so index 2 becomes month 3.
            val month = (calendar.get(Calendar.MONTH) + 1)
            val year = calendar.get(Calendar.YEAR)
            // The formatter also uses UTC, so the string names the same day as the calendar
            // fields. With a default zone west of UTC, it would show the previous day.
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            val dateString = sdf.format(date)
            val formattedDateString = DateUtils.getFormattedDateString(dateString, true)
            binding.textViewEventDate.text = formattedDateString
            // The view model receives the three parts as strings, in the order day, month, year,
            // which every date path in this class also uses.
            viewModel.onDateChanged(day.toString())
            viewModel.onMonthChanged(month.toString())
            viewModel.onYearChanged(year.toString())
            binding.textViewDateError.gone()
        }
    }

    internal fun removePhoto() {
        binding.imageViewContactPic.setImageResource(R.drawable.ic_avatar)
        Toast.makeText(this, getString(R.string.removed_picture), Toast.LENGTH_SHORT).show()
        // Uri.EMPTY is what this class passes to the view model to mean there is no picture.
        viewModel.onProfileImageChanged(Uri.EMPTY)
    }

    /**
     * Also called again from the contacts permission callback after a grant; by then the check
     * passes and the picker opens.
     */
    private fun initConnectContactFlow() {
        if (contactsPermissionGiven()) {
            initContactPicker()
        } else {
            askContactPermission()
        }
    }

    private fun initContactPicker() {
        val intent = Intent(Intent.ACTION_PICK)
        // This MIME type limits the picker to phone-number entries of contacts.
        intent.type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
        startForResult.launch(intent)
    }

    private val startForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                FirebaseAnalyticsEventLogger.logEvent("CONTACT_CONNECTED_MANUALLY")
                val intent = result.data
                val contactUri = intent?.data
                val contact = ContactsFetcher.getContact(contentResolver, contactUri)
                // The contact is stored on newEvent directly. Its name and phone reach the view
                // model only through the text watchers, which fire when
                // populateUIWithConnectedContact sets the fields.
                viewModel.newEvent.contact = contact
                populateUIWithConnectedContact(contact)
            }
        }

    private fun contactsPermissionGiven(): Boolean {
        return ContextCompat.checkSelfPermission(
            this, Manifest.permission.READ_CONTACTS
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun askContactPermission() {
        contactsPermissionsLauncher.launch(
            Manifest.permission.READ_CONTACTS
        )
    }

    private fun setupPermissionListener() {
        cameraPermissionsLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                if (isGranted) proceedWithTakingPicture()
                else AppSettingsDialog.Builder(this).build().show()
            }
        contactsPermissionsLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                if (isGranted) initConnectContactFlow()
                else AppSettingsDialog.Builder(this).build().show()
            }
    }

    private fun populateUIWithConnectedContact(connectedContact: Contact?) {
        // A null contact leaves every field as it was.
        connectedContact?.let {
            binding.textInputEditTextName.setText(connectedContact.contactName)
            populatePhoneNumber(connectedContact)
            populateEventDate(connectedContact)
            populateImage(connectedContact)
        }
    }

    private fun populatePhoneNumber(contact: Contact) {
        var phoneNumber = contact.contactWhatsappNumber
        // If both numbers are empty, the phone field is set to empty, which clears any number
        // typed earlier.
        if (phoneNumber.isEmpty()) phoneNumber = contact.contactPhoneNumber
        binding.textInputEditTextPhone.setText(phoneNumber)
    }

    private fun populateEventDate(contact: Contact) {
        // Any type other than BIRTHDAY, including a missing extra, uses the contact's anniversary.
        val eventType = intent.getStringExtra("KEY_EVENT_TYPE")?.let {
            EventType.valueOf(it)
        }
        if (eventType == EventType.BIRTHDAY) {
            fillInDate(contact.contactBirthday)
        } else {
            fillInDate(contact.contactAnniversary)
        }
    }

    private fun fillInDate(eventDate: String) {
        // An empty contact date leaves the shown date as it was. A date without a year gets "-"
        // for it, as synced events do.
        if (eventDate.isNotEmpty()) {
            val day = DateUtils.getDateInMonth(eventDate)
            val month = DateUtils.getEventMonth(eventDate)
            // For example, a contact date with no year gives the string "-" followed by month and
            // day. The view model then receives "-" as the year.
            val year = DateUtils.getEventYear(eventDate).ifEmpty { "-" }
            val formattedDateString =
                DateUtils.getFormattedDateString("$year-$month-$day", true)
            binding.textViewEventDate.text = formattedDateString
            viewModel.onDateChanged(day.toString())
            viewModel.onMonthChanged(month.toString())
            viewModel.onYearChanged(year)
            binding.textViewDateError.gone()
        }
    }

    private fun populateImage(contact: Contact) {
        // The thumbnail is preferred over the full image. When both are empty, the default avatar
        // is shown.
        val imageUriToShow =
            if (contact.contactThumbnailUri.isNotEmpty()) contact.contactThumbnailUri
            else if (contact.contactImageUri.isNotEmpty()) contact.contactImageUri else ""
        if (imageUriToShow.isNotEmpty()) {
            // The contact image is only displayed here. The view model's profile image is not
            // changed.
            binding.imageViewContactPic.setImageURI(Uri.parse(imageUriToShow))
        } else {
            binding.imageViewContactPic.setImageResource(R.drawable.ic_avatar)
        }
    }

    internal fun initProfilePicFromCameraFlow() {
        if (cameraPermissionsGiven()) {
            proceedWithTakingPicture()
        } else {
            askCameraPermission()
        }
    }

    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess ->
            if (isSuccess) {
                proceedWithImageCropping(photoUri)
            } else {
                Toast.makeText(this, "Picture not taken", Toast.LENGTH_SHORT).show()
            }
        }

    private fun proceedWithTakingPicture() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // A null result means no installed app handles image capture.
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            try {
                photoFile = createImageFile()
                photoUri = FileProvider.getUriForFile(
                    this, "com.daldetro.birthdays.provider", photoFile
                )
                cameraLauncher.launch(photoUri)
            } catch (ex: IOException) {
                Toast.makeText(this, "Something went wrong. Please try again", Toast.LENGTH_SHORT)
                    .show()
            }
        } else {
            Toast.makeText(this, "No camera app found", Toast.LENGTH_SHORT).show()
        }
    }

    private fun createImageFile(): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val storageDir: File? = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // createTempFile adds a unique string between prefix and suffix, so two captures in the
        // same second still get different files. A null storageDir makes it fall back to the
        // default temporary directory.
        return File.createTempFile("JPEG_${timeStamp}_", ".jpg", storageDir).apply {
            currentPhotoPath = absolutePath
        }
    }

    private fun proceedWithImageCropping(clickedImageUri: Uri) {
        // The crop screen receives the source Uri under "clickedImageUri" and returns its result
        // under "croppedImageUri".
        val intent =
            Intent(this, ImageCropActivity::class.java).putExtras(
                bundleOf(
                    "clickedImageUri" to clickedImageUri
                )
            )
        cropImageLauncher.launch(intent)
    }

    private val cropImageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // Android 13 added the typed getParcelableExtra, and older versions need the
                // untyped one.
                val croppedImageUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    result.data?.getParcelableExtra("croppedImageUri", Uri::class.java)
                } else {
                    result.data?.getParcelableExtra<Uri>("croppedImageUri")
                }
                // A null crop result clears the image view but leaves the view model's previous
                // image unchanged.
                binding.imageViewContactPic.setImageURI(croppedImageUri)
                croppedImageUri?.let { viewModel.onProfileImageChanged(it) }
            }
        }

    internal fun initProfilePicFromGalleryFlow() {
        // Any image MIME type is accepted. GetContent returns null when the user backs out.
        galleryLauncher.launch("image/*")
    }

    private val galleryLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { galleryImageUri ->
        if (galleryImageUri != null) {
            proceedWithImageCropping(galleryImageUri)
        } else {
            Toast.makeText(this, "Picture not chosen", Toast.LENGTH_SHORT).show()
        }
    }

    private fun cameraPermissionsGiven(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun askCameraPermission() {
        cameraPermissionsLauncher.launch(
            Manifest.permission.CAMERA
        )
    }

    private fun showYearBottomSheet() {
        // The sheet is built with the view model's event type and reports back through
        // onDoneClicked.
        val bottomSheetFragment = YearBottomSheetFragment(viewModel.eventType)
        bottomSheetFragment.show(supportFragmentManager, bottomSheetFragment.tag)
    }

    private fun setTodayDateOnUI() {
        // This uses the device time zone, unlike the picker, which reads its selection in UTC.
        val calendar = Calendar.getInstance()

        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val month = (calendar.get(Calendar.MONTH) + 1)
        val year = calendar.get(Calendar.YEAR)

        // Parts are not zero-padded. For example, the fifth day of the third month gives
        // "year-3-5", unlike the picker's "yyyy-MM-dd" string.
        val formattedDateString = DateUtils.getFormattedDateString("$year-$month-$day", true)
        binding.textViewEventDate.text = formattedDateString

        viewModel.onDateChanged(day.toString())
        viewModel.onMonthChanged(month.toString())
        viewModel.onYearChanged(year.toString())

        binding.textViewDateError.gone()
    }

    override fun onDoneClicked(inputData: String) {
        // onAgeChanged must run first, because the text shown below is read back from newEvent's
        // fullEventDate after the view model updates it.
        viewModel.onAgeChanged(inputData)

        val fullEventDate = viewModel.newEvent.eventInfo.fullEventDate
        val formattedDateString = DateUtils.getFormattedDateString(fullEventDate, true)

        binding.textViewEventDate.text = formattedDateString
        binding.textViewDateError.gone()
    }

    private fun attachTextWatchers() {
        // Fires for typing and for setText calls from populateUIWithConnectedContact.
        binding.textInputEditTextName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(name: CharSequence?, start: Int, before: Int, count: Int) {
                // Every change is forwarded, so a cleared field is validated as an empty name.
                viewModel.onNameChanged(name.toString())
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        binding.textInputEditTextPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Every edit, including clearing the field, forwards the full current text.
            override fun onTextChanged(phoneNumber: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.onPhoneNumberChanged(phoneNumber.toString())
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    private fun showImagePickerOptions(context: Context, listener: PickerOptionListener) {
        // The array order must match the indices in the when block below: 0 is camera, 1 is
        // gallery, 2 is delete. Reordering one without the other sends a choice to the wrong flow.
        val options = arrayOf("Take picture", "Choose from gallery", "Delete picture")
        val builder = AlertDialog.Builder(context)
        builder.setTitle("Profile image")
        builder.setItems(options) { _, which ->
            when (which) {
                0 -> listener.onTakeCameraSelected()
                1 -> listener.onChooseGallerySelected()
                2 -> listener.onDeletePhotoSelected()
            }
        }
        builder.create().show()
    }

}
