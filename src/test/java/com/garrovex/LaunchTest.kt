/*
 * Tests the application's start-up and the splash screen's routing. LaunchState returns
 * process-wide statics, Remote Config defaults, consent and app locales to a known state before
 * each test. config() feeds values to the parser, and idle() advances the main looper in
 * frame-sized steps so timed splash work fires close to its deadline. Start-up tests call the
 * application's onCreate directly and check the parsed ad models. Splash tests check which screen
 * opens, and when, for offline, online, skip-splash and no-consent cases.
 */
package com.garrovex

import android.app.LocaleManager
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.preference.PreferenceManager
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.test.core.app.ApplicationProvider
import analytics.AnalyticsLogger
import app.ads.AdManager
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import inhouse.AdState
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

/** Process-wide state of the launch path, put back before each test. */
object LaunchState {
    /**
     * Every Remote Config key that the start-up tests use; reset() gives each one a default, so no
     * test inherits a value another test set.
     */
    val configKeys = listOf(
        "ad_placements", "inter_ad_config", "inhouse_ad", "toolbar_house_ad", "ad_check_interval",
        "iap_type", "iap_cross_delay", "inapp_closebtnposition"
    )

    fun reset() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        // With these defaults, start-up leaves the ad models null, as
        // anEmptyConfigLeavesTheAdStateUnsetButEndsTheStartUp asserts.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(configKeys.associateWith { "" })
        Splash.skipSplash = false
        Splash.isPremium = false
        PremiumScreenActivity.launchSource = ""
        LanguageActivity.launchSource = ""
        IntroActivity.source = ""
        ScreenMirroringController.adPlacements = null
        ScreenMirroringController.interstitialAd = null
        ScreenMirroringController.inHouseAdModel = null
        ScreenMirroringController.toolbarAdModel = null
        // 1 is the interval the empty-config test expects when nothing overrides it.
        ScreenMirroringController.adCheckInterval = 1
        ScreenMirroringController.isInitialized = false
        ScreenMirroringController.isConsentShown = false
        ScreenMirroringController.isPremiumUser = false
        AdManager.getInstance().isPremium = false
        AdState.isShowing = false
        AdState.adView = null
        AdState.dialog = null
        AnalyticsLogger.lastClickTime = -600L
        // Consent defaults to "can request ads"; only the no-consent splash test turns it off.
        UserMessagingPlatform.getConsentInformation(app).setCanRequestAds(true)
        // Clears any locale that an earlier start-up test applied, so the empty-config test can
        // assert an empty list.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
    }

    fun config(vararg values: Pair<String, Any>) {
        // Replaces the defaults wholesale with only the given pairs; call it before onCreate so
        // start-up reads them.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(*values))
    }

    /** Runs the main looper for [millis], one display frame (16 ms) at a time. */
    fun idle(millis: Long = 0) {
        // Runs what is due now first, so a zero duration still flushes pending work.
        shadowOf(Looper.getMainLooper()).idle()
        var left = millis
        while (left > 0) {
            // The last step is cut short to what is left: 2900 ms is 181 steps of 16 ms plus one
            // of 4 ms, so the clock lands exactly on 2900.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(minOf(16L, left)))
            left -= 16
        }
    }
}

