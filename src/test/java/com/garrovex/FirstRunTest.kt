/*
 * Tests the first-run screens under Robolectric: the premium offer, the in-house ad that follows
 * closing it, the language picker and the intro slides. How each screen behaves depends on static
 * launch sources set before it is built and on values in TinyDB preferences, while LaunchState
 * supplies the config, the reset and the clock steps. Results are read from the intent a screen
 * starts, from preferences and from the app's locales. The Choreographer is paused while the
 * premium screen runs and resumed after every test.
 */
package com.garrovex

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.admob.inhouseads.data.InHouseModel
import com.google.android.material.button.MaterialButton
import storage.TinyDB
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import app.actions.UiUpdateTask
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

/** The first run after the splash: the premium screen, the language screen and the intro. */
@RunWith(RobolectricTestRunner::class)
class FirstRunTest {
    /**
     * A new TinyDB over the app context on each read, so values the screens wrote are seen.
     */
    private val prefs get() = TinyDB(ApplicationProvider.getApplicationContext())

    @Before
    fun reset() = LaunchState.reset()

    /**
     * ShadowChoreographer's pause is static, so leaving it on after premium() would stall frames
     * in later tests.
     */
    @After
    fun resumeFrames() = ShadowChoreographer.setPaused(false)

    /**
     * Class name of the next activity this activity started, or null when it started none.
     */
    private fun started(activity: Activity): String? = shadowOf(activity).nextStartedActivity?.component?.className

    /** The purchase button's slide-up repeats for as long as the screen is open; frames run only as time passes. */
    private fun premium(): PremiumScreenActivity {
        ShadowChoreographer.setPaused(true)
        // launchSource is static and must be set before the build; on the splash path back does
        // not close this screen.
        PremiumScreenActivity.launchSource = "splash"
        return Robolectric.buildActivity(PremiumScreenActivity::class.java).setup().get()
    }

    /** Closes the premium screen and then the in-house ad that stands in for the missing splash ad. */
    private fun closeThroughInHouseAd(activity: PremiumScreenActivity) {
        activity.findViewById<View>(R.id.premium_close_left).performClick()
        // By 1300 ms after the close tap the in-house ad's cross is showing, found from the
        // window's decor view.
        LaunchState.idle(1300)
        val cross = activity.window.decorView.findViewById<View>(R.id.crossContainer)
        assertTrue(cross.isShown)
        cross.performClick()
        LaunchState.idle(800)
    }

    @Test
    fun firstRunClosesThePremiumScreenThroughTheInHouseAdToTheLanguageScreen() {
        val activity = premium()
        LaunchState.idle()

        closeThroughInHouseAd(activity)

        assertEquals(LanguageActivity::class.java.name, started(activity))
        // The splash source is passed on to the language screen.
        assertEquals("splash", LanguageActivity.launchSource)
    }

    @Test
    fun anInHouseAdWithNoTypeIsSkippedToTheLanguageScreen() {
        val activity = premium()
        LaunchState.idle()
        // Set after the premium screen has opened; with no ad type the close goes straight to the
        // language screen, with no cross to tap.
        ScreenMirroringController.inHouseAdModel = InHouseModel(true, "Promo", "https://example.com/p", ad_type = null)
        activity.findViewById<View>(R.id.premium_close_left).performClick()
        LaunchState.idle(1300)
        assertEquals(LanguageActivity::class.java.name, started(activity))
    }

    @Test
    fun aReturningUserClosesThePremiumScreenToHome() {
        // A user already marked regular reaches the home screen instead of the language screen.
        prefs.putBoolean("isRegularuser", true)
        val activity = premium()
        LaunchState.idle()

        closeThroughInHouseAd(activity)

        assertEquals(ScreenMirroringActivity::class.java.name, started(activity))
    }

