/*
 * Drives the in-app browser under Robolectric: Webmain, whose grid of site tiles mirrors the
 * bookmark rows in the Room database, and Webviewscreen, whose static WebView and URL box the
 * tests drive directly. Each test builds its activities through setup() and records their
 * controllers for teardown. Results are read from the DAO's rows, from tiles bound straight from
 * the grid's adapter, and from the URLs and intents Robolectric's shadows record. Started intents
 * are popped from a queue, so each read returns the next launch. Static fields on both screens and
 * on the analytics logger outlive a test, so setUp resets them first.
 */
package com.garrovex

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import analytics.AnalyticsLogger
import com.database.Webdb
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The in-app browser: bookmarks in the Room database; opening a site or a search, navigating and sharing. */
@RunWith(RobolectricTestRunner::class)
class BrowserTest {
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * Every controller built here, so tearDown can pause, stop and destroy each one in that order.
     */
    private val opened = ArrayList<ActivityController<*>>()

    @Before
    fun setUp() {
        // These click-gating fields are static; setting them here gives every test the same
        // starting point, whatever taps an earlier test made.
        AnalyticsLogger.lastClickTime = -600L
        Webmain.clickLocked = false
        Webviewscreen.clickLocked = false
    }

    // Webmain's keyboard watcher thread stops in onDestroy.
    @After
    fun tearDown() = opened.forEach { it.pause().stop().destroy() }

    /**
     * Advances the paused main looper by ms and runs everything due by then; the default of 0 runs
     * only what is already due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun openWebmain(): Webmain = webmainController().get()

    /**
     * setup() takes the activity through create, start, resume and visible, so its views and
     * adapter exist on return.
     */
    private fun webmainController() = Robolectric.buildActivity(Webmain::class.java).setup().also { opened.add(it) }

    private fun openPage(intent: Intent): Webviewscreen =
        Robolectric.buildActivity(Webviewscreen::class.java, intent).setup().also { opened.add(it) }.get()

    /**
     * Bookmark names in the order the DAO's getAll returns them, read fresh from the database on
     * every call.
     */
    private fun savedNames() = Webdb.getInstance(app).webDao().getAll().map { it.name }

    /**
     * Binds each adapter position through tile instead of reading the RecyclerView's children, so
     * tiles not laid out on screen still count.
     */
    private fun gridNames(webmain: Webmain) = (0 until webmain.recyclerView!!.adapter!!.itemCount).map {
        tile(webmain, it).findViewById<TextView>(R.id.web_name).text.toString()
    }

