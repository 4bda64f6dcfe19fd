package com.garrovex

import android.content.Context
import android.preference.PreferenceManager
import android.view.View
import androidx.test.core.app.ApplicationProvider
import analytics.AnalyticsLogger
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import storage.TinyDB

/** The shared rules the screens rest on: stored flags and strings, and the click debounce. */
@RunWith(RobolectricTestRunner::class)
class FoundationTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun tinyDbKeepsFlagsAndStringsAcrossInstancesInTheDefaultPreferences() {
        val first = TinyDB(context)
        assertFalse(first.getBoolean("isRegularuser"))
        assertFalse(first.contains("userreviewed"))

        first.putBoolean("isRegularuser", true)
        first.putBoolean("checksharingstate", false)
        first.putString("languagecode", "nl")
        first.sharedPreferences.edit().putInt("languageposition", 3).apply()

        val second = TinyDB(context)
        assertTrue(second.getBoolean("isRegularuser"))
        assertFalse(second.getBoolean("checksharingstate"))
        assertTrue(second.contains("checksharingstate"))
        assertEquals(3, second.sharedPreferences.getInt("languageposition", 0))
        // The Application reads the language from the default preferences at start-up.
        assertEquals("nl", PreferenceManager.getDefaultSharedPreferences(context).getString("languagecode", ""))
    }

    @Test
    fun debouncedClickRunsOnceWithin600MsAndAgainAfter() {
        // Static across tests while the clock restarts per test: start from "no tap yet".
        AnalyticsLogger.lastClickTime = -600L
        var runs = 0
        val view = View(context)
        AnalyticsLogger.onClick(view) { runs++ }

        view.performClick()
        view.performClick()
        assertEquals(1, runs)

        ShadowSystemClock.advanceBy(Duration.ofMillis(599))
        view.performClick()
        assertEquals(1, runs)

        ShadowSystemClock.advanceBy(Duration.ofMillis(1))
        view.performClick()
        assertEquals(2, runs)

        // The window is shared: another debounced view is also held back right after a tap.
        var otherRuns = 0
        val other = View(context)
        AnalyticsLogger.onClick(other) { otherRuns++ }
        other.performClick()
        assertEquals(0, otherRuns)
    }
}
