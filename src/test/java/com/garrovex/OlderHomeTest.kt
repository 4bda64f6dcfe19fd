/*
 * Robolectric tests for the older home screens. They drive MainActivity and HomeActivity through
 * tile clicks, popup menu items, back presses, a connectivity broadcast and permission answers
 * given through Dexter's request activity, then check the label text, toasts, stored flags and the
 * intents that were started. main() builds the activity to resumed, drains the main looper and
 * throws away every intent started during setup, so next() later returns only what the test's own
 * action started. Intents are consumed one by one from the application's shared queue, so the
 * order of next() calls must follow the order of the actions.
 */
package com.garrovex

import android.Manifest.permission
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.widget.PopupMenu
import androidx.test.core.app.ApplicationProvider
import com.karumi.dexter.DexterActivity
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo

/** The older home screens: MainActivity and HomeActivity. */
@RunWith(RobolectricTestRunner::class)
class OlderHomeTest {
    /**
     * A getter rather than a stored value, so each access returns the application of the test that
     * is running.
     */
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * Set only by main(), which must run before a test pauses and resumes the main screen through
     * this controller.
     */
    private lateinit var controller: ActivityController<MainActivity>

    /**
     * Static flags survive from one activity instance to the next, so a value left by one test
     * could change what the next test's clicks do.
     */
    @Before
    fun reset() {
        MainActivity.marketOpening = false
        Webmain.clickLocked = false
    }

    /**
     * With the default of 0 ms, this runs only the tasks already due and does not move the clock;
     * a larger value also runs the delayed posts that fall inside that span.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The next started intent; the system's permission prompts are skipped. */
    private fun next(): Intent? = generateSequence { shadowOf(app).nextStartedActivity }
        .firstOrNull { it.action != "android.content.pm.action.REQUEST_PERMISSIONS" }

    /**
     * A non-null ssid is installed as a completed Wi-Fi connection before the activity is built,
     * so the activity's first read already sees it.
     */
    private fun main(ssid: String? = null): MainActivity {
        if (ssid != null) {
            val info = ShadowWifiInfo.newInstance()
            shadowOf(info).setSSID(ssid)
            shadowOf(info).setSupplicantState(SupplicantState.COMPLETED)
            shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(info)
        }
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        // Each call consumes one intent, including any permission prompts that next() passes over,
        // so the loop ends only when the queue is empty.
        while (next() != null) { }
        return controller.get()
    }

    /**
     * Idling after the click lets any work the click posted run before the test asserts.
     */
    private fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Calls the listener of the most recently shown popup directly with the matching item, so a
     * click that opens the popup must come first.
     */
    private fun popupItem(id: Int) {
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(id))
        idle()
    }

    @Test
    fun showsTheWifiNameAndFollowsConnectivity() {
        // The name is given in quotes, the way Android reports SSIDs, and the label is compared
        // with whatever WifiManager returns rather than with a fixed string.
        val activity = main("\"Living room\"")
        assertEquals((app.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo.ssid, activity.wifiName.text.toString())
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Reports Wi-Fi as disconnected and then sends the legacy connectivity broadcast; the
        // label is expected to change to "No Network" once the looper has run the receiver.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idle()
        assertEquals("No Network", activity.wifiName.text.toString())
    }

    @Test
    fun tilesOpenTheirScreensOncePerVisit() {
        val activity = main()
        // The media permissions are granted up front so the photo tile opens its screen and no
        // permission request is started.
        shadowOf(app).grantPermissions(permission.READ_MEDIA_IMAGES, permission.READ_MEDIA_VIDEO)
        click(activity, R.id.rl_photo)
        assertEquals(Tab_Activity_photos::class.java.name, next()!!.component!!.className)
        click(activity, R.id.rl_video)
        // A second tile in the same visit starts nothing. Only after a pause and resume does the
        // video tile open its screen.
        assertNull(next())
        controller.pause().resume()
        click(activity, R.id.rl_video)
        assertEquals(Tab_Activity_videos::class.java.name, next()!!.component!!.className)
    }

    @Test
    fun storageGrantReadsTheWifiNameAgain() {
        val activity = main()
        // The Wi-Fi name is changed after the activity has been created, so the label can show
        // "Office" only if the activity reads the name again after the grant.
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID("Office")
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED)
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(info)
        click(activity, R.id.rl_audio)
        val request = next()!!
        assertEquals(DexterActivity::class.java.name, request.component!!.className)
        val dexter = Robolectric.buildActivity(DexterActivity::class.java, request).create().get()
        val asked = shadowOf(dexter).lastRequestedPermission!!
        // The result array is all zeros, and PERMISSION_GRANTED is 0, so every requested
        // permission comes back as granted.
        dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        idle()
        assertEquals(info.ssid, activity.wifiName.text.toString())
    }

    @Test
    fun documentOpener() {
        val activity = main()
        // Grants the storage permissions the document tile checks, so it goes straight to the file
        // chooser.
        shadowOf(app).grantPermissions(permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE)
        click(activity, R.id.rl_doc)
        val chooser = next()!!
        @Suppress("DEPRECATION")
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        val picked = Uri.parse("content://docs/sheet.xlsx")
        // No installed app in the test environment opens the picked document, so the toast shows
        // the message with the Uri appended directly, with no separator.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(picked))
        assertEquals("No app found to open Document!$picked", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun menuOpensHowTo() {
        val activity = main()
        click(activity, R.id.menu)
        popupItem(R.id.howto)
        assertEquals(Tutorial::class.java.name, next()!!.component!!.className)
    }

    @Test
    fun rateDialogRoutesAndExits() {
        val activity = main()
        // The first back press shows the rate dialog rather than leaving the screen.
        activity.onBackPressedDispatcher.onBackPressed()
        var dialog: Dialog = ShadowDialog.getLatestDialog()
        // Choosing r4 and then cancel is expected to start a market link for this package after
        // 300 ms of simulated delay, and to store isAlreadyRated.
        dialog.findViewById<View>(R.id.r4).performClick()
        dialog.findViewById<View>(R.id.cancel).performClick()
        idle(300)
        assertEquals("market://details?id=${app.packageName}", next()!!.dataString)
        assertTrue(activity.appPreferences.preferences.getBoolean("isAlreadyRated", false))
        // Once the app is rated, back shows a different dialog: its adbanne view is gone and its
        // btnexit button finishes the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        dialog = ShadowDialog.getLatestDialog()
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.adbanne).visibility)
        dialog.findViewById<View>(R.id.btnexit).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun alternativeHomeTilesAndMenu() {
        // HomeActivity is built directly and not through main(), so it gets no Wi-Fi setup and its
        // setup intents are not drained.
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val activity = controller.get()
        click(activity, R.id.home_logo_layout)
        assertEquals(ScreenMirroringActivity::class.java.name, next()!!.component!!.className)
        click(activity, R.id.home_settings_icon)
        popupItem(R.id.share)
        // Share is wrapped in a chooser whose EXTRA_INTENT holds ACTION_SEND.
        assertEquals(Intent.ACTION_SEND, next()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        // The pause and resume stand for returning to this screen after the share chooser, before
        // the settings menu is opened again.
        controller.pause().resume()
        click(activity, R.id.home_settings_icon)
        popupItem(R.id.how_to)
        assertEquals(Tutorial::class.java.name, next()!!.component!!.className)
        activity.onBackPressedDispatcher.onBackPressed()
        // Unlike MainActivity, a back press here leaves HomeActivity running.
        assertFalse(activity.isFinishing)
    }
}