    @Test
    fun theConfigPicksThePlanAndPlacesTheCloseButtonAfterItsDelay() {
        // Weekly plan, close button on the right, and a cross delay of 2.
        LaunchState.config("iap_type" to "weekly", "inapp_closebtnposition" to "right", "iap_cross_delay" to 2)
        val activity = premium()
        LaunchState.idle()
        val bar = activity.findViewById<ViewGroup>(R.id.premium_top_bar).getChildAt(0) as ViewGroup
        // The close icons and their words, each as it shows on screen: shown, and not collapsed.
        fun showing() = (0 until bar.childCount).map { bar.getChildAt(it) }.filter { it.isShown && it.width > 0 }
        // Half a second in, neither close icon nor its word is showing.
        LaunchState.idle(500)
        assertEquals(emptyList<View>(), showing())

        // By 2100 ms after opening, 500 plus 1600, the delay has passed.
        LaunchState.idle(1600)

        assertEquals("Weekly plan", activity.findViewById<TextView>(R.id.premium_purchase_text).text.toString())
        assertEquals("Just --/Week", activity.findViewById<TextView>(R.id.premium_title_text).text.toString())
        val right = activity.findViewById<ImageView>(R.id.premium_close_right)
        // Only the right-hand icon and the word just after it show; the left icon and its word
        // stay hidden.
        assertEquals(listOf(right, bar.getChildAt(bar.indexOfChild(right) + 1)), showing())
        assertEquals("Close", (showing()[1] as TextView).text)
    }

    @Test
    fun aTrialPlanWithoutProductDetailsShowsTheCodesTextAndBuyAsksForTheInternet() {
        LaunchState.config("iap_type" to "monthly_trial", "inapp_closebtnposition" to "bottom")
        val activity = premium()
        LaunchState.idle()

        // With no product details, the title shows this text and the purchase button reads
        // Continue.
        assertEquals("Price unavailable", activity.findViewById<TextView>(R.id.premium_title_text).text.toString())
        assertEquals("Continue", activity.findViewById<TextView>(R.id.premium_purchase_text).text.toString())
        // With the close button at the bottom, both top close icons are GONE.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.premium_close_left).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.premium_close_right).visibility)

        activity.findViewById<View>(R.id.premium_purchase_layout).performClick()
        assertEquals("Please check your internet connection!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun backOnThePremiumScreenStaysFromSplashAndClosesOtherwise() {
        val fromSplash = premium()
        fromSplash.onBackPressedDispatcher.onBackPressed()
        LaunchState.idle()
        assertFalse(fromSplash.isFinishing)

        // Any other source, here an empty one, lets back finish the screen without starting
        // another.
        PremiumScreenActivity.launchSource = ""
        val fromMenu = Robolectric.buildActivity(PremiumScreenActivity::class.java).setup().get()
        fromMenu.onBackPressedDispatcher.onBackPressed()
        LaunchState.idle()
        assertTrue(fromMenu.isFinishing)
        assertNull(started(fromMenu))
    }

    @Test
    fun theLanguageScreenSavesTheTappedLanguageAndOpensTheIntro() {
        LanguageActivity.launchSource = "splash"
        val activity = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.languageRecycler)
        LaunchState.idle(100)
        // Fourteen languages, with position 2 selected before any tap.
        assertEquals(14, list.adapter!!.itemCount)
        assertTrue(list.findViewHolderForAdapterPosition(2)!!.itemView.isSelected)

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        LaunchState.idle(100)
        // Tapping row 1 moves the selection off row 2, so one row stays selected.
        assertTrue(list.findViewHolderForAdapterPosition(1)!!.itemView.isSelected)
        assertFalse(list.findViewHolderForAdapterPosition(2)!!.itemView.isSelected)
        activity.findViewById<View>(R.id.save).performClick()

        // Save stores position, code and display name under three keys; for row 1 these are 1, nl
        // and Dutch (Nederlands).
        assertEquals(1, prefs.sharedPreferences.getInt("languageposition", -1))
        assertEquals("nl", prefs.sharedPreferences.getString("languagecode", ""))
        assertEquals("Dutch (Nederlands)", prefs.sharedPreferences.getString("selectedLanguageName", ""))
        assertEquals(IntroActivity::class.java.name, started(activity))
        // The intro inherits the splash source.
        assertEquals("splash", IntroActivity.source)
    }

