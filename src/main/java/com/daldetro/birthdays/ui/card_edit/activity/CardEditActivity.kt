/*
 * Lets the user decorate a card image and then share a link to the result. onCreate builds the
 * views, wires the tool buttons, creates the PhotoEditor, loads the card image named in the
 * launching intent and picks a temp file path. Each tool either switches PhotoEditor mode or opens
 * a bottom sheet, and the sheet reports back through the listener interfaces this class
 * implements. Send flattens the edits into the temp file and passes it to CardEditViewModel. Its
 * shareableLink and dialogState LiveData then drive the WhatsApp or chooser hand-off and the
 * loading dialog, and confirming exit deletes the temp file.
 */
package com.daldetro.birthdays.ui.card_edit.activity

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope

import com.daldetro.birthdays.R
import com.daldetro.birthdays.data.model.Card
import com.daldetro.birthdays.data.model.CustomWish
import com.daldetro.birthdays.databinding.ActivityCardEditBinding
import com.daldetro.birthdays.ui.card_edit.fragment.BrushBSFragment
import com.daldetro.birthdays.ui.card_edit.fragment.CustomWishesBSFragment
import com.daldetro.birthdays.ui.card_edit.fragment.EmojiBSFragment
import com.daldetro.birthdays.ui.card_edit.fragment.TextEditorBSFragment
import com.daldetro.birthdays.ui.card_edit.viewmodel.CardEditViewModel
import com.daldetro.birthdays.ui.common.LoadingDialogFragment
import com.daldetro.birthdays.util.AppPreferences
import com.daldetro.birthdays.util.FontUtils
import com.daldetro.birthdays.util.ImageFetcher
import com.daldetro.birthdays.util.TextUtils
import com.daldetro.birthdays.util.firebase.FirebaseAnalyticsEventLogger
import com.daldetro.birthdays.util.hide
import com.daldetro.birthdays.util.network.NetworkUtils
import com.daldetro.birthdays.util.show
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import dagger.hilt.android.AndroidEntryPoint

import ja.burhanrashid52.photoeditor.OnPhotoEditorListener
import ja.burhanrashid52.photoeditor.PhotoEditor
import ja.burhanrashid52.photoeditor.SaveSettings
import ja.burhanrashid52.photoeditor.TextStyleBuilder
import ja.burhanrashid52.photoeditor.ViewType
import ja.burhanrashid52.photoeditor.shape.ShapeBuilder

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implementing the sheet and editor listener interfaces lets every bottom sheet, the attribution
 * text and PhotoEditor call back into this single activity.
 */
