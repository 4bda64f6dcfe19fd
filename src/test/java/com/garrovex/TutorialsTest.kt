/*
 * Robolectric tests for four screens: the how-to screen Tutorial, the connection help
 * Tutorialssss, the onboarding pager Tutoral_on_boading, and the Permission screen. Each test
 * clicks views and then reads visibility, the drawable id behind a view's background, dot text
 * colors, stored preferences and the intents that were started. Permission tests go through
 * Dexter. A switch click starts DexterActivity; answerDexter builds that activity from the
 * captured intent, lets it make its platform request, and answers with the real grant state.
 * nextStarted() consumes one intent from the application's queue, so every intent a step starts
 * has to be taken in order before the next assertion about started intents.
 */
package com.garrovex

import android.Manifest.permission
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.karumi.dexter.DexterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import storage.TinyDB

/** The how-to screen, the connection help, the onboarding pages and the permission screen. */
@RunWith(RobolectricTestRunner::class)
class TutorialsTest {
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    /**
     * Runs the activity through create, start and resume before returning it.
     */
    private fun <T : Activity> open(type: Class<T>): T = Robolectric.buildActivity(type).setup().get()

    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /**
     * Gives the resource id the view's background was inflated from, so the selected and normal
     * dot drawables can be told apart.
     */
    private fun backgroundRes(view: View) = shadowOf(view.background).createdFromResId

    @Test
    fun howToSectionsOpenOneAtATimeTheTabsSwitchAndBackCloses() {
        val tutorial = open(Tutorial::class.java)
        // The start button swaps the first screen for the second.
        tutorial.findViewById<View>(R.id.start_button).performClick()
        assertEquals(View.GONE, tutorial.findViewById<View>(R.id.screenone).visibility)
        assertEquals(View.VISIBLE, tutorial.findViewById<View>(R.id.screen_2).visibility)

        // Each dot opens its own section: dot_1 shows titleOne and marks dot_1 selected. Clicking
        // dot_2 closes that section and shows subtitleOne, and clicking dot_2 again closes it.
        tutorial.findViewById<View>(R.id.dot_1).performClick()
        assertEquals(View.VISIBLE, tutorial.titleOne!!.visibility)
        assertEquals(R.drawable.tutorial_dot_selected, backgroundRes(tutorial.dotOne!!))
        tutorial.findViewById<View>(R.id.dot_2).performClick()
        assertEquals(View.GONE, tutorial.titleOne!!.visibility)
        assertEquals(View.VISIBLE, tutorial.subtitleOne!!.visibility)
        assertEquals(R.drawable.tutorial_dot_normal, backgroundRes(tutorial.dotOne!!))
        tutorial.findViewById<View>(R.id.dot_2).performClick()
        assertEquals(View.GONE, tutorial.subtitleOne!!.visibility)

        // The other tab shows the hint again and closes every section.
        tutorial.findViewById<View>(R.id.dot_7).performClick()
        tutorial.findViewById<View>(R.id.start_button_2).performClick()
        assertEquals(View.VISIBLE, tutorial.findViewById<View>(R.id.screenone).visibility)
        assertEquals(View.GONE, tutorial.findViewById<View>(R.id.screen_2).visibility)
        assertEquals(View.GONE, tutorial.captionOne!!.visibility)

        // The screen's own back image finishes it.
        tutorial.backImage!!.performClick()
        assertTrue(tutorial.isFinishing)
    }

    @Test
    fun connectionHelpMarksTheDeviceSupportedAndItsBacksClose() {
        val help = open(Tutorialssss::class.java)
        // Just opening the help screen stores is_supporteddevice as true in the "AppSharedScreen"
        // preferences.
        assertTrue(app.getSharedPreferences("AppSharedScreen", Context.MODE_PRIVATE).getBoolean("is_supporteddevice", false))
        help.backImage!!.performClick()
        assertTrue(help.isFinishing)
        val again = open(Tutorialssss::class.java)
        // The system back press also finishes the screen.
        again.onBackPressedDispatcher.onBackPressed()
        assertTrue(again.isFinishing)
    }

    /**
     * Returns the text color of each dot in layoutDots, in order. The highlighted dot uses
     * homescreen_text_color and the rest use lightGrey.
     */
    private fun dotColors(onBoarding: Tutoral_on_boading): List<Int> {
        val dots = onBoarding.findViewById<LinearLayout>(R.id.layoutDots)
        return (0 until dots.childCount).map { (dots.getChildAt(it) as TextView).currentTextColor }
    }