/** The app's start-up and where the splash screen leads. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    /**
     * The application object is this class, so the cast lets tests call its onCreate and read its
     * statics.
     */
    private val app: ScreenMirroringController get() = ApplicationProvider.getApplicationContext()

    @Before
    fun reset() = LaunchState.reset()

    private fun setOnline(online: Boolean) {
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Only the offline case changes anything; passing true keeps Robolectric's default active
        // network.
        if (!online) shadowOf(manager).setActiveNetworkInfo(null)
    }

    @Test
    fun startUpFillsTheAdStateFromTheConfigAndAppliesTheSavedLanguage() {
        // Each JSON string is parsed into its own model. ad_check_interval is given as an Int and
        // read back as 2L.
        LaunchState.config(
            "ad_placements" to """{"HTU_Screen_Bottom":{"id":"htu-unit","hide":true}}""",
            "inter_ad_config" to """{"loading_type":"manual","inter_type":"timer","inter_start_after_seconds":30}""",
            "inhouse_ad" to """{"destination_app":"Promo","destination_url":"https://example.com/p","backpress":false}""",
            "toolbar_house_ad" to """{"show_house_ad":true,"destination_app":"Tool"}""",
            "ad_check_interval" to 2
        )
        // commit() writes the value synchronously, so it is stored before onCreate reads the
        // language.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("languagecode", "fr").commit()

        // Runs start-up again on the existing application so it picks up the defaults set above.
        app.onCreate()
        LaunchState.idle()

        assertTrue(ScreenMirroringController.isInitialized)
        assertEquals("htu-unit", ScreenMirroringController.adPlacements!!.getHtuBottom().id)
        assertTrue(ScreenMirroringController.adPlacements!!.getHtuBottom().hide)
        // A placement missing from the JSON still returns an object, with an empty id, rather than
        // null.
        assertEquals("", ScreenMirroringController.adPlacements!!.getHomeTop().id)
        assertEquals("timer", ScreenMirroringController.interstitialAd!!.inter_type)
        assertEquals(30L, ScreenMirroringController.interstitialAd!!.inter_start_after_seconds)
        assertEquals("Promo", ScreenMirroringController.inHouseAdModel!!.destination_app)
        assertFalse(ScreenMirroringController.inHouseAdModel!!.backpress)
        assertTrue(ScreenMirroringController.toolbarAdModel!!.show_house_ad)
        assertEquals(2L, ScreenMirroringController.adCheckInterval)
        // The saved "fr" becomes the application locale set through LocaleManager.
        assertEquals("fr", app.getSystemService(LocaleManager::class.java).applicationLocales.toLanguageTags())
    }

    @Test
    fun anEmptyConfigLeavesTheAdStateUnsetButEndsTheStartUp() {
        app.onCreate()
        LaunchState.idle()

        // Start-up still marks itself initialized even though none of the ad models were filled
        // in.
        assertTrue(ScreenMirroringController.isInitialized)
        assertNull(ScreenMirroringController.adPlacements)
        assertNull(ScreenMirroringController.interstitialAd)
        assertNull(ScreenMirroringController.inHouseAdModel)
        assertEquals(1L, ScreenMirroringController.adCheckInterval)
        assertTrue(app.getSystemService(LocaleManager::class.java).applicationLocales.isEmpty)
    }

    @Test
    fun offlineSplashOpensThePremiumScreenAfterThreeSecondsAndBackDoesNothing() {
        setOnline(false)
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        // Back is ignored while the splash is waiting.
        splash.onBackPressedDispatcher.onBackPressed()
        assertFalse(splash.isFinishing)

        // Nothing has started at 2900 ms; by 3100 ms the premium screen opens with source "splash"
        // and the splash finishes.
        LaunchState.idle(2900)
        assertNull(shadowOf(splash).nextStartedActivity)
        LaunchState.idle(200)

        assertEquals(PremiumScreenActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertEquals("splash", PremiumScreenActivity.launchSource)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun onlineSplashGoesThroughConsentToThePremiumScreen() {
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()

        // Online, the consent step runs, and within 1100 ms exactly one screen has started: the
        // premium screen.
        LaunchState.idle(1100)

        assertTrue(ScreenMirroringController.isConsentShown)
        assertEquals(PremiumScreenActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun skipSplashGoesStraightHomeWithoutConsent() {
        // skipSplash bypasses consent and opens home once 3100 ms have passed.
        Splash.skipSplash = true
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()

        LaunchState.idle(3100)

        assertFalse(ScreenMirroringController.isConsentShown)
        assertEquals(ScreenMirroringActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun withoutAdConsentTheSplashMovesOnOnceTheConsentStepEnds() {
        // When ads cannot be requested, the consent step is marked as shown and the premium screen
        // starts during setup, before any idle.
        UserMessagingPlatform.getConsentInformation(app).setCanRequestAds(false)
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()

        assertTrue(ScreenMirroringController.isConsentShown)
        assertEquals(PremiumScreenActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