@AndroidEntryPoint
class CardEditActivity : Hilt_CardEditActivity(), EmojiBSFragment.EmojiListener,
    BrushBSFragment.BrushProperties,
    OnPhotoEditorListener, TextUtils.AttributionTextClickListener,
    CustomWishesBSFragment.WishSelectionListener {

    lateinit var binding: ActivityCardEditBinding
    /**
     * Set by the shareableLink observer: true after a non-null link arrives, false after a null
     * one.
     */
    private var cardUploaded = false

    /**
     * Assigned in setupPhotoEditor; reading it earlier throws, so every tool listener only touches
     * it when clicked.
     */
    lateinit var mPhotoEditor: PhotoEditor
    private lateinit var tempFile: File
    private var mShapeBuilder: ShapeBuilder = ShapeBuilder()
    /**
     * One builder shared by the new-text flow and the edit-text flow, so a font or color chosen in
     * one dialog carries over into the next text added or edited.
     */
    var mTextStyleBuilder: TextStyleBuilder = TextStyleBuilder()

    /**
     * These three sheets are created once and shown again on each open, which is why
     * showBottomSheetDialogFragment checks isAdded; text editor sheets are made fresh each time.
     */
    private val mBrushBSFragment = BrushBSFragment()
    private val mEmojiBSFragment = EmojiBSFragment()
    private val mCustomWishesBSFragment = CustomWishesBSFragment()
    /**
     * Starts at 1 but is set to black whenever the text tool opens, and is then updated by the
     * text dialogs' color callbacks.
     */
    var mSelectedTextColor: Int = 1
    private val cardEditViewModel: CardEditViewModel by viewModels()
    private val loadingDialogFragment = LoadingDialogFragment.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate layout
        binding = ActivityCardEditBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // initTools can run before setupPhotoEditor because its click listeners read mPhotoEditor
        // only when tapped, which happens after onCreate returns.
        initUI()
        initTools()
        setupPhotoEditor()
        initImage()
        // Runs even when no card was passed, so shareImage and deleteLocalCopyOfCard always have a
        // tempFile to use.
        initFile()

    }

    // Do all UI related initializations here
    private fun initUI() {
        // Setup the toolbar
        setSupportActionBar(binding.toolbarCard)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    // Load the image of the card the user wants to send
    private fun initImage() {
        // With no card extra, nothing is fetched and no attribution is shown; the editor then
        // works on an empty source.
        val card = intent?.getParcelableExtra<Card>("KEY_CARD_OBJECT")
        card?.let {
            // The network fetch runs on the IO dispatcher, and the drawable is handed back to the
            // main thread because views may only be touched there. Both stop when the screen is
            // destroyed.
            lifecycleScope.launch(Dispatchers.IO) {
                // The analytics event is sent from the IO coroutine, before the image download
                // starts.
                FirebaseAnalyticsEventLogger.logEvent(
                    "CARD_CHOSEN_FOR_EDITING",
                    bundleOf(
                        "GPC_PRODUCT_ID" to card.gpcProductID,
                        "PRICE" to card.cardPrice
                    )
                )
                val drawable = ImageFetcher.getImageFromNetwork(this@CardEditActivity, it.imageUrl)
                withContext(Dispatchers.Main) {
                    binding.photoEditorView.source.setImageDrawable(drawable)
                }
            }
            // Runs straight away on the main thread, so the attribution can appear before the
            // image has finished loading.
            setupImageAttributionFor(card)
        }
    }

    private fun initFile() {
        // Create a temporary file in the app's external cache directory
        val fileTimestamp = System.currentTimeMillis()
        // The timestamp keeps names distinct between sessions; for example, uniqueId "u1" at 1234
        // ms gives "card_u1_1234.png".
        val fileName = "card_${AppPreferences.uniqueId}_$fileTimestamp.png"
        tempFile = File(externalCacheDir, fileName)
    }

    private fun setupImageAttributionFor(card: Card) {
        // If card needs attribution, show it
        if (card.attributionRequired) {
            binding.textViewAttribution.show()
            // Without LinkMovementMethod the clickable spans in the attribution text would not
            // receive taps; taps reach onAttributionTextClicked through the listener passed below.
            binding.textViewAttribution.movementMethod = LinkMovementMethod.getInstance()
            val text: Spannable =
                TextUtils.prepareAttributionStringFor(card, this, this)
            binding.textViewAttribution.text = text
        }
    }

    // Do all tool listeners and their initializations here.
    private fun initTools() {
        // Registering this activity as the listener is what routes brush, emoji and wish choices
        // back to the override methods at the bottom of the class.
        mBrushBSFragment.setBrushPropertiesChangedListener(this)
        mEmojiBSFragment.setEmojiListener(this)
        mCustomWishesBSFragment.setTextPropertiesChangedListener(this)

        // Each tool hides the other three indicator views and shows its own, so only one tool
        // appears active at a time.
        binding.textViewBrushTool.setOnClickListener {
            binding.viewTextActive.hide()
            binding.viewEraserActive.hide()
            binding.viewEmojiActive.hide()
            binding.viewBrushActive.show()
            mPhotoEditor.setBrushDrawingMode(true)
            mPhotoEditor.setShape(mShapeBuilder)
            // Setup the required args.
            val args = Bundle()
            // Passing the current shape color lets the brush sheet open on the color already set
            // by onBrushColorChanged.
            args.putInt(BrushBSFragment.SELECTED_BRUSH_COLOR, mShapeBuilder.shapeColor)
            mBrushBSFragment.arguments = args
            showBottomSheetDialogFragment(mBrushBSFragment)
        }

        binding.textViewTextTool.setOnClickListener {
            binding.viewBrushActive.hide()
            binding.viewEraserActive.hide()
            binding.viewEmojiActive.hide()
            binding.viewTextActive.show()
            val textEditorDialogFragment = TextEditorBSFragment()
            // Setup the args pre-requisites
            val args = Bundle()
            mSelectedTextColor = ContextCompat.getColor(this, R.color.black)
            args.putInt(TextEditorBSFragment.SELECTED_TEXT_COLOR, mSelectedTextColor)
            // An empty string tells the editor sheet that a new text is being added rather than an
            // existing one edited.
            args.putString(TextEditorBSFragment.ADDED_TEXT, "")
            textEditorDialogFragment.arguments = args

            textEditorDialogFragment.setTextPropertiesChangedListener(object :
                TextEditorBSFragment.TextProperties {
                override fun onTextColorChanged(colorCode: Int) {
                    mSelectedTextColor = colorCode
                    // Color and font are written into the shared mTextStyleBuilder as they change,
                    // so addText applies whatever was last picked when editing ends.
                    mTextStyleBuilder.withTextColor(colorCode)
                }

                override fun onTextEditingDone(text: String) {
                    mPhotoEditor.addText(text, mTextStyleBuilder)
                }

                override fun onTextFontChanged(typeface: Typeface) {
                    mTextStyleBuilder.withTextFont(typeface)
                }
            })
            showBottomSheetDialogFragment(textEditorDialogFragment)
        }

        binding.textViewEraserTool.setOnClickListener {
            binding.viewBrushActive.hide()
            binding.viewTextActive.hide()
            binding.viewEmojiActive.hide()
            binding.viewEraserActive.show()
            // Erasing is a PhotoEditor mode rather than a sheet, so no dialog opens here.
            mPhotoEditor.brushEraser()
        }

        binding.textViewEmojiTool.setOnClickListener {
            binding.viewBrushActive.hide()
            binding.viewTextActive.hide()
            binding.viewEraserActive.hide()
            binding.viewEmojiActive.show()
            showBottomSheetDialogFragment(mEmojiBSFragment)
        }

        binding.imageButtonUndo.setOnClickListener {
            mPhotoEditor.undo()
        }

        binding.imageButtonRedo.setOnClickListener {
            mPhotoEditor.redo()
        }

        binding.textViewWishesCollection.setOnClickListener {
            val args = Bundle()
            // The wishes sheet always opens with black as its starting color, regardless of
            // earlier text choices.
            args.putInt(CustomWishesBSFragment.SELECTED_TEXT_COLOR, ContextCompat.getColor(this, R.color.black))
            mCustomWishesBSFragment.arguments = args
            showBottomSheetDialogFragment(mCustomWishesBSFragment)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_toolbar_card, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            showExitPopup()
        } else if (item.itemId == R.id.actionSend) {
            shareImage()
        }
        // The super result is returned even after home or send has been handled here.
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Back never closes the screen directly; it always goes through the confirmation dialog,
        // so the temp file gets deleted on exit.
        showExitPopup()
    }

    private fun showExitPopup() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.exit))
        builder.setMessage(getString(R.string.exit_card_mode_alert_message))
        builder.setPositiveButton(
            getString(R.string.yes)
        ) { dialog, which ->
            dialog.dismiss()
            // The rendered card is removed before the activity finishes; choosing No leaves both
            // the file and the screen in place.
            deleteLocalCopyOfCard()
            finish()
        }

        builder.setNegativeButton(
            getString(R.string.no)
        ) { dialog, which ->
            dialog.dismiss()
        }
        builder.show()
    }

    private fun setupPhotoEditor() {
        mPhotoEditor = PhotoEditor.Builder(this, binding.photoEditorView)
            .setPinchTextScalable(true)
            .build()
        mPhotoEditor.setOnPhotoEditorListener(this)
    }

    private fun showBottomSheetDialogFragment(fragment: BottomSheetDialogFragment?) {
        // Showing a fragment that is already added would fail, so repeated taps on a tool while
        // its sheet is open are ignored.
        if (fragment == null || fragment.isAdded) {
            return
        }
        fragment.show(this.supportFragmentManager, fragment.tag)
    }

    // Share the final image we have created
    private fun shareImage() {
        if (!tempFile.exists()) {
            // createNewFile returns false when the file is already there; the second check below
            // skips saving when the file still does not exist.
            tempFile.createNewFile() // Create the file if it doesn't exist
        }
        if (tempFile.exists()) {
            val saveSettings = SaveSettings.Builder()
                .setClearViewsEnabled(true)
                .setTransparencyEnabled(true)
                .build()
            // With clear-views enabled the added texts, emojis and drawings are removed from the
            // editor after saving, and the saved file is then set as the source, so they stay
            // visible as part of the image.
            mPhotoEditor.saveAsFile(tempFile.path, saveSettings, object : PhotoEditor.OnSaveListener {
                override fun onSuccess(imagePath: String) {
                    binding.photoEditorView.source.setImageURI(Uri.fromFile(tempFile))
                    triggerLinkGenerationProcess()
                }

                override fun onFailure(exception: Exception) {
                    Toast.makeText(
                        this@CardEditActivity,
                        getString(R.string.something_went_wrong_please_try_again),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
        }
    }

    private fun triggerLinkGenerationProcess() {
        showLoadingDialog()
        // Observers are registered only once the first share starts, so earlier ViewModel values
        // are not acted on before that, and only then, so a later send adds no second pair.
        cardEditViewModel.triggerShareableLinkGenerationProcess(tempFile)
        if (!cardEditViewModel.shareableLink.hasObservers()) observeViewModelData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Request code 4 is the one used for the share chooser in showDefaultShareFlow, so
            // returning from the chooser, with any result, brings up the exit confirmation.
            4 -> showExitPopup()
        }
    }

    /**
     * This and the following empty overrides exist only to satisfy OnPhotoEditorListener; among
     * its callbacks only onEditTextChangeListener does any work here.
     */
    override fun onAddViewListener(viewType: ViewType, numberOfAddedViews: Int) {
        // Empty function
    }

    override fun onRemoveViewListener(viewType: ViewType, numberOfAddedViews: Int) {
        // Empty function
    }

    override fun onStartViewChangeListener(viewType: ViewType) {
        // Empty function
    }

    override fun onStopViewChangeListener(viewType: ViewType) {
        // Empty function
    }

    override fun onTouchSourceImage(event: MotionEvent) {
        // Empty function
    }

    private fun markCardUploaded(isUploaded: Boolean) {
        cardUploaded = isUploaded
    }

    private fun shouldDirectlySendToWhatsappContact(): Boolean {
        val extras = intent.extras
        // Only the key's presence is checked, not its value, so a key with a null value still
        // chooses the WhatsApp path.
        return extras?.containsKey("KEY_CARDS_FORWARD_WHATSAPP_NUMBER") ?: false
    }

    private fun openWhatsappChatForThisContact(
        whatsappNumber: String,
        shareMessage: String
    ) {
        try {
            val sendIntent = Intent(Intent.ACTION_VIEW)
            sendIntent.data =
                Uri.parse("http://api.whatsapp.com/send?phone=$whatsappNumber&text=${Uri.encode(shareMessage)}")
            startActivity(sendIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Both !! operators throw if the extras or this string are null; it is only called after
     * shouldDirectlySendToWhatsappContact found the key.
     */
    private fun getWhatsappNumberFromArgs() = intent.extras!!.getString(
        "KEY_CARDS_FORWARD_WHATSAPP_NUMBER"
    )!!

    private fun showDefaultShareFlow(shareMessage: String) {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
        shareIntent.putExtra(Intent.EXTRA_TITLE, " Customized greeting card")
        shareIntent.type = "text/plain"
        val sendIntent = Intent.createChooser(shareIntent, null)
        // Started for a result so that onActivityResult can react when the chooser closes.
        startActivityForResult(sendIntent, 4)
    }

    private fun observeViewModelData() {
        cardEditViewModel.shareableLink.observe(this) { link ->
            if (link != null) {
                markCardUploaded(true)
                // Format the message
                val message =
                    String.format(getString(R.string.share_card_intent_message), link.toString())
                if (shouldDirectlySendToWhatsappContact()) {
                    openWhatsappChatForThisContact(getWhatsappNumberFromArgs(), message)
                    FirebaseAnalyticsEventLogger.logEvent("CARD_SHARED_VIA_WHATSAPP")
                } else {
                    showDefaultShareFlow(message)
                    FirebaseAnalyticsEventLogger.logEvent("CARD_SHARED_VIA_DEFAULT_FLOW")
                }
            } else {
                markCardUploaded(false)
            }
        }
        cardEditViewModel.dialogState.observe(this) { state ->
            loadingDialogFragment.updateDialogMessageBasedOnState(this, state!!)
            // Both upload and link errors close the dialog; the toast text depends on whether a
            // network connection is present at that moment.
            if (state == LoadingDialogFragment.CardShareDialogState.UPLOAD_ERROR ||
                state == LoadingDialogFragment.CardShareDialogState.LINK_GENERATION_ERROR
            ) {
                loadingDialogFragment.dismiss()
                if (NetworkUtils.isNetworkConnected(this)) {
                    Toast.makeText(
                        this,
                        getString(R.string.card_link_generation_error_generic),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(
                        this,
                        getString(R.string.card_link_generation_error_no_internet),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            // FINISHED only dismisses the dialog; the actual sharing is started by the
            // shareableLink observer.
            if (state == LoadingDialogFragment.CardShareDialogState.FINISHED) {
                loadingDialogFragment.dismiss()
            }
        }
    }

    private fun showLoadingDialog() {
        // The same dialog instance is reused for every send and is dismissed by the dialogState
        // observer.
        loadingDialogFragment.show(supportFragmentManager, "loadingDialog")
    }

    private fun deleteLocalCopyOfCard() {
        tempFile.delete()
    }

    override fun onAttributionTextClicked(attributionUrl: String) {
        openUrl(attributionUrl)
    }

    private fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    override fun onEmojiClick(emojiUnicode: String) {
        mPhotoEditor.addEmoji(emojiUnicode)
    }

    override fun onEmojiDialogDismissed() {
        binding.viewEmojiActive.hide()
    }

    override fun onBrushColorChanged(colorCode: Int) {
        // withShapeColor updates mShapeBuilder itself, so its shapeColor is what the brush sheet
        // receives the next time it opens.
        mPhotoEditor.setShape(mShapeBuilder.withShapeColor(colorCode))
    }

    override fun onBrushOpacityChanged(opacity: Int) {
        mPhotoEditor.setShape(mShapeBuilder.withShapeOpacity(opacity))
    }

    override fun onBrushSizeChanged(size: Int) {
        mPhotoEditor.setShape(mShapeBuilder.withShapeSize(size.toFloat()))
    }

    override fun onWishSelected(customWish: CustomWish, typeface: Typeface, colorCode: Int) {
        // A fresh builder keeps the wish's font and color out of mTextStyleBuilder, so later
        // manual text is not affected.
        val textStyleBuilder = TextStyleBuilder()
        textStyleBuilder.withTextFont(typeface)
        textStyleBuilder.withTextColor(colorCode)
        mPhotoEditor.addText(customWish.message, textStyleBuilder)
    }

    override fun onEditTextChangeListener(rootView: View, text: String, colorCode: Int) {
        val textEditorDialogFragment = TextEditorBSFragment()
        val textEditorDialogFragmentArgs = Bundle()
        // The sheet opens on the last color chosen in any text dialog, not on the colorCode
        // reported for the tapped text.
        textEditorDialogFragmentArgs.putInt(TextEditorBSFragment.SELECTED_TEXT_COLOR, mSelectedTextColor)
        textEditorDialogFragmentArgs.putString(TextEditorBSFragment.ADDED_TEXT, text)
        // Reading the font from the tapped text view lets the sheet preselect the typeface
        // currently used by that text.
        val tvPhotoEditorTextView = rootView.findViewById<TextView>(R.id.tvPhotoEditorText)
        val currentFontName = FontUtils.getCurrentFontNameOf(tvPhotoEditorTextView)
        textEditorDialogFragmentArgs.putString(TextEditorBSFragment.SELECTED_TYPEFACE, currentFontName)
        textEditorDialogFragment.setTextPropertiesChangedListener(object :
            TextEditorBSFragment.TextProperties {
            override fun onTextColorChanged(colorCode: Int) {
                // During editing a color change only updates the field; it reaches the style
                // builder when editing is done.
                mSelectedTextColor = colorCode
            }

            override fun onTextEditingDone(text: String) {
                // editText restyles the tapped view in place using the shared builder, so the font
                // picked here also applies to later new text.
                mTextStyleBuilder.withTextColor(mSelectedTextColor)
                mPhotoEditor.editText(
                    rootView,
                    text,
                    mTextStyleBuilder
                )
            }

            override fun onTextFontChanged(typeface: Typeface) {
                mTextStyleBuilder.withTextFont(typeface)
            }
        })
        textEditorDialogFragment.arguments = textEditorDialogFragmentArgs
        showBottomSheetDialogFragment(textEditorDialogFragment)
    }
}