    @Test
    fun onboardingPagesMoveTheDotAndTheLastOpensTheOlderHome() {
        val onBoarding = open(Tutoral_on_boading::class.java)
        val on = onBoarding.getColor(R.color.homescreen_text_color)
        val off = onBoarding.getColor(R.color.lightGrey)
        // The pager has two pages but four dots, and the first dot starts highlighted.
        assertEquals(2, onBoarding.pager!!.adapter!!.count)
        assertEquals(listOf(on, off, off, off), dotColors(onBoarding))

        // A backArrow click on the first page moves to page 1, highlights the second dot, and
        // starts nothing.
        onBoarding.findViewById<View>(R.id.backArrow).performClick()
        assertEquals(1, onBoarding.pager!!.currentItem)
        assertEquals(listOf(off, on, off, off), dotColors(onBoarding))
        assertNull(nextStarted())

        // A further backArrow click on the last page starts MainActivity with SINGLE_TOP and
        // finishes onboarding.
        onBoarding.findViewById<View>(R.id.backArrow).performClick()
        val home = nextStarted()!!
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP, home.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP)
        assertTrue(onBoarding.isFinishing)
    }

    @Test
    fun onboardingDotsStayWithinTheirFour() {
        val onBoarding = open(Tutoral_on_boading::class.java)
        val off = onBoarding.getColor(R.color.lightGrey)
        // Index 4 is past the last of the four dots (0 to 3), so no dot is highlighted and nothing
        // throws.
        onBoarding.updateDots(4)
        assertEquals(listOf(off, off, off, off), dotColors(onBoarding))
        onBoarding.updateDots(3)
        // Redrawing keeps exactly four dots, so a redraw replaces the dots rather than adding
        // more.
        assertEquals(4, dotColors(onBoarding).size)
    }

    /** Lets Dexter's request screen answer: grant all, or deny (Robolectric shows no rationale: permanent). */
    private fun answerDexter(grant: Boolean, vararg permissions: String) {
        val request = nextStarted()!!
        assertEquals(DexterActivity::class.java.name, request.component!!.className)
        // Permissions are granted before the request activity is built, so the platform check
        // inside it sees them.
        if (grant) shadowOf(app).grantPermissions(*permissions)
        val controller = Robolectric.buildActivity(DexterActivity::class.java, request).setup()
        // When Dexter made no platform request, asked is null and no result is delivered.
        val asked = shadowOf(controller.get()).lastRequestedPermission
        if (asked != null) {
            // Robolectric records the platform request as a started intent with this action;
            // consuming it here keeps it out of the caller's later nextStarted() calls.
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted()!!.action)
            // Each result is the real check for that permission: granted where the test granted
            // it, denied otherwise. With grant false, every entry is denied.
            val results = IntArray(asked.requestedPermissions.size) { i -> app.checkSelfPermission(asked.requestedPermissions[i]) }
            controller.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results)
        }
        shadowOf(Looper.getMainLooper()).idle()
        // Takes the request activity through to destroyed, as the system closes it after the
        // answer.
        controller.pause().stop().destroy()
    }

    @Test
    fun permissionSwitchesAskAndBothGrantsOpenTheHome() {
        // The controller is kept so the screen can be paused and resumed once the first request
        // closes.
        val controller = Robolectric.buildActivity(Permission::class.java).setup()
        val screen = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        val location = screen.findViewById<Switch>(R.id.switch_location)
        val storage = screen.findViewById<Switch>(R.id.switch_files)
        assertFalse(location.isChecked)

        location.performClick()
        answerDexter(true, permission.ACCESS_WIFI_STATE, permission.ACCESS_COARSE_LOCATION, permission.ACCESS_FINE_LOCATION)
        assertEquals("Location permissions are granted!", ShadowToast.getTextOfLatestToast())
        // After a grant the switch stays checked and can no longer be clicked, so the request
        // cannot be made again.
        assertTrue(location.isChecked)
        assertFalse(location.isClickable)
        // The request screen closes: this one resumes.
        controller.pause().resume()

        storage.performClick()
        // Once the second group is also granted, the screen opens ScreenMirroringActivity, stores
        // "permission" as true and finishes.
        answerDexter(true, permission.READ_MEDIA_IMAGES, permission.READ_MEDIA_VIDEO)
        assertTrue(storage.isChecked)
        assertEquals(ScreenMirroringActivity::class.java.name, nextStarted()!!.component!!.className)
        assertTrue(TinyDB(screen).getBoolean("permission"))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun permissionContinueOpensTheHomeAndAPermanentDenialOffersTheSettings() {
        val screen = open(Permission::class.java)
        screen.findViewById<Switch>(R.id.switch_location).performClick()
        // Nothing is granted, and Robolectric shows no rationale, so the denial counts as
        // permanent and the settings dialog appears.
        answerDexter(false)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // A denied switch stays unchecked and clickable, so the user can ask again.
        assertFalse(screen.locationSwitch.isChecked)
        assertTrue(screen.locationSwitch.isClickable)
        // The positive button opens this app's details page in Settings, addressed by a package:
        // Uri, and clears requestInProgress.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val settings = nextStarted()!!
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:com.garrovex", settings.dataString)
        assertFalse(screen.requestInProgress)

        // Continue opens the home whatever has been granted, and stores "mainactivity" under
        // activitytoprogress.
        screen.findViewById<View>(R.id.rl_btn_Continue).performClick()
        assertEquals(ScreenMirroringActivity::class.java.name, nextStarted()!!.component!!.className)
        assertEquals("mainactivity", TinyDB(screen).sharedPreferences.getString("activitytoprogress", ""))
        assertTrue(screen.isFinishing)
    }
}
