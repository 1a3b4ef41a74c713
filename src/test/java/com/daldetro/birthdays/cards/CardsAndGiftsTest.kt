/*
 * Robolectric tests that drive the card shop, the purchase dialog, the card editor, sharing, card
 * links, gift ideas and the upload clean-up through the running app. Before any test, the
 * companion object points four stub.* system properties at paths inside one temporary folder.
 * Before each test, fillTheStores writes a 30×45 red PNG, three store cards (one free, two paid),
 * four gift categories, two wishes and one remote-config timestamp per store. It also resets the
 * local Play store so that only card_roses is for sale. Helpers idle the main looper until grids
 * or sheets are ready, run suspend calls on the IO dispatcher, and read the app's database through
 * a second Room connection.
 */
package com.daldetro.birthdays.cards

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.allViews
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.android.billingclient.api.LocalPlayStore
import com.android.billingclient.api.Purchase
import com.daldetro.birthdays.R
import com.daldetro.birthdays.ThisApplication
import com.daldetro.birthdays.data.database.AppDatabase
import com.daldetro.birthdays.data.model.Card
import com.daldetro.birthdays.data.model.CardToDelete
import com.daldetro.birthdays.data.model.CustomWish
import com.daldetro.birthdays.data.model.GiftCategory
import com.daldetro.birthdays.di.entry_point.CardsRepositoryEntryPoint
import com.daldetro.birthdays.ui.card_edit.activity.CardEditActivity
import com.daldetro.birthdays.ui.card_edit.activity.CardViewActivity
import com.daldetro.birthdays.ui.card_edit.fragment.BrushBSFragment
import com.daldetro.birthdays.ui.card_edit.fragment.CustomWishesBSFragment
import com.daldetro.birthdays.ui.card_edit.fragment.EmojiBSFragment
import com.daldetro.birthdays.ui.card_edit.fragment.TextEditorBSFragment
import com.daldetro.birthdays.ui.card_edit.viewmodel.CardEditViewModel
import com.daldetro.birthdays.ui.home.activity.CardActivity
import com.daldetro.birthdays.ui.home.activity.HomeActivity
import com.daldetro.birthdays.ui.home.adapter.CardsAdapter
import com.daldetro.birthdays.ui.home.adapter.GiftsAdapter
import com.daldetro.birthdays.util.AppPreferences
import com.daldetro.birthdays.util.ColorsUtils
import com.daldetro.birthdays.util.firebase.DeleteUploadedCardWorker
import com.daldetro.birthdays.util.firebase.FirebaseDynamicLinksHelper
import com.daldetro.birthdays.waitUntil
import com.google.android.material.tabs.TabLayout
import dagger.hilt.internal.GeneratedComponentManager
import ja.burhanrashid52.photoeditor.DrawingView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import java.net.URI
import java.nio.file.Files
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO

