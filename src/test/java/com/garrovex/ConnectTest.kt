/*
 * Walks the connection screens under Robolectric: the brand list, the mode choice, the five-second
 * progress countdown and the result hub, plus Cast_Activity's Wi-Fi name and settings buttons.
 * Each screen is built fresh with setup() and judged by the intent it starts, which nextStarted
 * pops from the application's queue, so two reads in a row see two launches or null. Time moves
 * only when the test advances the paused main looper, which is how the countdown and the 600 ms
 * tap spacing are exercised. Permission prompts run through Dexter's own activity, driven here to
 * its end, and Wi-Fi state and resolvable settings actions are set on the platform shadows before
 * a screen reads them.
 */
package com.garrovex

import android.Manifest.permission
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import analytics.AnalyticsLogger
import ads.AdLoader
import app.ads2.AdPlacements
import com.karumi.dexter.DexterActivity
import java.time.Duration
import kotlinx.serialization.json.Json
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
import org.robolectric.shadows.ShadowWifiInfo

/** The connection wizard, the connect-result hub and the "connect to TV" screen (Cast_Activity). */
@RunWith(RobolectricTestRunner::class)
class ConnectTest {
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // The last-click time, ad placements and premium flag are static; placements start null so
        // only the test that sets them sees any.
        AnalyticsLogger.lastClickTime = -600L
        ScreenMirroringController.adPlacements = null
        AdLoader.isPremium = false
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().get()

    /**
     * Pops the next intent started anywhere in the app, or null when none is queued.
     */
    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Taps a debounced view, 600 ms after the last tap. */
    private fun tap(view: View) {
        // Idling first also runs any timer that falls due within those 600 ms.
        idle(600)
        view.performClick()
    }

    /**
     * The resource id a drawable was created from, which tells the selected icon from the
     * unselected one.
     */
    private fun iconRes(view: ImageView) = shadowOf(view.drawable).createdFromResId

    @Test
    fun wizardWalksFromABrandToTheResultScreen() {
        val tv = open(TvSelectionActivity::class.java)
        val list = tv.findViewById<RecyclerView>(R.id.item_list)
        assertEquals(tv.resources.getStringArray(R.array.Tv_brands).size, list.adapter!!.itemCount)
        // Without an exact measure and layout the RecyclerView has no child views, and
        // getChildAt(0) would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        assertEquals("Samsung", list.getChildAt(0).findViewById<TextView>(R.id.remote_name).text)
        list.getChildAt(0).performClick()
        assertEquals(ConnectionModeActivity::class.java.name, nextStarted()!!.component!!.className)
        assertTrue(tv.isFinishing)

        val mode = open(ConnectionModeActivity::class.java)
        // The two options act as a pair: choosing either marks its own icon selected and the other
        // unselected, whatever was chosen before.
        mode.findViewById<View>(R.id.checkInternetBtnId).performClick()
        assertEquals(R.drawable.ic_mode_selected, iconRes(mode.binding!!.firstIcon))
        assertEquals(R.drawable.ic_mode_unselected, iconRes(mode.binding!!.secondIcon))
        mode.findViewById<View>(R.id.manualSetupPopupId).performClick()
        assertEquals(R.drawable.ic_mode_unselected, iconRes(mode.binding!!.firstIcon))
        assertEquals(R.drawable.ic_mode_selected, iconRes(mode.binding!!.secondIcon))
        mode.findViewById<View>(R.id.submitBtnId).performClick()
        assertEquals(ConnectionProgressActivity::class.java.name, nextStarted()!!.component!!.className)
        assertTrue(mode.isFinishing)

        val progress = open(ConnectionProgressActivity::class.java)
        // Five seconds of looper time end the countdown: the result screen starts and the progress
        // screen finishes.
        idle(5000)
        assertEquals(ConnectResultActivity::class.java.name, nextStarted()!!.component!!.className)
        assertTrue(progress.isFinishing)
        // A further second starts nothing more, so the countdown fires only once.
        idle(1000)
        assertNull(nextStarted())
    }

