/*
 * Runs the audio screen under Robolectric against an in-process "media" provider. Test tracks are
 * written as real files in a temporary directory, with matching MediaStore rows. Each test taps
 * list rows and dialog buttons on the main looper, advancing its clock, and checks the static
 * playback state of the two adapters. The tests cover the all-tracks list, the folder list, a
 * folder's contents and the dialogs these open. setUp resets static state, because it lives for
 * the whole JVM and would otherwise carry over between tests.
 */
package com.garrovex

import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsLogger
import androidx.test.core.app.ApplicationProvider
import app.audio.player.AudioAdapter
import app.audio.player.AudioListAdapter
import app.fragments.AllAudioFragment
import app.fragments.AudioAlbumsFragment
import app.fragments.FolderAudioFragment
import app.media.AudioScanner
import java.io.File
import java.nio.file.Files
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowPausedAsyncTask

@RunWith(RobolectricTestRunner::class)
class AudioTest {
    private val ctx: Context get() = ApplicationProvider.getApplicationContext()
    private lateinit var music: File

    @Before
    fun setUp() {
        // Registers FakeMediaStore under the "media" authority, so MediaStore.Audio URIs resolve
        // to it.
        Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")
        // AsyncTasks run at once on the calling thread, so scan results exist before the next
        // line.
        ShadowPausedAsyncTask.overrideExecutor { it.run() }
        // Every MediaPlayer reports a 125000 ms duration and prepares with no delay; "2:5" below
        // comes from this value.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(125000, 0) }
        AudioScanner.instance = null
        AnalyticsLogger.lastClickTime = 0 // a fresh process: no debounced click yet
        AudioListAdapter.playingIndex = null
        AudioListAdapter.mediaPlayer = null
        AudioListAdapter.clickLocked = false
        AudioAdapter.playingPosition = null
        AudioAdapter.mediaPlayer = null
        AudioAdapter.clickLocked = false
        // A new directory per test, so files from earlier tests never show up in a scan.
        music = Files.createTempDirectory("music").toFile()
    }

