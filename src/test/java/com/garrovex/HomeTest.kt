/*
 * Drives the home activity through Robolectric. home() builds and resumes it, then throws away
 * every intent started during launch. After that, each test taps a button or menu item and checks
 * the next started intent, the latest dialog, the latest toast or stored preferences. tap() moves
 * the clock past the shared 600 ms click debounce before each click. Static flags are reset before
 * every test and the consent status after it, because both outlive a single test in the same
 * process.
 */
package com.garrovex

import android.Manifest.permission
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.PopupMenu
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import analytics.AnalyticsLogger
import app.ads.AdManager
import app.ads.PreloadedAdPacing
import com.admobads.data.InterAdModel
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.ump.ConsentInformation.PrivacyOptionsRequirementStatus
import com.google.android.ump.UserMessagingPlatform
import com.karumi.dexter.DexterActivity
import java.time.Duration
import org.junit.After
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
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

/**
 * The home hub (ScreenMirroringActivity): its feature buttons and their permissions, sharing, feedback,
 * the store page, the rate and exit dialogs, the update check, interstitial pacing, the notification
 * permission, the toolbar menu and removing ads.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * Read on each access rather than cached, so it always reflects the current test's
     * application.
     */
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * The exact set that the Dexter request asks for when the media or documents buttons are
     * tapped without a grant; answerDexter's result is compared against it as a set.
     */
    private val media = arrayOf(permission.READ_MEDIA_IMAGES, permission.READ_MEDIA_VIDEO,
        permission.ACCESS_WIFI_STATE, permission.ACCESS_COARSE_LOCATION, permission.ACCESS_FINE_LOCATION)
    /**
     * Kept so tests can pause and resume the same activity that home() built, simulating a return
     * to the screen.
     */
    private lateinit var controller: ActivityController<ScreenMirroringActivity>

    @Before
    fun reset() {
        // These statics persist between tests; isFirstLaunch set to true is what makes home() show
        // the rate dialog. lastClickTime set to -600 means a click at clock 0 is already 600 ms
        // past it.
        Splash.skipSplash = false
        Splash.isPremium = false
        ScreenMirroringController.isFirstLaunch = true
        ScreenMirroringActivity.clickLocked = false
        MainActivity.marketOpening = false
        AnalyticsLogger.lastClickTime = -600L
        ScreenMirroringController.isForeground = false
        ScreenMirroringController.interstitialAd = null
    }

    @After
    fun consentBack() {
        // The privacy test switches this status to REQUIRED, so it is put back here to keep later
        // tests from seeing the menu item.
        UserMessagingPlatform.getConsentInformation(app)
            .setPrivacyOptionsRequirementStatus(PrivacyOptionsRequirementStatus.NOT_REQUIRED)
    }

    /**
     * Runs every task that is due, then advances the looper clock by ms and runs whatever becomes
     * due in that time.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun home(): ScreenMirroringActivity {
        // setup() runs create, start and resume, and idle() then lets posted start-up work run.
        controller = Robolectric.buildActivity(ScreenMirroringActivity::class.java).setup()
        idle()
        // Drains every intent started while launching, so the first next() in a test sees only
        // what its own action started.
        while (next() != null) { }
        return controller.get()
    }

    /** The next started intent; the system's permission prompts are skipped. */
    private fun next(): Intent? = generateSequence { shadowOf(app).nextStartedActivity }
        .firstOrNull { it.action != "android.content.pm.action.REQUEST_PERMISSIONS" }

    /** A debounced tap: the clock moves past the 600 ms debounce first. */
    private fun tap(v: View) {
        // 700 ms is more than the 600 ms debounce, so every tap counts even if another click came
        // just before.
        idle(700)
        v.performClick()
        idle()
    }

    /**
     * The !! makes the test fail when nothing was started, as well as when a different activity
     * was started.
     */
    private fun started(cls: Class<out Activity>) = assertEquals(cls.name, next()!!.component!!.className)

    private fun inner(chooser: Intent): Intent {
        // Share, feedback and document picking all wrap their real intent in a chooser, which this
        // unwraps after checking the action.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    /** Answers the Dexter request the last tap started, granting or denying all; returns what it asked. */
    private fun answerDexter(grant: Boolean): Set<String> {
        val request = next()!!
        assertEquals(DexterActivity::class.java.name, request.component!!.className)
        // The Dexter intent is replayed into its own activity so the permission request it makes
        // can be read back.
        val dexter = Robolectric.buildActivity(DexterActivity::class.java, request).create().get()
        idle()
        val asked = shadowOf(dexter).lastRequestedPermission!!
        // The result array has one entry per requested permission, all granted or all denied, so
        // partial grants are never exercised here.
        dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED })
        idle()
        return asked.requestedPermissions.toSet()
    }

    private fun popupItem(id: Int) {
        // The listener is invoked directly with the item found by id, the same path a real menu
        // tap would take.
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(id))
        idle()
    }

    private fun exitDialog(activity: ScreenMirroringActivity): Dialog {
        // The rate dialog shown at first launch is dismissed before back is pressed; the returned
        // dialog is whichever one ShadowDialog recorded last.
        activity.rateDialog?.dismiss()
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun youTubeAndBrowserOpenWithoutAskingForAPermission() {
        val activity = home()
        tap(activity.binding!!.castYoutubeButton)
        // The YouTube button opens Webviewscreen, passing the page address in the "Name" extra.
        val web = next()!!
        assertEquals(Webviewscreen::class.java.name, web.component!!.className)
        assertEquals("https://www.youtube.com/", web.getStringExtra("Name"))
        tap(activity.binding!!.castWebButton)
        started(Webmain::class.java)
        // Neither button leaves a Dexter request or any other intent behind.
        assertNull(next())
    }

    @Test
    fun mediaGrantOpensEachTargetAgainAfterComingBack() {
        val activity = home()
        // With every media permission granted up front, no Dexter screen comes between a tap and
        // its target.
        shadowOf(app).grantPermissions(*media)
        val targets = listOf(activity.binding!!.castAudioButton to Audio_Activity::class.java,
            activity.binding!!.castPhotosButton to Tab_Activity_photos::class.java,
            activity.binding!!.castVideosButton to Tab_Activity_videos::class.java)
        for ((button, screen) in targets) {
            tap(button)
            started(screen)
            // Each tap is followed by a pause and resume before the next button is tried, so each
            // later button is tested after a return to home.
            controller.pause().resume()
        }
        tap(activity.binding!!.castDocsButton)
        assertEquals(Intent.ACTION_GET_CONTENT, inner(next()!!).action)
        assertNull(next())
    }

    @Test
    fun documentsAskForMediaAndAGrantOpensTheChooserAndThePickedFile() {
        val activity = home()
        tap(activity.binding!!.castDocsButton)
        // The documents button asks for the same media set; a grant leads directly to the
        // GET_CONTENT chooser.
        assertEquals(media.toSet(), answerDexter(grant = true))
        val chooser = next()!!
        assertEquals(Intent.ACTION_GET_CONTENT, inner(chooser).action)
        val picked = Uri.parse("content://docs/report.pdf")
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(picked))
        // Nothing in the test can open the picked file, so the result ends in this toast; the
        // message and the uri are joined with no separator.
        assertEquals("No app found to open Document!$picked", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun mediaDenialShowsTheNeedPermissionsDialog() {
        val activity = home()
        tap(activity.binding!!.castAudioButton)
        assertEquals(media.toSet(), answerDexter(grant = false))
        // The cast relies on the denial dialog being an AppCompat AlertDialog; its positive button
        // leads to this app's details page in Settings.
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("Need Permissions", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next()!!.action)
    }

    @Test
    fun homeEntriesReachTheirModes() {
        val activity = home()
        tap(activity.binding!!.mirroringButton)
        // Without premium, mirroring goes to the premium screen and records "mirroring" as its
        // launch source.
        started(PremiumScreenActivity::class.java)
        assertEquals("mirroring", PremiumScreenActivity.launchSource)
        idle(1000)
        // Once the user is premium, the same button skips the paywall and opens
        // ConnectResultActivity.
        Splash.isPremium = true
        tap(activity.binding!!.mirroringButton)
        started(ConnectResultActivity::class.java)
        tap(activity.binding!!.webCastButton)
        started(WebCastActivity::class.java)
    }

    @Test
    fun shareSendsTheAppText() {
        val activity = home()
        // Clicked directly without tap(); this is the first click after the reset in @Before.
        activity.binding!!.shareButton.performClick()
        val send = inner(next()!!)
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(activity.getString(R.string.share_app_body), send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun feedbackMailWorksAgainAfterReturning() {
        val activity = home()
        tap(activity.binding!!.feedbackButton)
        // The first feedback tap starts a mailto chooser. A second tap before leaving home starts
        // nothing. After a pause and resume, a tap works again.
        assertEquals("mailto:", inner(next()!!).dataString)
        tap(activity.binding!!.feedbackButton)
        assertNull(next())
        controller.pause().resume()
        tap(activity.binding!!.feedbackButton)
        assertEquals(Intent.ACTION_SENDTO, inner(next()!!).action)
    }

    @Test
    fun storePageAndTheNoStoreToast() {
        val activity = home()
        tap(activity.binding!!.moreAppsButton)
        // The first tap opens the store page for this package as a market: uri.
        assertEquals("market://details?id=${app.packageName}", next()!!.dataString)
        controller.pause().resume()
        // With activity checking on, starting an intent that no installed activity can handle
        // fails. Each of the next two taps then shows a toast, so a failed attempt does not block
        // the next one.
        shadowOf(app).checkActivities(true)
        val toasts = ShadowToast.shownToastCount()
        tap(activity.binding!!.moreAppsButton)
        tap(activity.binding!!.moreAppsButton)
        assertEquals(toasts + 2, ShadowToast.shownToastCount())
        assertEquals("Impossible to find an application for the market", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun ratePromptRateNowAndNoThanks() {
        val activity = home()
        // The rate dialog is already showing because isFirstLaunch was reset to true.
        assertTrue(activity.rateDialog!!.isShowing)
        activity.rateDialog!!.findViewById<View>(R.id.rateNow).performClick()
        idle()
        // The review client has no store here: its failure path stores nothing.
        assertFalse(activity.preferences!!.contains("userreviewed"))
        activity.rateDialog!!.findViewById<View>(R.id.noThanks).performClick()
        // "No thanks" stores userreviewed and closes the dialog.
        assertTrue(activity.preferences!!.getBoolean("userreviewed"))
        assertFalse(activity.rateDialog!!.isShowing)
    }

    @Test
    fun ratePromptIsShownOnce() {
        assertTrue(home().rateDialog!!.isShowing)
        idle(2000)
        // The second activity, built in the same test without resetting the statics, does not show
        // the prompt again.
        assertFalse(home().rateDialog!!.isShowing)
    }

    @Test
    fun fiveStarsThenCloseOpenTheStore() {
        val activity = home()
        val dialog = exitDialog(activity)
        // Five stars and then close lead to the store page after a 300 ms wait, and mark the app
        // as reviewed in both preference stores.
        dialog.findViewById<View>(R.id.r5).performClick()
        dialog.findViewById<View>(R.id.cancel).performClick()
        idle(300)
        assertEquals("market://details?id=${app.packageName}", next()!!.dataString)
        assertTrue(activity.preferences!!.getBoolean("userreviewed"))
        assertTrue(activity.appPreferences.preferences.getBoolean("isAlreadyRated", false))
    }

    @Test
    fun starCountRouting() {
        val activity = home()
        var dialog = exitDialog(activity)
        dialog.findViewById<View>(R.id.cancel).performClick()
        // Closing without a star only shows a toast and leaves the dialog open.
        assertEquals("Please select rating", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.r2).performClick()
        dialog.findViewById<View>(R.id.cancel).performClick()
        idle(300)
        // With two stars, nothing has started after 300 ms; the feedback mail chooser has started
        // by 500 ms.
        assertNull(next())
        idle(200)
        assertEquals(Intent.ACTION_SENDTO, inner(next()!!).action)
        // Reviewed: back asks for a second press, and the second one leaves.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(activity.getString(R.string.press_back_again_to_exit), ShadowToast.getTextOfLatestToast())
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun updateCheckFailsQuietlyAndDownloadOffersRestart() {
        val activity = home()
        assertFalse(activity.isFinishing)
        // A DOWNLOADED install state must show the restart prompt exactly once; the other fields
        // are filled in only because InstallState requires them.
        activity.installStateListener.onStateUpdate(object : InstallState() {
            override fun installStatus() = InstallStatus.DOWNLOADED
            override fun installErrorCode() = 0
            override fun bytesDownloaded() = 0L
            override fun totalBytesToDownload() = 0L
            override fun packageName() = app.packageName
        })
        idle()
        val shown = ArrayList<View>()
        activity.window.decorView.findViewsWithText(shown, "An update has just been downloaded.", View.FIND_VIEWS_WITH_TEXT)
        assertEquals(1, shown.size)
        // Cancelling a forced update's flow closes home.
        ScreenMirroringController.isForeground = true
        // Request code 100 is the update flow's result; it is delivered as cancelled while
        // isForeground is true.
        shadowOf(activity).callOnActivityResult(100, Activity.RESULT_CANCELED, null)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun counterPacedInterstitialsTakeTheirCountsFromTheConfig() {
        // The counter type starts at 2 with a gap of 3. The pacing singleton is zeroed first, so
        // the remaining count of 2 can only have come from this config.
        ScreenMirroringController.interstitialAd = InterAdModel(inter_type = "counter", inter_counter_start = 2, inter_counter_gap = 3)
        ScreenMirroringController.isAdDisabled = false
        AdManager.getInstance().isInitialized = false
        PreloadedAdPacing.getInstance().apply { counterStart = 0; counterGap = 0 }
        home()
        assertTrue(PreloadedAdPacing.getInstance().isEnabled)
        assertEquals(2, PreloadedAdPacing.getInstance().remainingCounter)
    }

    @Test
    fun asksForTheNotificationPermission() {
        val activity = home()
        // Checks only that POST_NOTIFICATIONS is among the permissions in the last request the
        // activity made.
        assertTrue(permission.POST_NOTIFICATIONS in shadowOf(activity).lastRequestedPermission!!.requestedPermissions)
    }

    @Test
    fun toolbarMenuOpensHowTo() {
        val activity = home()
        tap(activity.binding!!.menuButton)
        popupItem(R.id.menu_how_to_use)
        started(Tutorial::class.java)
    }

    @Test
    fun privacyOptionsShowOnlyWhenRequired() {
        UserMessagingPlatform.getConsentInformation(app)
            .setPrivacyOptionsRequirementStatus(PrivacyOptionsRequirementStatus.REQUIRED)
        val activity = home()
        tap(activity.binding!!.menuButton)
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // With consent status REQUIRED, the privacy item is visible and choosing it starts no
        // activity. A fresh home under NOT_REQUIRED hides the item.
        assertTrue(popup.menu.findItem(R.id.privacy_preferences).isVisible)
        popupItem(R.id.privacy_preferences)
        assertNull(next())
        UserMessagingPlatform.getConsentInformation(app)
            .setPrivacyOptionsRequirementStatus(PrivacyOptionsRequirementStatus.NOT_REQUIRED)
        tap(home().binding!!.menuButton)
        assertFalse(ShadowPopupMenu.getLatestPopupMenu().menu.findItem(R.id.privacy_preferences).isVisible)
    }

    @Test
    fun externalPagesOpenAsViewIntents() {
        val activity = home()
        tap(activity.binding!!.menuButton)
        popupItem(R.id.menu_privacy_policy)
        // The privacy policy and more-apps items each start an ACTION_VIEW intent; the more-apps
        // link points at the store's developer page.
        assertEquals(Intent.ACTION_VIEW, next()!!.action)
        controller.pause().resume()
        tap(activity.binding!!.menuButton)
        popupItem(R.id.menu_more_apps)
        assertTrue(next()!!.dataString!!.startsWith("https://play.google.com/store/apps/dev"))
    }

    @Test
    fun removeAdsAndSubscriptions() {
        val activity = home()
        tap(activity.binding!!.removeAdsButton)
        started(PremiumScreenActivity::class.java)
        // Remove Ads opens the premium screen with an empty launch source, unlike the mirroring
        // button.
        assertEquals("", PremiumScreenActivity.launchSource)
        tap(activity.binding!!.menuButton)
        popupItem(R.id.menu_manage_subscription)
        assertEquals("https://play.google.com/store/account/subscriptions", next()!!.dataString)
        Splash.isPremium = true
        tap(activity.binding!!.removeAdsButton)
        // For a premium user, the button only shows this toast and starts nothing.
        assertEquals("You are already a premium user", ShadowToast.getTextOfLatestToast())
        assertNull(next())
    }
}