/**
 * The card shop, buying, the card editor, sharing and opening a card, gift ideas and the clean-up.
 * Native graphics: the editor shows its saved PNG through ImageDecoder, which legacy mode lacks.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CardsAndGiftsTest {

    companion object {
        /**
         * Shared by every test; set in the class set-up and deleted in the class tear-down.
         */
        private lateinit var root: File
        /**
         * Paired by index with the four names set up below, so both lists must keep the same order
         * and length.
         */
        private val properties = listOf("stub.firebase.storage.dir", "stub.firestore.dir",
            "stub.remoteconfig.file", "stub.dynamiclinks.dir")

        /** Before the first app start: ThisApplication takes its storage reference once. */
        @JvmStatic
        @BeforeClass
        fun pointStandInsAtATempFolder() {
            root = Files.createTempDirectory("cards-test").toFile()
            // Each name becomes a path under root and is set as the property at the same index.
            // For example, index 2 sets stub.remoteconfig.file to root/remote-config.json.
            listOf("storage", "firestore", "remote-config.json", "links")
                .forEachIndexed { i, name -> System.setProperty(properties[i], File(root, name).path) }
        }

        @JvmStatic
        @AfterClass
        fun removeTempFolder() {
            // The properties are cleared before the folder is deleted, so nothing run later in
            // this JVM gets paths into a removed folder.
            properties.forEach { System.clearProperty(it) }
            root.deleteRecursively()
        }
    }

    /**
     * Cast to ThisApplication for its workManagerConfiguration, which the clean-up test uses.
     */
    private val app = RuntimeEnvironment.getApplication() as ThisApplication
    /**
     * Uploaded cards are expected here, under the storage root; the sharing tests compare its
     * files with the saved card.
     */
    private val storedCards = File(root, "storage/temp_card_files")
    private val image = File(root, "card.png")
    /**
     * The purchase handler as it is before any test changes it, so restoreTheStore can put it
     * back.
     */
    private val unpaid = LocalPlayStore.purchaseHandler
    /**
     * The free store card. File URI strings serve as image URLs throughout these tests.
     */
    private val freeCard = Card("free", Uri.fromFile(image).toString())

    @Before
    fun fillTheStores() {
        val red = BufferedImage(30, 45, BufferedImage.TYPE_INT_RGB)
        // 0xFF0000 is pure red in RGB; the tests read it back as the opaque ARGB pixel 0xFFFF0000.
        for (x in 0 until 30) for (y in 0 until 45) red.setRGB(x, y, 0xFF0000)
        ImageIO.write(red, "png", image)
        val url = Uri.fromFile(image).toString()
        File(root, "firestore").mkdirs()
        // Only "free" is unpaid, and the paid cards carry Play product ids. Only card_roses is
        // added to the store below, which gives the prices "", "€1.99", "" that the shop test
        // expects.
        File(root, "firestore/cards_store.json").writeText("""[
            {"id": "free", "image_url": "$url", "is_paid": false},
            {"id": "roses", "image_url": "$url", "is_paid": true, "gpc_product_id": "card_roses"},
            {"id": "lilies", "image_url": "$url", "is_paid": true, "gpc_product_id": "card_lilies"}]""")
        // Four categories, which the gift test expects as four rows with "Flowers" second.
        File(root, "firestore/gift_suggestions.json").writeText("""[
            {"categoryId": 1, "title": "Books", "url": "https://gifts.example/books", "icon_new": "$url"},
            {"categoryId": 2, "title": "Flowers", "url": "https://gifts.example/flowers", "icon_new": "$url"},
            {"categoryId": 3, "title": "Games", "url": "https://gifts.example/games", "icon_new": "$url"},
            {"categoryId": 4, "title": "Tea", "url": "https://gifts.example/tea", "icon_new": "$url"}]""")
        // Two genres, Love and Funny; the editor test adds a third wish and genre while the sheet
        // is open.
        File(root, "firestore/wishes_store.json").writeText("""[
            {"id": "w1", "genre": "Love", "message": "Happy birthday, dear!"},
            {"id": "w2", "genre": "Funny", "message": "Another year wiser!"}]""")
        // One timestamp for all three stores. A shop whose stored cards timestamp equals it does
        // not fetch, as the second test checks.
        File(root, "remote-config.json").writeText("""{"CARDS_LAST_UPDATE_TIMESTAMP": "1700000000000",
            "GIFT_CATEGORIES_LAST_UPDATE_TIMESTAMP": "1700000000000",
            "CUSTOM_WISHES_LAST_UPDATE_TIMESTAMP": "1700000000000"}""")
        // Cleared each time so that products and purchases from one test do not carry into the
        // next.
        LocalPlayStore.clear()
        LocalPlayStore.addProduct("card_roses", "€1.99", "Card - Roses") // "lilies" is not on sale
    }

    @After
    fun restoreTheStore() {
        // Undoes a paying handler that a test swapped in, so later tests see unpaid answers again.
        LocalPlayStore.purchaseHandler = unpaid
    }

    // ---------------------------------------------------------------------------------------------

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun <T> onIo(block: suspend () -> T): T {
        // The block runs off the main thread while waitUntil keeps idling the main looper, so any
        // work the block posts there can also finish.
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        waitUntil(15_000) { result.isCompleted }
        // getCompleted() rethrows the block's exception, so a failed call fails the test here.
        return result.getCompleted()
    }

    /** The app's own database file, opened beside the app's connection to read what it stored. */
    private val cardsDao by lazy {
        // Lazy, so a test that never reads the database opens no second connection to
        // birthdays_db.
        Room.databaseBuilder(app, AppDatabase::class.java, "birthdays_db").build().cardsDao
    }

    /**
     * Waits until the activity's cards grid exists and shows exactly count cards, then returns it.
     */
    private fun cardsGrid(activity: Activity, count: Int): RecyclerView {
        lateinit var grid: RecyclerView
        waitUntil(15_000) {
            // The grid may not be on screen yet; a null lookup counts as "not yet" rather than
            // failing.
            grid = activity.findViewById(R.id.recyclerViewCards) ?: return@waitUntil false
            // Waits for the count and also for a bound holder at the last position, so row() finds
            // every row. For example, count 3 needs a holder at position 2.
            grid.adapter!!.itemCount == count && grid.findViewHolderForAdapterPosition(count - 1) != null
        }
        return grid
    }

    /**
     * Throws if that position has no bound view holder, for example when it is off screen or not
     * yet laid out.
     */
    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView

    private fun RecyclerView.cards() = (adapter as CardsAdapter).list

    /**
     * One boolean per adapter position, true when that row's lock button is shown; every row must
     * be bound, which cardsGrid waits for.
     */
    private fun RecyclerView.locks() =
        (0 until adapter!!.itemCount).map { row(it).findViewById<View>(R.id.imageButtonLockedCard).isShown }

    private inline fun <reified T : DialogFragment> FragmentActivity.sheet(): View {
        // A sheet is ready once its fragment has a view; the same lookup then runs again to return
        // that view.
        waitUntil(15_000) { supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()?.view != null }
        return supportFragmentManager.fragments.filterIsInstance<T>().first().requireView()
    }

    /** Lets a second of main-looper and background work pass, for checks that something did not happen. */
    private fun idleForASecond() = repeat(50) { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); Thread.sleep(20) }

    private fun openEditor(card: Card, whatsappNumber: String? = null): CardEditActivity {
        // The key the shop puts its chosen card under, as the shop test checks.
        val intent = Intent(app, CardEditActivity::class.java).putExtra("KEY_CARD_OBJECT", card)
        // The editor sends straight to WhatsApp whenever the number's key is present
        whatsappNumber?.let { intent.putExtra("KEY_CARDS_FORWARD_WHATSAPP_NUMBER", it) }
        val editor = Robolectric.buildActivity(CardEditActivity::class.java, intent).setup().get()
        // Returns only once the card picture is on the canvas, so the tools then work on a loaded
        // card.
        waitUntil(15_000) { editor.binding.photoEditorView.source.drawable != null }
        return editor
    }

    /** A small all-blue PNG, to tell a later picture from the red card one. */
    private fun bluePicture() = File(root, "blue.png").also { file ->
        ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB).apply { for (x in 0 until 8) for (y in 0 until 8) setRGB(x, y, 0x0000FF) }, "png", file)
    }

    /**
     * Every text view with the editor's text id, in view-tree order; typed text, emoji and wishes
     * all show up this way.
     */
    private fun View.texts(): List<String> =
        allViews.filterIsInstance<TextView>().filter { it.id == R.id.tvPhotoEditorText }.map { it.text.toString() }.toList()

    // ---------------------------------------------------------------------------------------------

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun shopFetchesTheStoreCardsWithPricesLocksAndFilters() {
        // The cards-and-gifts radio button opens the shop inside HomeActivity.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<RadioButton>(R.id.radioButtonCardsAndGifts).performClick()
        val grid = cardsGrid(home, 3)
        assertEquals(listOf("free", "roses", "lilies"), grid.cards().map { it.cardId })
        // Free cards have no price, and lilies has none either because its product is not on sale.
        assertEquals(listOf("", "€1.99", ""), grid.cards().map { it.cardPrice })
        // Both paid cards are locked, lilies included even though it cannot be bought.
        assertEquals(listOf(false, true, true), grid.locks())

        home.findViewById<View>(R.id.chipFilterFree).performClick()
        // Filtering updates the list asynchronously, so the list is waited on rather than read at
        // once.
        waitUntil(15_000) { grid.cards().map { it.cardId } == listOf("free") }
        home.findViewById<View>(R.id.chipFilterPaid).performClick()
        waitUntil(15_000) { grid.cards().map { it.cardId } == listOf("roses", "lilies") }
        home.findViewById<View>(R.id.chipFilterAll).performClick()
        waitUntil(15_000) { grid.cards().size == 3 }

        // A thumbnail bound again (as a filter does) while its earlier image still loads keeps the later card's
        val blue = bluePicture()
        val later = Card("later", Uri.fromFile(blue).toString())
        // A holder made apart from the grid, so the grid's own rebinding cannot disturb the pixel
        // checks.
        val thumbnail = (grid.adapter as CardsAdapter).createViewHolder(grid, 0)
        fun pixel() = (thumbnail.binding.imageViewCardThumbnail.drawable as? BitmapDrawable)?.bitmap?.getPixel(0, 0)
        thumbnail.bind(later)
        // 0xFF0000FF is opaque blue as ARGB; seeing it means the later card's picture has loaded.
        waitUntil(15_000) { pixel() == 0xFF0000FF.toInt() }
        // A copy of the red file under a new name gives a URL different from the card's. Binding
        // "later" right after it leaves the red load possibly still running.
        thumbnail.bind(Card("earlier", Uri.fromFile(image.copyTo(File(root, "red-card.png"), true)).toString()))
        thumbnail.bind(later)
        idleForASecond()
        // After a second of settling the pixel is still blue, so the red load, if it finished
        // late, did not replace the later card's picture.
        assertEquals(0xFF0000FF.toInt(), pixel())

        // The same shop in CardActivity (details menu): a free card opens the editor.
        val controller = Robolectric.buildActivity(CardActivity::class.java).setup()
        val shop = controller.get()
        // Row 0 is the free card, so tapping it starts the editor instead of opening a purchase
        // dialog.
        cardsGrid(shop, 3).row(0).findViewById<View>(R.id.imageViewCardThumbnail).performClick()
        val edit = shadowOf(shop).nextStartedActivity
        assertEquals(CardEditActivity::class.java.name, edit.component!!.className)
        assertEquals("free", edit.getParcelableExtra<Card>("KEY_CARD_OBJECT")!!.cardId)

        // Rotated, it shows one cards list, not a second one over the restored one
        val rotated = controller.recreate().get()
        ShadowLooper.idleMainLooper()
        // A single child means the cards list was not added a second time over the one restored
        // after recreation.
        assertEquals(1, rotated.findViewById<ViewGroup>(R.id.fragmentContainer).childCount)
    }

    @Test
    fun shopFetchesNothingWhenItsCardsAreAsNewAsTheStoreAndFetchesAgainAfterAFailedRead() {
        // Equal to the remote config's cards timestamp, so the shop does not fetch and the grid
        // stays empty.
        AppPreferences.cardsLastUpdateTimestamp = 1700000000000
        val shop = Robolectric.buildActivity(CardActivity::class.java).setup().get()
        val grid = shop.findViewById<RecyclerView>(R.id.recyclerViewCards)
        // A fixed second passes instead of a wait on a condition, because the check is that
        // nothing arrives.
        idleForASecond()
        assertEquals(0, grid.adapter!!.itemCount)

        // The store is newer but its cards can't be read: nothing is stored, and the next visit fetches them
        AppPreferences.cardsLastUpdateTimestamp = 0
        val cards = File(root, "firestore/cards_store.json")
        val stored = cards.readText()
        // An empty cards file makes the read fail, and the failed visit shows no cards.
        cards.writeText("")
        val failed = Robolectric.buildActivity(CardActivity::class.java).setup().get()
        idleForASecond()
        assertEquals(0, failed.findViewById<RecyclerView>(R.id.recyclerViewCards).adapter!!.itemCount)
        // The failed read left the stored timestamp behind the store's, so with the file back the
        // next visit fetches all three cards.
        cards.writeText(stored)
        cardsGrid(Robolectric.buildActivity(CardActivity::class.java).setup().get(), 3)
    }

    @Test
    fun buyingALockedCardLeavesItLockedWhileTheStoreAnswersUnpaid() {
        val shop = Robolectric.buildActivity(CardActivity::class.java).setup().get()
        val grid = cardsGrid(shop, 3)
        // A card picture that can't be loaded still opens the dialog, without the picture
        val away = File(root, "away.png")
        // With the PNG moved away, no card picture can load for the first tap.
        image.renameTo(away)
        // Row 1 is roses, the only card on sale.
        grid.row(1).findViewById<View>(R.id.imageViewCardThumbnail).performClick()
        waitUntil(15_000) { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The dialog still opens, but its image view has no drawable.
        assertNull(ShadowDialog.getLatestDialog().findViewById<ImageView>(R.id.imageViewCard).drawable)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.textViewCancel).performClick()
        // The PNG is put back before the second tap so that the dialog can show the picture.
        away.renameTo(image)

        grid.row(1).findViewById<View>(R.id.imageViewCardThumbnail).performClick()
        waitUntil(15_000) { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Roses", dialog.findViewById<TextView>(R.id.textViewCardName).text.toString())
        val buy = dialog.findViewById<TextView>(R.id.textViewBuy)
        // The button text includes the Play price set in fillTheStores.
        assertTrue(buy.text.contains("€1.99"))

        buy.performClick()
        ShadowLooper.idleMainLooper()
        // With the default handler the store answers unpaid, so roses stays locked and is not
        // marked as purchased.
        assertEquals(listOf(false, true, true), grid.locks())
        assertFalse(grid.cards()[1].alreadyPurchased)

        // Only test code can make the store answer paid: then the card unlocks.
        LocalPlayStore.purchaseHandler = LocalPlayStore.PurchaseHandler { _, sku ->
            Purchase(listOf(sku.sku), "token-roses", Purchase.PurchaseState.PURCHASED)
        }
        // The same button clicked again, now with a handler that returns a PURCHASED purchase for
        // the requested sku. Only roses unlocks, and lilies stays locked.
        buy.performClick()
        waitUntil(15_000) { grid.locks() == listOf(false, false, true) }
        assertTrue(grid.cards()[1].alreadyPurchased)
    }

    @Test
    fun decoratingACardAddsTextEmojiWishAndBrushStrokesWithUndoRedo() {
        val editor = openEditor(freeCard)
        val canvas = editor.binding.photoEditorView

        editor.findViewById<View>(R.id.textViewTextTool).performClick()
        val textSheet = editor.sheet<TextEditorBSFragment>()
        textSheet.findViewById<EditText>(R.id.textInputEditTextMessage).setText("Happy birthday, Ana!")
        // Done puts the typed text on the canvas; it is the first of the three texts checked
        // below.
        textSheet.findViewById<View>(R.id.buttonDone).performClick()

        editor.findViewById<View>(R.id.textViewEmojiTool).performClick()
        val emojis = editor.sheet<EmojiBSFragment>().findViewById<RecyclerView>(R.id.recyclerViewEmojis)
        waitUntil(15_000) { emojis.childCount > 0 }
        // The first emoji in the list goes onto the canvas as a text view, the second text checked
        // below.
        emojis.getChildAt(0).performClick()

        editor.findViewById<View>(R.id.textViewWishesCollection).performClick()
        val wishes = editor.sheet<CustomWishesBSFragment>().findViewById<RecyclerView>(R.id.recyclerViewCustomWishes)
        waitUntil(15_000) { wishes.childCount > 0 }
        // The wishes come again, with a new genre, while the sheet shows: its tab lists its wish
        val sheet = editor.supportFragmentManager.fragments.filterIsInstance<CustomWishesBSFragment>().first()
        // The sheet's view model. A longer list set on its customWishes live data makes the wishes
        // arrive again while the sheet shows.
        val data = ViewModelProvider(sheet)[CardEditViewModel::class.java].customWishes
        data.value = data.value!! + CustomWish("w3", "Calm", "Breathe easy")
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        val tabs = sheet.requireView().findViewById<TabLayout>(R.id.tabLayoutWishGenres)
        // Tab 2 is expected to hold only the newly added wish.
        tabs.getTabAt(2)!!.select()
        assertEquals(1, wishes.adapter!!.itemCount)
        tabs.getTabAt(0)!!.select()
        ShadowLooper.idleMainLooper()
        // Back on tab 0, the first wish is "Happy birthday, dear!", the third text on the canvas.
        wishes.getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("Happy birthday, Ana!", "\uD83D\uDE00", "Happy birthday, dear!"), canvas.texts())

        editor.findViewById<View>(R.id.textViewBrushTool).performClick()
        val colours = editor.sheet<BrushBSFragment>().findViewById<RecyclerView>(R.id.recyclerViewBrushColors)
        // At least two colours must be bound, because the test picks the second one.
        waitUntil(15_000) { colours.childCount > 1 }
        colours.getChildAt(1).performClick()
        // Dismissed so that the touches below reach the drawing view rather than the sheet.
        editor.supportFragmentManager.fragments.filterIsInstance<BrushBSFragment>().first().dismiss()
        val drawing = (0 until canvas.childCount).map { canvas.getChildAt(it) }.filterIsInstance<DrawingView>().first()
        val t = SystemClock.uptimeMillis()
        // One diagonal stroke from (10,10) to (80,80): down, two moves, then up, all with one
        // timestamp.
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 40f, MotionEvent.ACTION_MOVE to 80f,
            MotionEvent.ACTION_UP to 80f).forEach { (action, at) ->
            drawing.dispatchTouchEvent(MotionEvent.obtain(t, t, action, at, at, 0))
        }
        // One finished path, drawn in the second brush colour.
        assertEquals(1, drawing.drawingPath.first.size)
        assertEquals(ColorsUtils.getBrushColors(editor)[1].colorCode, drawing.currentShapeBuilder.shapeColor)

        editor.findViewById<View>(R.id.imageButtonUndo).performClick()
        // Undo removes the stroke and redo restores it, so the path count goes 1, 0, 1.
        assertEquals(0, drawing.drawingPath.first.size)
        editor.findViewById<View>(R.id.imageButtonRedo).performClick()
        assertEquals(1, drawing.drawingPath.first.size)
        editor.findViewById<View>(R.id.textViewEraserTool).performClick()
        assertTrue(editor.findViewById<View>(R.id.viewEraserActive).isShown)
        // Erasing leaves the text views alone; all three remain.
        assertEquals(3, canvas.texts().size)

        // Rotated while the wishes sheet shows: a wish tapped in the re-created sheet still lands on the card
        val rotated = Robolectric.buildActivity(CardEditActivity::class.java, editor.intent).setup()
        rotated.get().findViewById<View>(R.id.textViewWishesCollection).performClick()
        rotated.get().sheet<CustomWishesBSFragment>()
        // recreate() rebuilds the activity as a rotation would, and the fragment manager restores
        // the open sheet.
        rotated.recreate()
        val again = rotated.get().sheet<CustomWishesBSFragment>().findViewById<RecyclerView>(R.id.recyclerViewCustomWishes)
        waitUntil(15_000) { again.childCount > 0 }
        again.getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        // Only the wish is on the rebuilt canvas, so the restored sheet adds to the new editor and
        // not to the destroyed one.
        assertEquals(listOf("Happy birthday, dear!"), rotated.get().binding.photoEditorView.texts())
    }

    @Test
    fun sharingACardUploadsItAndOffersItsShortLink() {
        val editor = openEditor(freeCard)
        // Sending saves the card, uploads it and, once the short link is ready, starts a chooser.
        shadowOf(editor).clickMenuItem(R.id.actionSend)
        waitUntil(15_000) { shadowOf(editor).peekNextStartedActivity() != null }
        val chooser = shadowOf(editor).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val message = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The message must contain a links.example URL whose path has at least four word
        // characters.
        assertTrue(message, Regex("https://links\\.example/\\w{4,}").containsMatchIn(message))

        val saved = editor.externalCacheDir!!.listFiles()!!.single { it.name.endsWith(".png") }
        // Every PNG file starts with the byte 0x89 followed by 'P'.
        assertArrayEquals(byteArrayOf(0x89.toByte(), 'P'.code.toByte()), saved.readBytes().copyOf(2))
        // The uploaded copy has the saved card's name and the same bytes.
        assertArrayEquals(saved.readBytes(), File(storedCards, saved.name).readBytes())
        // Long.MAX_VALUE as the argument should bring back every queued row. The row is written
        // off the main thread, so the test waits for it.
        waitUntil(15_000) { onIo { cardsDao.getCardsToBeDeleted(Long.MAX_VALUE) }.isNotEmpty() }
        val row = onIo { cardsDao.getCardsToBeDeleted(Long.MAX_VALUE) }.single()
        assertEquals(saved.name, row.fileName)
        // The deletion time is seven days after creation; a file created at t gets t + 604800000
        // ms.
        assertEquals(row.timeFileCreated + TimeUnit.DAYS.toMillis(7), row.cardTtlTimestamp)

        // Sent again (say the chooser was cancelled): one more chooser, not one per earlier send
        shadowOf(editor).clickMenuItem(R.id.actionSend)
        waitUntil(15_000) { shadowOf(editor).peekNextStartedActivity() != null }
        // The extra second gives any stray chooser from the earlier send time to arrive before the
        // count is checked.
        idleForASecond()
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(editor).nextStartedActivity.action)
        // Exactly one chooser for the second send, because the queue is empty after taking it.
        assertNull(shadowOf(editor).nextStartedActivity)

        // Straight to a WhatsApp contact: the whole message goes, encoded, into a valid chat link
        val direct = openEditor(freeCard, "555-0199")
        shadowOf(direct).clickMenuItem(R.id.actionSend)
        waitUntil(15_000) { shadowOf(direct).peekNextStartedActivity() != null }
        // java.net.URI throws on a malformed link, so the chat link is proven well formed before
        // Uri parses it.
        val chat = URI(shadowOf(direct).nextStartedActivity.dataString).toString().let(Uri::parse)
        assertEquals("555-0199", chat.getQueryParameter("phone"))
        // The text starts with the share message built around the link prefix, so the whole
        // message was encoded into the parameter, link included.
        assertTrue(chat.getQueryParameter("text")!!.startsWith(app.getString(R.string.share_card_intent_message, "https://links.example/")))
    }

    @Test
    fun sharingACardWithNoNetworkSaysSo() {
        // Offline: the device has no active network and the storage bucket cannot be reached.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        storedCards.deleteRecursively()
        storedCards.parentFile!!.mkdirs()
        // A plain file sits where the uploads folder belongs, so nothing can be stored there.
        storedCards.writeText("")
        try {
            val editor = openEditor(freeCard)
            shadowOf(editor).clickMenuItem(R.id.actionSend)
            waitUntil(15_000) { ShadowToast.getTextOfLatestToast() != null }
            // The user sees the no-internet message, no chooser starts and no deletion row is
            // written.
            assertEquals(app.getString(R.string.card_link_generation_error_no_internet), ShadowToast.getTextOfLatestToast())
            assertNull(shadowOf(editor).nextStartedActivity)
            assertTrue(onIo { cardsDao.getCardsToBeDeleted(Long.MAX_VALUE) }.isEmpty())
        } finally {
            // The blocking file is removed so that later tests can create the folder.
            storedCards.delete()
        }
    }

    @Test
    fun aCardLinkOpensTheStoredCard() {
        storedCards.mkdirs()
        // A card already in the uploads folder, as one a sender had shared.
        image.copyTo(File(storedCards, "card_received.png"), overwrite = true)
        // Builds the short link for this file name through the same helper that sharing uses.
        val link = onIo { FirebaseDynamicLinksHelper.getShortenedLinkForCard("card_received.png") }

        // HomeActivity, started with the link as a VIEW intent, passes it on to CardViewActivity.
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()
        waitUntil(15_000) { shadowOf(home).peekNextStartedActivity() != null }
        val open = shadowOf(home).nextStartedActivity
        assertEquals(CardViewActivity::class.java.name, open.component!!.className)
        val viewer = Robolectric.buildActivity(CardViewActivity::class.java, open).setup().get()
        val shown = viewer.findViewById<ImageView>(R.id.imageViewCard)
        waitUntil(15_000) { shown.drawable != null }
        val bitmap = (shown.drawable as android.graphics.drawable.BitmapDrawable).bitmap
        // The centre pixel is opaque red as ARGB, the colour of the stored PNG.
        assertEquals(0xFFFF0000.toInt(), bitmap.getPixel(bitmap.width / 2, bitmap.height / 2))
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    fun giftIdeasListTheStoreCategoriesAndOpenTheirPages() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<RadioButton>(R.id.radioButtonCardsAndGifts).performClick()
        // Two tabs appear once the section shows; tab 1 holds the gift ideas.
        waitUntil(15_000) { home.findViewById<TabLayout>(R.id.tabLayout)?.tabCount == 2 }
        home.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        lateinit var gifts: RecyclerView
        waitUntil(15_000) {
            gifts = home.findViewById(R.id.recyclerViewGifts) ?: return@waitUntil false
            // Four rows, one for each category in gift_suggestions.json.
            gifts.childCount == 4
        }
        // The tab settles: no row is unbound and bound again frame after frame
        var recycled = 0
        gifts.addRecyclerListener { recycled++ }
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        // No row is recycled over a second of frames, so the list has settled.
        assertEquals(0, recycled)
        assertEquals("Flowers", gifts.getChildAt(1).findViewById<TextView>(R.id.textViewGiftCategory).text.toString())
        gifts.getChildAt(1).findViewById<View>(R.id.layoutRoot).performClick()
        val chooser = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The row opens a chooser that wraps a view intent for the category's URL.
        assertEquals(Uri.parse("https://gifts.example/flowers"), chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.data)

        // A row bound again while its earlier icon still loads keeps the later item's icon
        val blue = bluePicture()
        val tea = GiftCategory(title = "Tea", iconNew = Uri.fromFile(blue).toString())
        val row = (gifts.adapter as GiftsAdapter).createViewHolder(gifts, 0)
        fun iconPixel() = (row.binding.imageViewGiftCategory.drawable as? BitmapDrawable)?.bitmap?.getPixel(0, 0)
        row.bind(tea)
        waitUntil(15_000) { iconPixel() == 0xFF0000FF.toInt() }
        // The red file under a new name gives a URL different from the tea icon's. Binding tea
        // right after leaves that load possibly still running.
        row.bind(GiftCategory(title = "Books", iconNew = Uri.fromFile(image.copyTo(File(root, "red.png"), true)).toString()))
        row.bind(tea)
        idleForASecond()
        // After a second the icon is still blue, so a late red load did not replace the later
        // item's icon.
        assertEquals(0xFF0000FF.toInt(), iconPixel())
    }

    @Test
    fun cleanUpDeletesUploadsPastTheirTimeFromStorageAndTheDatabase() {
        // CardDeletionService, started with the app, has put the daily work in WorkManager.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(DeleteUploadedCardWorker.WORKER_NAME).get()
        // Exactly one unique work under the worker's name, and it has not finished.
        assertEquals(1, work.size)
        assertFalse(work[0].state.isFinished)

        storedCards.mkdirs()
        val old = File(storedCards, "card_old.png").apply { writeBytes(image.readBytes()) }
        val recent = File(storedCards, "card_recent.png").apply { writeBytes(image.readBytes()) }
        val repository = ((app as GeneratedComponentManager<*>).generatedComponent() as CardsRepositoryEntryPoint)
            .cardsRepository()
        val now = System.currentTimeMillis()
        // Created seven days and one second ago, so its deletion time is now minus 1000 ms and has
        // already passed. The recent card's deletion time is now plus seven days.
        repository.addCardForDeletion(CardToDelete(old.name, now - TimeUnit.DAYS.toMillis(7) - 1000))
        repository.addCardForDeletion(CardToDelete(recent.name, now))
        // Both rows must be stored before the worker runs.
        waitUntil(15_000) { onIo { cardsDao.getCardsToBeDeleted(Long.MAX_VALUE) }.size == 2 }

        // The worker as WorkManager builds it: through the factory that ThisApplication configures.
        val configuration = app.workManagerConfiguration
        val executor = Executors.newSingleThreadExecutor()
        // Parameters built by hand. The two trailing callbacks throw if the worker calls them.
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(),
            0, 0, executor, androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor(executor),
            configuration.workerFactory, { _, _, _ -> error("unused") }, { _, _, _ -> error("unused") })
        // Created by class name through the factory in the app's WorkManager configuration, so the
        // worker goes through that factory.
        val worker = configuration.workerFactory.createWorker(app, DeleteUploadedCardWorker::class.java.name, params)
            as DeleteUploadedCardWorker
        assertEquals(ListenableWorker.Result.success(), onIo { worker.doWork() })
        assertFalse(old.exists())
        assertTrue(recent.exists())
        // Only the expired file and its row are gone; the recent file and its row remain.
        assertEquals(listOf(recent.name), onIo { cardsDao.getCardsToBeDeleted(Long.MAX_VALUE) }.map { it.fileName })
        // A run with nothing past its time has nothing to retry
        assertEquals(ListenableWorker.Result.success(), onIo { worker.doWork() })
    }
}
