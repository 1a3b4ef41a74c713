/*
 * Robolectric tests that drive the birthday event screens in-process, from the home list through
 * the details and edit screens. Each test stores a contact, which yields the single event the
 * helpers look up. The helpers then open details for it, and open edit through the details menu.
 * Loading and saving run asynchronously, so every check polls with waitUntil instead of asserting
 * at once. Bottom sheets are found by fragment tag. Several tests build a second activity from the
 * same intent and recreate it, to check that a showing sheet keeps its target across a
 * configuration change.
 */
package com.daldetro.birthdays.events

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.canhub.cropper.CropImageView
import com.daldetro.birthdays.R
import com.daldetro.birthdays.data.model.Contact
import com.daldetro.birthdays.ui.common.ImageCropActivity
import com.daldetro.birthdays.ui.details.activity.DetailsActivity
import com.daldetro.birthdays.ui.edit_event.activity.EditEventActivity
import com.daldetro.birthdays.ui.home.activity.CardActivity
import com.daldetro.birthdays.ui.home.activity.HomeActivity
import com.daldetro.birthdays.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * Started activities are never launched; tests read the intent each screen started from its shadow
 * and build the next activity from it by hand.
 */
@RunWith(RobolectricTestRunner::class)
class EventDetailsTest {
    /**
     * Application context used for intents, string lookups, the cache folder and the shadows that
     * fake installed packages and permissions.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The default birthday gives "14 May 1990" and Taurus in the first test; the two numbers are
     * what the SMS and WhatsApp intents must carry later.
     */
    private fun storeAna(birthday: String = "1990-05-14") =
        storeContact(Contact("1", "Ana Lima", contactBirthday = birthday, contactPhoneNumber = "555-0101", contactWhatsappNumber = "555-0199"))

    /**
     * Needs exactly one stored event, since single() throws on zero or several; returns only once
     * the contact name is bound, so callers see loaded views.
     */
    private fun details(): DetailsActivity {
        val id = storedEvents().single().eventId
        val intent = Intent(app, DetailsActivity::class.java).putExtra("KEY_EVENT_ID", id)
        return Robolectric.buildActivity(DetailsActivity::class.java, intent).setup().get().also { activity ->
            waitUntil { activity.findViewById<TextView>(R.id.textViewContactName).text.isNotEmpty() }
        }
    }

    /**
     * Takes the intent the Edit menu item started and waits until the name field is filled, so a
     * test's setText is not overwritten by the late load.
     */
    private fun edit(details: DetailsActivity): EditEventActivity {
        shadowOf(details).clickMenuItem(R.id.actionEdit)
        val intent = shadowOf(details).nextStartedActivity
        return Robolectric.buildActivity(EditEventActivity::class.java, intent).setup().get().also { activity ->
            waitUntil { activity.findViewById<EditText>(R.id.textInputEditTextName).text.isNotEmpty() }
        }
    }