    /** A file on disk and, unless [row] is false, its MediaStore row. */
    private fun track(path: String, title: String, row: Boolean = true) {
        // Creates parent folders for nested paths, such as jazz/live, and gives each file
        // non-empty content.
        val file = File(music, path).apply { parentFile!!.mkdirs(); writeText("mp3") }
        if (!row) return
        ctx.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.Audio.Media.DATA, file.path)
            put(MediaStore.Audio.Media.TITLE, title)
            put(MediaStore.Audio.Media.ARTIST, "Band")
            put(MediaStore.Audio.Media.ALBUM_ID, 3)
            put(MediaStore.Audio.Media.SIZE, 3)
            put(MediaStore.Audio.Media.DURATION, 125000)
            put(MediaStore.Audio.Media.IS_MUSIC, 1)
        })
    }

    /** Three tracks in two folders (Charlie's folder also holds a sub-folder and a text file). */
    private fun tracks() {
        track("rock/a.mp3", "Alpha")
        track("jazz/c.mp3", "Charlie")
        track("rock/b.mp3", "Bravo")
        // A file on disk with no MediaStore row, placed in a sub-folder.
        track("jazz/live/d.mp3", "", row = false)
        File(music, "jazz/notes.txt").writeText("x")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun View.click() {
        // Advances the clock 1100 ms before each click so that the click debounce tracked by
        // lastClickTime does not drop it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        performClick()
        idle()
    }

    private fun RecyclerView.tap(position: Int) {
        // An unattached RecyclerView has no children until measured and laid out; a position that
        // is not laid out gives null, and the !! then fails.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        findViewHolderForAdapterPosition(position)!!.itemView.click()
    }

    private fun audio(): Audio_Activity =
        Robolectric.buildActivity(Audio_Activity::class.java).setup().get().also { idle() }

    /**
     * single() fails unless exactly one such fragment is attached.
     */
    private fun Audio_Activity.allTracks() = supportFragmentManager.fragments.filterIsInstance<AllAudioFragment>().single()

    /**
     * The most recently created dialog in the process, whichever screen opened it.
     */
    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    private fun Dialog.click(id: Int) = findViewById<View>(id).click()

    /**
     * Fails at once when no list playback has started.
     */
    private val player get() = AudioListAdapter.mediaPlayer!!

    @Test
    fun playsTracksFromTheListAndFromAFolder() {
        tracks()
        val screen = audio()
        val list = screen.allTracks().recyclerView!!
        list.tap(1)
        assertTrue(dialog().isShowing)
        assertEquals(1, AudioListAdapter.playingIndex)
        assertTrue(player.isPlaying)
        dialog().click(R.id.button_play_pause)
        assertFalse(player.isPlaying)
        dialog().click(R.id.button_play_pause)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        // 125000 ms is two minutes and five seconds, shown with unpadded seconds as "2:5".
        assertTrue(dialog().findViewById<TextView>(R.id.timing_text).text.endsWith("/2:5"))
        assertTrue(dialog().findViewById<TextView>(R.id.duration_text2).text.endsWith(" %"))
        val seek = dialog().findViewById<SeekBar>(R.id.progressBar1)
        // Simulates a user drag to 124000 ms; fromUser true is the case the listener acts on.
        shadowOf(seek).onSeekBarChangeListener.onProgressChanged(seek, 124000, true)
        idle()
        assertTrue(player.currentPosition >= 124000)
        // Two more seconds pass the last second of the track, so completion releases the player
        // and resets the index to -1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNull(AudioListAdapter.mediaPlayer)
        assertEquals(-1, AudioListAdapter.playingIndex)
        dialog().click(R.id.backsc2)
        assertFalse(dialog().isShowing)

        screen.findViewById<View>(R.id.Album).click()
        val folders = screen.supportFragmentManager.fragments.filterIsInstance<AudioAlbumsFragment>().single()
        assertEquals(listOf("rock", "jazz"), folders.albums!!.map { it.name })
        folders.recyclerView!!.tap(1)
        val folder = screen.supportFragmentManager.fragments.filterIsInstance<FolderAudioFragment>().single()
        assertEquals("Folder : jazz", folder.titleView!!.text.toString())
        folder.recyclerView!!.tap(0)
        assertTrue(AudioAdapter.mediaPlayer!!.isPlaying)
        dialog().click(R.id.playButton)
        assertFalse(AudioAdapter.mediaPlayer!!.isPlaying)
        dialog().findViewById<View>(R.id.timeAndFade).click()
        assertNull(AudioAdapter.mediaPlayer)
        // Closing the folder dialog must also remove its Settings.System observer.
        assertTrue(shadowOf(ctx.contentResolver).getContentObservers(Settings.System.CONTENT_URI).isEmpty())

        screen.findViewById<View>(R.id.bg_art).click()
        assertEquals(Cast_Activity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        screen.findViewById<View>(R.id.backgroundive).click()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun folderWalkCountsTheMp3FilesBelowEachFolder() {
        tracks()
        val screen = audio()
        val folders = AudioScanner(screen).queryAudioFolders(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI)
        // jazz counts 2: c.mp3 and live/d.mp3, which has no row, are counted, while notes.txt is
        // not, so the count comes from walking the disk below each folder.
        assertEquals(listOf("rock" to 2, "jazz" to 2), folders.map { it.name to it.fileCount })
        screen.findViewById<View>(R.id.Album).click()
        val fragment = screen.supportFragmentManager.fragments.filterIsInstance<AudioAlbumsFragment>().single()
        fragment.openFolderContents("jazz", File(music, "jazz").path)
        assertEquals(listOf("c.mp3", "d.mp3"), fragment.foundFiles.map { File(it!!).name }.sorted())
    }

    @Test
    fun timesShowMinutesAndUnpaddedSeconds() {
        assertEquals("0:45", AudioListAdapter.formatTime(45000))
        assertEquals("2:5", AudioListAdapter.formatTime(125000))
        assertEquals("1:0", AudioAdapter.formatTime(60000))
    }

    @Test
    fun stepsStopAtTheEndsOfTheList() {
        tracks()
        val screen = audio()
        val list = screen.allTracks().recyclerView!!
        // Position 2 is the last of the three rows.
        list.tap(2)
        // Next on the last track keeps the index and stops playback.
        dialog().click(R.id.button_next)
        assertEquals(2, AudioListAdapter.playingIndex)
        assertFalse(player.isPlaying)
        dialog().click(R.id.button_prev)
        assertEquals(1, AudioListAdapter.playingIndex)
        assertTrue(player.isPlaying)
        // The second Prev here lands on 0; the next one, at the start, keeps the index and stops
        // playback.
        dialog().click(R.id.button_prev)
        dialog().click(R.id.button_prev)
        assertEquals(0, AudioListAdapter.playingIndex)
        assertFalse(player.isPlaying)
        dialog().click(R.id.backsc2)

        // A folder's dialog: Next on its first file plays the second, Prev goes back.
        screen.findViewById<View>(R.id.Album).click()
        screen.supportFragmentManager.fragments.filterIsInstance<AudioAlbumsFragment>().single().recyclerView!!.tap(1)
        screen.supportFragmentManager.fragments.filterIsInstance<FolderAudioFragment>().single().recyclerView!!.tap(0)
        dialog().click(R.id.nextButton)
        assertEquals(1, AudioAdapter.playingPosition)
        assertTrue(AudioAdapter.mediaPlayer!!.isPlaying)
        dialog().click(R.id.prevButton)
        assertEquals(0, AudioAdapter.playingPosition)
    }

    @Test
    fun aSecondTrackOpensAfterTheFirstIsClosed() {
        tracks()
        val list = audio().allTracks().recyclerView!!
        list.tap(0)
        val first = dialog()
        // The Back key must close the dialog and, after idling, remove its observer so that a
        // later track can open a new dialog.
        first.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertFalse(first.isShowing)
        idle()
        assertTrue(shadowOf(ctx.contentResolver).getContentObservers(Settings.System.CONTENT_URI).isEmpty())
        list.tap(2)
        assertTrue(dialog() !== first && dialog().isShowing)
        assertEquals(2, AudioListAdapter.playingIndex)
    }

    @Test
    fun anOpenFolderComesBackWhenTheScreenIsRecreated() {
        tracks()
        val controller = Robolectric.buildActivity(Audio_Activity::class.java).setup()
        idle()
        controller.get().findViewById<View>(R.id.Album).click()
        controller.get().supportFragmentManager.fragments.filterIsInstance<AudioAlbumsFragment>().single().recyclerView!!.tap(1)
        // Recreation must restore the open folder, its title and its two files (c.mp3 and d.mp3).
        controller.recreate()
        idle()
        val folder = controller.get().supportFragmentManager.fragments.filterIsInstance<FolderAudioFragment>().single()
        assertEquals("Folder : jazz", folder.titleView!!.text.toString())
        assertEquals(2, folder.recyclerView!!.adapter!!.itemCount)
    }

    @Test
    fun noAudioShowsTheEmptyViews() {
        // No tracks are added, so both the list and the folder list must show their empty views.
        val screen = audio()
        assertEquals(View.VISIBLE, screen.allTracks().emptyView!!.visibility)
        screen.findViewById<View>(R.id.Album).click()
        val folders = screen.supportFragmentManager.fragments.filterIsInstance<AudioAlbumsFragment>().single()
        assertEquals(View.VISIBLE, folders.emptyView!!.visibility)
    }
}