    @Test
    fun countdownEndsAtFiveSecondsOnlyWhileTheScreenIsInFront() {
        val controller = Robolectric.buildActivity(ConnectionProgressActivity::class.java).setup()
        // Worked timeline: 4900 ms in front, 1000 ms paused and 4900 ms after resume pass with no
        // launch; it comes at 5000 ms after resume, so time before the pause does not count.
        idle(4900)
        assertNull(nextStarted())
        controller.pause()
        idle(1000)
        assertNull(nextStarted())
        // Back in front, the countdown starts over.
        controller.resume()
        idle(4900)
        assertNull(nextStarted())
        idle(100)
        assertEquals(ConnectResultActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun eachWizardBackGoesWhereTheCodeSendsIt() {
        val tv = open(TvSelectionActivity::class.java)
        // start_icon only closes the brand list, while end_icon goes forward to the mode screen.
        tv.findViewById<View>(R.id.start_icon).performClick()
        assertTrue(tv.isFinishing)
        assertNull(nextStarted())
        val secondTv = open(TvSelectionActivity::class.java)
        secondTv.findViewById<View>(R.id.end_icon).performClick()
        assertEquals(ConnectionModeActivity::class.java.name, nextStarted()!!.component!!.className)

        val mode = open(ConnectionModeActivity::class.java)
        // Back on the mode screen starts the brand list again and finishes the mode screen.
        mode.onBackPressedDispatcher.onBackPressed()
        assertEquals(TvSelectionActivity::class.java.name, nextStarted()!!.component!!.className)
        assertTrue(mode.isFinishing)

        // Back on the progress screen stops the countdown and returns to the mode screen.
        val progress = open(ConnectionProgressActivity::class.java)
        progress.findViewById<View>(R.id.backButton).performClick()
        assertEquals(ConnectionModeActivity::class.java.name, nextStarted()!!.component!!.className)
        // Six seconds pass with no result screen, longer than the countdown, which shows that back
        // cancelled it.
        idle(6000)
        assertNull(nextStarted())

        val result = open(ConnectResultActivity::class.java)
        result.findViewById<View>(R.id.result_home_button).performClick()
        assertTrue(result.isFinishing)
    }

    @Test
    fun resultHubSlotsLoadTheirOwnPlacements() {
        // The middle slot gets id mid; the bottom slot gets id bottom and hide set to true.
        ScreenMirroringController.adPlacements = Json.decodeFromString(AdPlacements.serializer(),
            """{"Mirroring_Screen_Mid":{"id":"mid"},"Mirroring_Screen_Bottom":{"id":"bottom","hide":true}}""")
        val views = open(ConnectResultActivity::class.java).binding!!
        // True only for a plain ColorDrawable background of #C8C8C8; any other background, or
        // none, gives false.
        fun grey(frame: View) = (frame.background as? ColorDrawable)?.color == Color.parseColor("#C8C8C8")
        assertTrue(grey(views.middleFrame))
        // The slot marked hide does not get the grey background that the middle slot gets.
        assertFalse(grey(views.bottomFrame))
    }

    @Test
    fun resultHubButtonsReachVideosCastSettingsAndTheGuide() {
        // With the media permissions granted up front, the first button opens the videos screen
        // with no Dexter screen in between.
        shadowOf(app).grantPermissions(permission.READ_MEDIA_IMAGES, permission.READ_MEDIA_VIDEO)
        val result = open(ConnectResultActivity::class.java)
        tap(result.findViewById(R.id.result_action_first))
        assertEquals(Tab_Activity_videos::class.java.name, nextStarted()!!.component!!.className)
        tap(result.findViewById(R.id.result_action_second))
        assertEquals(Settings.ACTION_CAST_SETTINGS, nextStarted()!!.action)
        tap(result.findViewById(R.id.result_action_third))
        val guideIntent = nextStarted()!!
        assertEquals(ConnectionGuideActivity::class.java.name, guideIntent.component!!.className)

        // The guide is built from the intent the hub started, so it receives the same extras.
        val guide = open(ConnectionGuideActivity::class.java, guideIntent)
        tap(guide.findViewById(R.id.result_home_button))
        assertTrue(guide.isFinishing)
    }

    /** Lets Dexter's request screen answer: grant all, or deny (Robolectric shows no rationale: permanent). */
    private fun answerDexter(grant: Boolean, vararg permissions: String) {
        // The hub must have launched Dexter's screen; its intent is popped here and replayed into
        // a real DexterActivity.
        val request = nextStarted()!!
        assertEquals(DexterActivity::class.java.name, request.component!!.className)
        // Granting before the Dexter screen starts means the platform reports these permissions
        // granted when Dexter checks.
        if (grant) shadowOf(app).grantPermissions(*permissions)
        val controller = Robolectric.buildActivity(DexterActivity::class.java, request).setup()
        val dexter = controller.get()
        // Null when Dexter made no platform request; otherwise that request's permissions and code
        // are answered by hand.
        val asked = shadowOf(dexter).lastRequestedPermission
        if (asked != null) {
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted()!!.action)
            // Each result is the permission's current state: GRANTED for those granted above,
            // DENIED for the rest.
            val results = IntArray(asked.requestedPermissions.size) { i -> app.checkSelfPermission(asked.requestedPermissions[i]) }
            dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results)
        }
        // Runs the callbacks Dexter posts with the outcome before the screen is torn down.
        shadowOf(Looper.getMainLooper()).idle()
        controller.pause().stop().destroy()
    }