    /**
     * Polls until the fragment under this tag has a view; a fragment of another type under the
     * same tag would fail the DialogFragment cast.
     */
    private fun FragmentActivity.sheet(tag: String): View {
        waitUntil { supportFragmentManager.findFragmentByTag(tag)?.view != null }
        return (supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()
    }

    @Test
    fun aRowOpensDetailsWithPhotoNameFullDateAndZodiac() {
        storeAna()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val list = home.findViewById<RecyclerView>(R.id.recyclerViewEvents)
        // With one stored event the list settles at two children, and the test clicks the second
        // as the event row.
        waitUntil { list.childCount == 2 }
        list.getChildAt(1).performClick()
        val intent = shadowOf(home).nextStartedActivity
        // Only the target class is checked; the same intent is then used to build the screen, so
        // its extras reach DetailsActivity unchanged.
        assertEquals(DetailsActivity::class.java.name, intent.component!!.className)

        val details = Robolectric.buildActivity(DetailsActivity::class.java, intent).setup().get()
        waitUntil { details.findViewById<TextView>(R.id.textViewContactName).text.toString() == "Ana Lima" }
        assertEquals("14 May 1990", details.findViewById<TextView>(R.id.textViewEventDate).text.toString())
        assertEquals("Taurus", details.findViewById<TextView>(R.id.textViewZodiacName).text.toString())
        assertEquals(app.getString(R.string.taurus_description), details.findViewById<TextView>(R.id.textViewZodiacDesc).text.toString())
        // isShown also needs every ancestor visible, so a hidden zodiac section fails here even
        // though the text is set.
        assertTrue(details.findViewById<View>(R.id.textViewZodiacName).isShown)
        assertTrue(details.findViewById<android.widget.ImageView>(R.id.imageViewContactPic).drawable != null)
    }

    @Test
    fun notesAreAddedEditedAndDeleted() {
        storeAna()
        val details = details()
        val notes = details.findViewById<RecyclerView>(R.id.recyclerViewNotes)

        details.findViewById<View>(R.id.fabAddNote).performClick()
        // run makes the sheet's root the receiver, so findViewById searches the sheet, not the
        // activity.
        details.sheet("AddNoteBottomSheet").run {
            findViewById<EditText>(R.id.textInputEditTextNote).setText("Likes jazz")
            findViewById<View>(R.id.buttonDone).performClick()
        }
        waitUntil { notes.texts() == listOf("Likes jazz") }
        details.findViewById<View>(R.id.fabAddNote).performClick()
        details.sheet("AddNoteBottomSheet").run {
            findViewById<EditText>(R.id.textInputEditTextNote).setText("Size M")
            findViewById<View>(R.id.buttonDone).performClick()
        }
        // Sorted because the test does not fix the order in which notes are listed.
        waitUntil { notes.texts().sorted() == listOf("Likes jazz", "Size M") }

        // The position found in texts() is used as the child index, which clicking the note opens
        // for editing.
        notes.getChildAt(notes.texts().indexOf("Likes jazz")).performClick()
        details.sheet("AddNoteBottomSheet").run {
            assertEquals("Likes jazz", findViewById<EditText>(R.id.textInputEditTextNote).text.toString())
            findViewById<EditText>(R.id.textInputEditTextNote).setText("Likes blues")
            findViewById<View>(R.id.buttonDone).performClick()
        }
        waitUntil { notes.texts().sorted() == listOf("Likes blues", "Size M") }

        // Rotated while the sheet edits a note: the re-created sheet still edits that note
        val rotated = Robolectric.buildActivity(DetailsActivity::class.java, details.intent).setup()
        // A second screen over the same event; its own list is waited on before clicking, since it
        // loads separately.
        val rotatedNotes = rotated.get().findViewById<RecyclerView>(R.id.recyclerViewNotes)
        waitUntil { rotatedNotes.texts().size == 2 }
        rotatedNotes.getChildAt(rotatedNotes.texts().indexOf("Size M")).performClick()
        rotated.get().sheet("AddNoteBottomSheet").findViewById<EditText>(R.id.textInputEditTextNote).setText("Size L")
        // recreate destroys and rebuilds the activity, so the sheet found below is the fragment
        // manager's restored copy, not the one that got "Size L".
        rotated.recreate()
        rotated.get().sheet("AddNoteBottomSheet").findViewById<View>(R.id.buttonDone).performClick()
        // The original screen's list is checked, showing the restored sheet's save reached storage
        // and the first screen picked it up.
        waitUntil { notes.texts().sorted() == listOf("Likes blues", "Size L") }

        // Each pass deletes whatever note is first; the expected remainder goes from one note to
        // none, and for the empty list containsAll is always true, so the size check carries that
        // pass.
        for (left in listOf(listOf("Likes blues"), listOf())) {
            notes.getChildAt(0).performClick()
            details.sheet("AddNoteBottomSheet").findViewById<View>(R.id.buttonDeleteNote).performClick()
            waitUntil { notes.texts().size == left.size } // the last one too
            assertTrue(notes.texts().containsAll(left))
        }
    }

    @Test
    fun editAnEventWithoutAYearValidatesAndStoresTheChange() {
        // A birthday with no year; the edit screen shows "5 March" without one.
        storeContact(Contact("7", "Cy Diaz", contactBirthday = "--03-05"))
        val edit = edit(details())
        assertEquals("5 March", edit.findViewById<TextView>(R.id.textViewEventDate).text.toString())
        val name = edit.findViewById<EditText>(R.id.textInputEditTextName)

        // The digit is expected to be refused with the letters-only error; the accented name below
        // must pass that same check.
        name.setText("Cy 2")
        edit.findViewById<View>(R.id.buttonSave).performClick()
        waitUntil { name.error != null }
        assertEquals(app.getString(R.string.name_can_only_contain_alphabets), name.error.toString())

        name.setText("Cy Díaz")
        // The today button sets a full date, so the saved event gains today's year where it had
        // none.
        edit.findViewById<View>(R.id.buttonTodayDate).performClick()
        edit.findViewById<View>(R.id.buttonSave).performClick()
        waitUntil { edit.isFinishing }
        // Read once here, so the time zone passes below compare against the same date.
        val today = java.time.LocalDate.now()
        val event = storedEvents().single()
        assertEquals(listOf("Cy Díaz", "${today.dayOfMonth}", "${today.monthValue}", "${today.year}"),
            listOf(event.contact!!.contactName) + with(event.eventInfo) { listOf(eventDateInMonth, eventMonth, eventYear) })

        // The picker opens on the stored day and OK keeps it, far west and far east of UTC, at any hour
        for (id in listOf("Pacific/Pago_Pago", "Pacific/Kiritimati")) inTimeZone(id) {
            val again = edit(details())
            again.findViewById<View>(R.id.textViewEventDate).performClick()
            // "tag" is the tag the date picker sheet is shown under; confirm_button is the
            // Material date picker's OK button, pressed without changing the day.
            again.sheet("tag").findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
            again.findViewById<View>(R.id.buttonSave).performClick()
            waitUntil { again.isFinishing }
            assertEquals(listOf("${today.dayOfMonth}", "${today.monthValue}", "${today.year}"),
                with(storedEvents().single().eventInfo) { listOf(eventDateInMonth, eventMonth, eventYear) })
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // ImageView.setImageURI decodes the cropped picture
    fun photoFromTheGalleryIsCroppedAndStoredOnTheEvent() {
        // FileProvider keeps each authority's folders from the first test's app; the cropper asks GL
        // (none here) for its largest texture unless it already knows one: its own default, 2048
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as HashMap<*, *>).clear() }
        // The static field is set on the class itself (receiver null), so every cropper instance
        // in this process sees the value.
        Class.forName("com.canhub.cropper.BitmapUtils").getDeclaredField("mMaxTextureSize").apply { isAccessible = true }.setInt(null, 2048)
        storeAna()
        val edit = edit(details())

        // Camera: the permission is asked; granted, the camera is looked for
        edit.findViewById<View>(R.id.fabProfilePicture).performClick()
        // Item 0 of the source dialog is the camera, item 1 below is the gallery.
        latestDialog().listView.performItemClick(null, 0, 0)
        val request = shadowOf(edit).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The grant is recorded first and the result handed in directly, as the test invokes the
        // callback itself with the granted code.
        edit.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // No activity in the simulated package manager answers the camera intent, so the screen
        // reports it with a toast.
        assertEquals("No camera app found", ShadowToast.getTextOfLatestToast())

        // Gallery: pick, crop, save
        val picked = File(app.cacheDir, "picked.png").apply {
            // A real 60 by 40 PNG, so the cropper has decodable bytes behind the file Uri returned
            // as the gallery pick.
            outputStream().use { Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        edit.findViewById<View>(R.id.fabProfilePicture).performClick()
        latestDialog().listView.performItemClick(null, 1, 1)
        val gallery = shadowOf(edit).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT to "image/*", gallery.action to gallery.type)
        // Fakes the gallery answering the GET_CONTENT request with the picked file.
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))

        val cropIntent = shadowOf(edit).nextStartedActivityForResult.intent
        assertEquals(ImageCropActivity::class.java.name, cropIntent.component!!.className)
        val crop = Robolectric.buildActivity(ImageCropActivity::class.java, cropIntent).setup().get()
        // A non-null cropped image means the cropper has finished loading the picture; pressing
        // Done earlier could return nothing.
        waitUntil { crop.findViewById<CropImageView>(R.id.cropImageView).getCroppedImage() != null }
        crop.findViewById<View>(R.id.buttonDone).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
        // The crop screen's result intent is forwarded unchanged, as the system would on return.
        shadowOf(edit).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).resultIntent)

        edit.findViewById<View>(R.id.buttonSave).performClick()
        waitUntil { edit.isFinishing }
        val stored = Uri.parse(storedEvents().single().contact!!.contactImageUri)
        // The saved picture is served through the app's own provider authority.
        assertEquals("com.daldetro.birthdays.provider", stored.authority)
        // The test finds the file in the cache folder by the Uri's last segment and expects it
        // non-empty.
        assertTrue(File(app.cacheDir, stored.lastPathSegment!!).length() > 0)
    }

    @Test
    fun deleteFromTheDetailsMenuAfterConfirming() {
        storeAna()
        val details = details()
        shadowOf(details).clickMenuItem(R.id.actionDelete)
        // Cancelling keeps the event; confirming finishes the screen at once while the delete
        // completes later, hence the poll.
        latestDialog().press(AlertDialog.BUTTON_NEGATIVE)
        assertEquals(1, storedEvents().size)
        shadowOf(details).clickMenuItem(R.id.actionDelete)
        latestDialog().press(AlertDialog.BUTTON_POSITIVE)
        assertTrue(details.isFinishing)
        waitUntil { storedEvents().isEmpty() }
    }

    @Test
    fun detailsMenuReachesThePersonBySmsWhatsappOrCard() {
        // A package under this name makes the app treat WhatsApp as installed.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        storeAna()
        val details = details()
        // Reopens the menu sheet before each action, so every action is tried from a freshly shown
        // sheet.
        fun menu(action: Int) {
            details.findViewById<View>(R.id.fabMenu).performClick()
            details.sheet("MenuBottomSheet").findViewById<View>(action).performClick()
        }

        menu(R.id.layoutSendSMS)
        shadowOf(details).nextStartedActivity.let { assertEquals(Intent.ACTION_SENDTO to "smsto:555-0101", it.action to it.dataString) }
        menu(R.id.layoutSendWhatsapp)
        // The negative button sends straight to WhatsApp's number with an empty body, while the
        // positive one below opens the card screen with that number.
        latestDialog().press(AlertDialog.BUTTON_NEGATIVE)
        shadowOf(details).nextStartedActivity.let {
            assertEquals(listOf(Intent.ACTION_SENDTO, "smsto:555-0199?body=", "com.whatsapp"), listOf(it.action, it.dataString, it.`package`))
        }
        menu(R.id.layoutSendWhatsapp)
        latestDialog().press(AlertDialog.BUTTON_POSITIVE)
        shadowOf(details).nextStartedActivity.let {
            assertEquals(CardActivity::class.java.name to "555-0199", it.component!!.className to it.getStringExtra("KEY_CARDS_FORWARD_WHATSAPP_NUMBER"))
        }
        menu(R.id.layoutSendCard)
        shadowOf(details).nextStartedActivity.let {
            // Sending a card from the menu passes an empty string, not the WhatsApp number.
            assertEquals(CardActivity::class.java.name to "", it.component!!.className to it.getStringExtra("KEY_CARDS_FORWARD_WHATSAPP_NUMBER"))
        }
        // Rotated while the menu shows: the re-created sheet still reaches the person
        val rotated = Robolectric.buildActivity(DetailsActivity::class.java, details.intent).setup()
        waitUntil { rotated.get().findViewById<TextView>(R.id.textViewContactName).text.isNotEmpty() }
        rotated.get().findViewById<View>(R.id.fabMenu).performClick()
        // Waiting for the sheet before recreate makes sure it is showing when the activity is
        // rebuilt.
        rotated.get().sheet("MenuBottomSheet")
        rotated.recreate()
        rotated.get().sheet("MenuBottomSheet").findViewById<View>(R.id.layoutSendSMS).performClick()
        assertEquals("smsto:555-0101", shadowOf(rotated.get()).nextStartedActivity.dataString)

        // No messaging app: SMS does nothing, and the screen stays
        shadowOf(app).checkActivities(true)
        menu(R.id.layoutSendSMS)
        assertEquals(null, shadowOf(details).nextStartedActivity)
    }
}