    /** A grid tile as the grid's adapter builds and binds it. */
    private fun tile(webmain: Webmain, position: Int): View {
        val adapter = webmain.recyclerView!!.adapter!!
        // A new holder of the position's own view type, bound as the adapter would bind it on
        // screen, so its click handlers are live.
        val holder = adapter.createViewHolder(webmain.recyclerView!!, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        return holder.itemView
    }

    /**
     * Clicking the view with id previous opens the add-site dialog, which is then Robolectric's
     * latest dialog.
     */
    private fun openAddDialog(webmain: Webmain) = webmain.findViewById<View>(R.id.previous).performClick().let {
        ShadowDialog.getLatestDialog()
    }

    /** The keyboard's action key as the layout declares it for [box]. */
    private fun declaredKey(box: TextView) = box.imeOptions and EditorInfo.IME_MASK_ACTION

    private fun loadedUrl() = shadowOf(Webviewscreen.webView).lastLoadedUrl

    @Test
    fun bookmarksAreSeededAddedKeptAndDeleted() {
        val webmain = openWebmain()
        // Eleven rows are seeded on first open, and the grid lists them in the database's order.
        assertEquals(11, savedNames().size)
        assertEquals(savedNames(), gridNames(webmain))
        assertTrue(gridNames(webmain).containsAll(listOf("Livestream", "ESPN", "Yahoo")))

        val dialog = openAddDialog(webmain)
        // The URL goes in the field with id name and the label in the one with id path; the last
        // tile then showing Example bears this out.
        dialog.findViewById<EditText>(R.id.name).setText("https://example.org/")
        dialog.findViewById<EditText>(R.id.path).setText("Example")
        dialog.findViewById<View>(R.id.save).performClick()
        // A valid save closes the dialog and appends the new tile at the end of the grid.
        assertFalse(dialog.isShowing)
        assertEquals("Example", gridNames(webmain).last())

        // A second Webmain reads the database again, so the bookmark is stored and not just shown:
        // 11 seeded rows plus 1 added gives 12.
        val reopened = openWebmain()
        assertEquals(12, savedNames().size)
        assertEquals("Example", gridNames(reopened).last())

        // A long press reveals the delete control; delete removes the row and the tile.
        val last = tile(reopened, 11)
        // performLongClick returns true only when a long-click listener handled the press.
        assertTrue(last.performLongClick())
        val delete = last.findViewById<View>(R.id.web_delete)
        assertEquals(View.VISIBLE, delete.visibility)
        delete.performClick()
        assertFalse(savedNames().contains("Example"))
        // The delete updates both the database and the open adapter, taking the count from 12 back
        // to 11.
        assertEquals(11, reopened.recyclerView!!.adapter!!.itemCount)
        assertFalse(gridNames(reopened).contains("Example"))
    }

    @Test
    fun eachDeleteRemovesTheSiteItsTileShows() {
        val webmain = openWebmain()
        val names = gridNames(webmain)
        // Trace with sites A, B, C: deleting position 0 removes A, the grid shifts to B, C, and
        // position 1 now holds C, so A and C go while B stays.
        for (position in listOf(0, 1)) {
            // Lets the RecyclerView lay out and apply the previous delete, so a holder exists for
            // the position being looked up.
            idle(100)
            val tile = webmain.recyclerView!!.findViewHolderForAdapterPosition(position)!!.itemView
            tile.performLongClick()
            tile.findViewById<View>(R.id.web_delete).performClick()
        }
        // After the first delete, the second tile shows the third site.
        assertEquals(names - names[0] - names[2], savedNames())
    }

    @Test
    fun theSitesAreSeededOnceHoweverOftenTheScreenOpens() {
        // Opening the screen twice must not seed again: still 11 rows, and the set-size check
        // rules out duplicate names.
        openWebmain()
        openWebmain()
        val names = savedNames()
        assertEquals(11, names.size)
        assertEquals(names.toSet().size, names.size)
    }

    @Test
    fun bothFieldsMustBeFilledToSaveASite() {
        val webmain = openWebmain()
        val dialog = openAddDialog(webmain)
        val url = dialog.findViewById<EditText>(R.id.name)
        val name = dialog.findViewById<EditText>(R.id.path)
        // With both fields empty only the URL field gets an error; the name check is reached once
        // a URL is present.
        dialog.findViewById<View>(R.id.save).performClick()
        assertEquals("You need to enter a website", url.error)

        url.setText("https://example.org/")
        dialog.findViewById<View>(R.id.save).performClick()
        assertEquals("You need to enter a name", name.error)
        // A failed save keeps the dialog open and adds no row.
        assertTrue(dialog.isShowing)
        assertEquals(11, savedNames().size)
    }

    @Test
    fun aSiteOrASearchOpensInTheBrowserWhichNavigatesSharesAndCloses() {
        val controller = webmainController()
        val webmain = controller.get()
        // Found by name, because a tile's position follows the seeding order.
        val google = gridNames(webmain).indexOf("Google")
        tile(webmain, google).performClick()
        val siteIntent = shadowOf(app).nextStartedActivity
        assertEquals(Webviewscreen::class.java.name, siteIntent.component!!.className)
        openPage(siteIntent)
        assertEquals("https://www.google.com/", loadedUrl())

        // Webmain passes through pause and resume, as when the user comes back from the browser,
        // before its next tap.
        controller.pause().resume()
        Webmain.searchInput.setText("kotlin tutorial")
        webmain.findViewById<View>(R.id.home).performClick()
        val page = openPage(shadowOf(app).nextStartedActivity)
        // The search text is percent-encoded into the query, each space becoming %20.
        assertEquals("https://www.google.com/search?q=kotlin%20tutorial", loadedUrl())

        // The URL bar loads in place (the test keeps the engine's history); back, forward and
        // reload act on it.
        for (typed in listOf("example.com", "example.org")) {
            Webviewscreen.urlInput.setText(typed)
            Webviewscreen.urlInput.onEditorAction(declaredKey(Webviewscreen.urlInput))
            assertEquals("https://$typed", loadedUrl())
            shadowOf(Webviewscreen.webView).pushEntryToHistory(typed)
        }
        page.findViewById<View>(R.id.backButton).performClick()
        // The shadow's url follows the pushed history entries, which are the bare typed strings,
        // so back lands on example.com and forward on example.org.
        assertEquals("example.com", Webviewscreen.webView.url)
        page.findViewById<View>(R.id.forwardButton).performClick()
        assertEquals("example.org", Webviewscreen.webView.url)
        page.findViewById<View>(R.id.refreshButton).performClick()
        assertEquals(1, shadowOf(Webviewscreen.webView).reloadInvocations)

        page.findViewById<View>(R.id.homeButton).performClick()
        // The button with id homeButton shares the page: an ACTION_SEND whose text is the current
        // URL.
        val share = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("example.org", share.getStringExtra(Intent.EXTRA_TEXT))

        page.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(page.isFinishing)

        // Webmain's "connect" goes through the interstitial gate to the cast screen.
        controller.pause().resume()
        // Cast_Activity is started from posted work, so the looper must run before the intent is
        // queued.
        webmain.findViewById<View>(R.id.next).performClick()
        idle()
        assertEquals(Cast_Activity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun typedTextLoadsAsAnAddressWhenItIsOneElseAsASearch() {
        openPage(Intent(app, Webviewscreen::class.java).putExtra("Name", "example.com/path?q=1"))
        assertEquals("https://example.com/path?q=1", loadedUrl())
        Webviewscreen.loadUrl("tom & jerry")
        // Text with spaces becomes a search; worked through, tom & jerry encodes to
        // tom%20%26%20jerry, the ampersand as %26 so it stays inside the query value.
        assertEquals("https://www.google.com/search?q=tom%20%26%20jerry", loadedUrl())
    }

    @Test
    fun theSearchBoxsKeyboardKeyOpensTheTypedText() {
        val webmain = openWebmain()
        Webmain.searchInput.setText("example.com")
        Webmain.searchInput.onEditorAction(declaredKey(Webmain.searchInput))
        val opened = shadowOf(webmain).nextStartedActivity
        assertEquals(Webviewscreen::class.java.name, opened.component!!.className)
        assertEquals("example.com", opened.getStringExtra("Name"))
    }

    @Test
    fun anEmptySearchOnlySaysSo() {
        val webmain = openWebmain()
        webmain.findViewById<View>(R.id.home).performClick()
        // An empty search only shows a toast, so no intent is queued.
        assertEquals("Type search name", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }
}