    @Test
    fun playVideosAsksForMediaPermissionsThenOpensVideosOrTheSettingsPage() {
        val result = open(ConnectResultActivity::class.java)
        tap(result.findViewById(R.id.result_action_first))
        // All five are granted: both media permissions, Wi-Fi state, and coarse and fine location.
        answerDexter(true, permission.READ_MEDIA_IMAGES, permission.READ_MEDIA_VIDEO, permission.ACCESS_WIFI_STATE,
            permission.ACCESS_COARSE_LOCATION, permission.ACCESS_FINE_LOCATION)
        assertEquals(Tab_Activity_videos::class.java.name, nextStarted()!!.component!!.className)

        shadowOf(app).denyPermissions(permission.READ_MEDIA_IMAGES, permission.READ_MEDIA_VIDEO)
        tap(result.findViewById(R.id.result_action_first))
        answerDexter(false)
        // With the media permissions denied, nothing starts; a dialog shows instead, and its
        // positive button opens this app's details page in Settings.
        assertNull(nextStarted())
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val settings = nextStarted()!!
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:com.garrovex", settings.dataString)
    }

    private fun wifi(ssid: String, state: SupplicantState) {
        // A new WifiInfo with the given SSID and supplicant state, installed as the WifiManager's
        // current connection.
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID(ssid)
        shadowOf(info).setSupplicantState(state)
        shadowOf(app.getSystemService(WifiManager::class.java)).setConnectionInfo(info)
    }

    @Test
    fun castScreenShowsTheConnectedWifiNameAndItsButtonsWork() {
        wifi("HomeNet", SupplicantState.COMPLETED)
        val controller = Robolectric.buildActivity(Cast_Activity::class.java).setup()
        val cast = controller.get()
        val name = cast.findViewById<TextView>(R.id.mywifiname)
        // The expected text keeps quote characters around the SSID.
        assertEquals("\"HomeNet\"", name.text.toString())

        // Not connected: the old name stays; connected again: re-read on resume.
        wifi("Other", SupplicantState.SCANNING)
        // Pause and resume make the screen read the connection again; with the state SCANNING the
        // earlier name stays.
        controller.pause().resume()
        assertEquals("\"HomeNet\"", name.text.toString())
        wifi("Office", SupplicantState.COMPLETED)
        controller.pause().resume()
        assertEquals("\"Office\"", name.text.toString())

        cast.findViewById<View>(R.id.cast_layout).performClick()
        // Activity checks are off in this test, so the first choice, the wireless display settings
        // action, starts.
        assertEquals("android.settings.WIFI_DISPLAY_SETTINGS", nextStarted()!!.action)
        cast.findViewById<View>(R.id.refreshButton).performClick()
        // The refresh button opens the intro with source main and closes the cast screen.
        assertEquals(IntroActivity::class.java.name, nextStarted()!!.component!!.className)
        assertEquals("main", IntroActivity.source)
        assertTrue(cast.isFinishing)

        val other = open(Cast_Activity::class.java)
        other.findViewById<View>(R.id.back).performClick()
        assertTrue(other.isFinishing)
        assertNull(nextStarted())
    }

    /**
     * Registers a settings activity for the bare action, so the package manager resolves intents
     * carrying exactly that action.
     */
    private fun resolvable(action: String) {
        val info = ResolveInfo()
        info.activityInfo = ActivityInfo()
        info.activityInfo.packageName = "com.android.settings"
        info.activityInfo.name = "Settings"
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(action), info)
    }

    @Test
    fun settingsFallBackFromWirelessDisplayToCastToTheSettingsPage() {
        // From here on, an intent that no activity resolves cannot start, so the screens must fall
        // back to actions that resolve.
        shadowOf(app).checkActivities(true)
        resolvable(Settings.ACTION_SETTINGS)
        val cast = open(Cast_Activity::class.java)
        cast.findViewById<View>(R.id.cast_layout).performClick()
        // Only the settings page resolves, so the cast button falls back to it.
        assertEquals(Settings.ACTION_SETTINGS, nextStarted()!!.action)
        // The hub's "cast settings" tries the cast settings (twice), then the settings page.
        val result = open(ConnectResultActivity::class.java)
        tap(result.findViewById(R.id.result_action_second))
        assertEquals(Settings.ACTION_SETTINGS, nextStarted()!!.action)

        resolvable(Settings.ACTION_CAST_SETTINGS)
        cast.findViewById<View>(R.id.cast_layout).performClick()
        // Once cast settings resolve they win over the settings page, and once the wireless
        // display action resolves it wins over both: wireless display, then cast, then settings.
        assertEquals(Settings.ACTION_CAST_SETTINGS, nextStarted()!!.action)
        resolvable("android.settings.WIFI_DISPLAY_SETTINGS")
        cast.findViewById<View>(R.id.cast_layout).performClick()
        assertEquals("android.settings.WIFI_DISPLAY_SETTINGS", nextStarted()!!.action)
    }
}