    @Test
    fun fromTheMenuDoneAppliesTheLanguageAndBackFromSplashSavesEnglish() {
        prefs.putString("selectedLanguageName", "Dutch (Nederlands)")
        val menu = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        val list = menu.findViewById<RecyclerView>(R.id.languageRecycler)
        LaunchState.idle(100)
        // The stored display name alone is enough to preselect its row, row 1.
        assertTrue(list.findViewHolderForAdapterPosition(1)!!.itemView.isSelected)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        menu.findViewById<View>(R.id.save).performClick()
        LaunchState.idle()
        assertTrue(menu.isFinishing)
        // Done from the menu finishes the screen and applies row 0's locale, ar, to the whole app.
        assertEquals("ar", AppCompatDelegate.getApplicationLocales().toLanguageTags())

        LanguageActivity.launchSource = "splash"
        val fromSplash = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        // Back on the splash path stores English (US) and still moves on to the intro.
        fromSplash.onBackPressedDispatcher.onBackPressed()
        assertEquals("English (US)", prefs.sharedPreferences.getString("selectedLanguageName", ""))
        assertEquals(IntroActivity::class.java.name, started(fromSplash))
    }

    @Test
    fun forAPremiumUserBackOnTheLanguageScreenFromSplashWarnsOnceThenCloses() {
        LanguageActivity.launchSource = "splash"
        val language = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        // The task runs against a created Splash before back is pressed; after it, the first back
        // keeps the screen open and the second closes it.
        UiUpdateTask(Robolectric.buildActivity(Splash::class.java).create().get(), true, 1).run()
        language.onBackPressedDispatcher.onBackPressed()
        assertFalse(language.isFinishing)
        language.onBackPressedDispatcher.onBackPressed()
        assertTrue(language.isFinishing)
    }

    @Test
    fun theIntroLastNextMarksTheUserRegularAndOpensHome() {
        IntroActivity.source = "splash"
        // adCheckInterval sets how many slides the intro shows; 3 gives pages 0 to 2.
        ScreenMirroringController.adCheckInterval = 3
        val activity = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.viewPagerimage)
        val next = activity.findViewById<MaterialButton>(R.id.btn_next)

        for (page in 1..2) {
            next.performClick()
            // Each tap pages forward once the 700 ms have passed: 0 to 1, then 1 to 2.
            LaunchState.idle(700)
            assertEquals(page, pager.currentItem)
        }
        assertEquals(activity.getString(R.string.got_it), next.text.toString())
        next.performClick()

        // The last page's tap marks the user regular and opens the home screen.
        assertTrue(prefs.getBoolean("isRegularuser"))
        assertEquals(ScreenMirroringActivity::class.java.name, started(activity))
    }

    @Test
    fun theIntroFromSplashShowsAsManySlidesAsTheConfigSaysAndFromTheMenuCloses() {
        IntroActivity.source = "splash"
        ScreenMirroringController.adCheckInterval = 2
        val short = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        val next = short.findViewById<MaterialButton>(R.id.btn_next)
        assertEquals(2, short.findViewById<ViewPager2>(R.id.viewPagerimage).adapter!!.itemCount)
        // With 2 slides the third indicator, view3, is GONE, and one tap reaches the last page.
        assertEquals(View.GONE, short.findViewById<View>(R.id.view3).visibility)
        next.performClick()
        assertEquals(short.getString(R.string.got_it), next.text.toString())

        IntroActivity.source = "main"
        val fromMenu = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        val menuNext = fromMenu.findViewById<MaterialButton>(R.id.btn_next)
        // From the menu, three taps, each after 700 ms, finish the intro without marking the user
        // regular.
        for (tap in 1..3) {
            LaunchState.idle(700)
            menuNext.performClick()
        }
        assertTrue(fromMenu.isFinishing)
        assertFalse(prefs.getBoolean("isRegularuser"))
    }
}
