/*
 * Robolectric tests for the photo and video screens, run against FakeMediaStore. It is registered
 * under the media authority and filled with rows through insert(), so the app's MediaStore queries
 * read only what each test puts in. setUp clears the ImageQuery and VideoQuery singletons and the
 * click debounce time, so every test starts from a fresh query over its own rows. Taps go through
 * RecyclerView.tap, which lays the list out at a fixed size so view holders exist, and then
 * through View.click, which waits out the debounce window. Each started intent is read from the
 * activity that started it and checked for its target class, its extras or, for videos, a content
 * Uri whose bytes can be read.
 */
package com.garrovex

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsLogger
import androidx.test.core.app.ApplicationProvider
import app.fragments.HistoryFragment
import app.fragments.PhotosFragment
import app.fragments.RecentItemsFragment
import app.fragments.VideosFragment
import app.media.ImageQuery
import app.media.VideoQuery
import java.io.File
import java.nio.file.Files
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PhotosVideosTest {
    private val ctx: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // MediaStore content Uris use the "media" authority, so inserts and queries on the Images
        // and Video Uris reach the fake provider.
        Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")
        // Without clearing the cached instance, a query could return data built from an earlier
        // test's rows.
        ImageQuery.instance = null
        VideoQuery.instance = null
        AnalyticsLogger.lastClickTime = 0 // a fresh process: no debounced click yet
    }

    /**
     * Adds one row for a file. The bucket name defaults to the parent folder, and DATE_ADDED is
     * stored in seconds, taken from the millisecond DATE_TAKEN: for example, 1700000001000 gives
     * 1700000001.
     */
    private fun insert(uri: Uri, path: String, bucketId: Int, taken: Long, size: Long, bucket: String = File(path).parentFile!!.name) {
        ctx.contentResolver.insert(uri, ContentValues().apply {
            put(MediaStore.MediaColumns.DATA, path)
            put(MediaStore.MediaColumns.DISPLAY_NAME, File(path).name)
            put(MediaStore.MediaColumns.SIZE, size)
            put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, bucket)
            put(MediaStore.MediaColumns.BUCKET_ID, bucketId)
            put(MediaStore.MediaColumns.DATE_TAKEN, taken)
            put(MediaStore.MediaColumns.DATE_ADDED, taken / 1000)
        })
    }

    /** Three images in two folders; the newest is Screenshots/s1.png. */
    private fun images() {
        // The dates set the expected order. s1 (…3000) is newer than c2 (…2000), which is newer
        // than c1 (…1000), so the grid reads s1, c2, c1 and Camera holds two images.
        insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "/sdcard/DCIM/Camera/c1.jpg", 1, 1700000001000, 5000)
        insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "/sdcard/Pictures/Screenshots/s1.png", 2, 1700000003000, 5000)
        insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "/sdcard/DCIM/Camera/c2.jpg", 1, 1700000002000, 5000)
    }

    /** Three videos in two folders; clip.mp4 is under the size floor. */
    private fun videos() {
        // Real files in a temporary folder are needed because handedVideo opens the handed Uri.
        // Each file's content is its own name, so reading a.mp4 yields "a.mp4".
        val storage = Files.createTempDirectory("sdcard").toFile()
        fun video(path: String, bucketId: Int, taken: Long, size: Long) {
            val file = File(storage, path).apply { parentFile!!.mkdirs(); writeText(name) }
            insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, file.path, bucketId, taken, size)
        }
        video("Movies/Trips/a.mp4", 7, 1700000001000, 2_000_000)
        // At 1,000,000 bytes, clip.mp4 is the only video under the floor. It is the newest, but it
        // is left out of the list, so the list reads b.mp4 (…2000) and then a.mp4 (…1000).
        video("Movies/Trips/clip.mp4", 7, 1700000003000, 1_000_000)
        video("DCIM/Camera/b.mp4", 8, 1700000002000, 3_000_000)
    }

    /**
     * Runs the tasks that are already due without moving the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * With no intent given, a plain explicit intent for the class is used. The activity is set up
     * to resumed and the looper is drained before it is returned.
     */
    private fun <A : Activity> start(cls: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(cls, intent ?: Intent(ctx, cls)).setup().get().also { idle() }

    /**
     * single() fails if the activity holds no fragment of that type, or more than one.
     */
    private inline fun <reified F : Fragment> AppCompatActivity.page(): F =
        supportFragmentManager.fragments.filterIsInstance<F>().single()

    /** Clicks after the 600 ms debounce window of the previous click. */
    private fun View.click() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        performClick()
        // Idling after the click lets posted work, such as starting an activity, finish before the
        // test asserts.
        idle()
    }

    private fun RecyclerView.tap(position: Int) {
        // A list that is never measured and laid out has no view holders. Laying it out at
        // 1080×1920 binds the first rows, so findViewHolderForAdapterPosition can find them.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        // Clicks the item's card_view when it has one, and otherwise the item's root view.
        findViewHolderForAdapterPosition(position)!!.itemView.let { it.findViewById<View>(R.id.card_view) ?: it }.click()
    }

    /**
     * Reads the next intent from this activity's own started queue.
     */
    private fun next(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

    /** What the player gets from a hand-off: a content Uri it may read, opened to the file's bytes. */
    private fun handedVideo(intent: Intent): String {
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("content", intent.data!!.scheme)
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Reading the bytes back shows that the Uri resolves to the chosen file.
        return ctx.contentResolver.openInputStream(intent.data!!)!!.use { String(it.readBytes()) }
    }

    @Test
    fun photosOpenAnImageFromTheGridAndFromAFolder() {
        images()
        val tab = start(Tab_Activity_photos::class.java)
        val all = tab.page<PhotosFragment>()
        assertEquals(listOf("s1.png", "c2.jpg", "c1.jpg"), all.items!!.map { File(it.path!!).name })
        // Position 0 is s1.png, the newest image, so the viewer gets its full path in the "Path"
        // extra.
        all.recyclerView!!.tap(0)
        val opened = next(tab)
        assertEquals(Image_view::class.java.name, opened.component!!.className)
        assertEquals("/sdcard/Pictures/Screenshots/s1.png", opened.getStringExtra("Path"))

        // btnConnect switches to the folder page.
        tab.findViewById<View>(R.id.btnConnect).click()
        val folders = tab.page<HistoryFragment>()
        // Screenshots comes first in the folder list, as imagesAreGroupedByFolderWithTheirCounts
        // shows, so position 1 is Camera. Inside that album c2 comes before c1, so tap(1) opens
        // c1.
        folders.recyclerView!!.tap(1)
        val album = next(tab)
        assertEquals(Albums_activitynew::class.java.name, album.component!!.className)
        val albums = start(Albums_activitynew::class.java, album)
        albums.findViewById<RecyclerView>(R.id.list_View).tap(1)
        val image = next(albums)
        assertEquals("/sdcard/DCIM/Camera/c1.jpg", image.getStringExtra("Path"))
        val viewer = start(Image_view::class.java, image)
        assertEquals(View.VISIBLE, viewer.findViewById<View>(R.id.photoView).visibility)

        tab.findViewById<View>(R.id.cast_button).click()
        assertEquals(Cast_Activity::class.java.name, next(tab).component!!.className)
        tab.onBackPressedDispatcher.onBackPressed()
        // Back on the tab screen is expected to finish it.
        assertEquals(true, tab.isFinishing)

        val gallery = start(Image_Activity::class.java)
        // albumSpinner is static. It lists "*All*" and then the folders in the same order as the
        // folder query.
        assertEquals(listOf("*All*", "Screenshots", "Camera"), (0..2).map { Image_Activity.albumSpinner.getItemAtPosition(it) })
        assertEquals(3, gallery.recyclerView!!.adapter!!.itemCount)
    }

    @Test
    fun imagesAreGroupedByFolderWithTheirCounts() {
        images()
        val folders = ImageQuery(ctx).queryImageFolders()
        // Each folder carries its own images: one in Screenshots and two in Camera.
        assertEquals(listOf("Screenshots" to 1, "Camera" to 2), folders.map { it.name to it.images.size })
    }

    @Test
    fun videosListThoseOverTheSizeFloorAndOpenAFolder() {
        videos()
        val tab = start(Tab_Activity_videos::class.java)
        assertEquals(listOf("b.mp4", "a.mp4"), tab.page<VideosFragment>().items!!.map { File(it.path!!).name })
        tab.findViewById<View>(R.id.secondTabText).click()
        val folders = tab.page<RecentItemsFragment>()
        // The folder list is read from RecentItemsFragment's static items, not from the fragment
        // instance.
        assertEquals(listOf("Trips", "Camera"), RecentItemsFragment.items!!.map { (it as models.VideoFolder).name })
        folders.recyclerView!!.tap(0)
        val opened = next(tab)
        assertEquals(Video_activitynew::class.java.name, opened.component!!.className)
        // The extra carries the tapped index in the folder list: 0 for Trips.
        assertEquals(0, opened.getIntExtra("Position", -1))
        tab.findViewById<View>(R.id.menuButton).click()
        assertEquals(Cast_Activity::class.java.name, next(tab).component!!.className)
        tab.findViewById<View>(R.id.backImage).click()
        assertEquals(true, tab.isFinishing)
        // Destroying a second instance is expected to clear the static binding.
        Robolectric.buildActivity(Tab_Activity_videos::class.java).setup().destroy()
        assertNull(Tab_Activity_videos.binding)
    }

    @Test
    fun aVideoWhosePathLacksItsFolderNameDoesNotEndTheFolderScan() {
        videos()
        // This file's parent folder is "0", not its bucket name "Internal storage". The folder
        // scan is expected to list it, newest first, and still return the two folders after it.
        insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "/storage/emulated/0/top.mp4", 9, 1700000004000, 2_000_000, bucket = "Internal storage")
        assertEquals(listOf("Internal storage", "Trips", "Camera"), VideoQuery(ctx).queryVideoFolders(VideoQuery.contentUri).map { it.name })
    }

    @Test
    fun aChosenVideoIsHandedToTheSystem() {
        videos()
        val tab = start(Tab_Activity_videos::class.java)
        // The list reads b.mp4 and then a.mp4, so position 1 hands over a.mp4.
        tab.page<VideosFragment>().recyclerView!!.tap(1)
        assertEquals("a.mp4", handedVideo(next(tab)))

        tab.findViewById<View>(R.id.secondTabText).click()
        // Position 0 is the Trips folder.
        val folder = start(Video_activitynew::class.java, Intent(ctx, Video_activitynew::class.java).putExtra("Position", 0))
        folder.findViewById<RecyclerView>(R.id.videolist).tap(1)
        assertEquals("a.mp4", handedVideo(next(folder)))

        // The gallery lists b.mp4 first.
        val gallery = start(VideoviewActivity::class.java)
        gallery.findViewById<RecyclerView>(R.id.recyclerView).tap(0)
        assertEquals("b.mp4", handedVideo(next(gallery)))
    }

    @Test
    fun anEmptyDeviceShowsTheEmptyViews() {
        // No rows were inserted in this test, so every list is empty and shows its empty view.
        val photos = start(Tab_Activity_photos::class.java)
        assertEquals(View.VISIBLE, photos.page<PhotosFragment>().emptyView!!.visibility)
        val videos = start(Tab_Activity_videos::class.java)
        assertEquals(View.VISIBLE, videos.page<VideosFragment>().emptyView!!.visibility)
        videos.findViewById<View>(R.id.secondTabText).click()
        assertEquals(View.VISIBLE, videos.page<RecentItemsFragment>().emptyView!!.visibility)
    }
}
