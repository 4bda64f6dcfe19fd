/*
 * Checks shared runnables and listeners without opening any screen. Each DelayedActionRunner,
 * built from an integer id, must clear exactly one of five static guards. Each inset listener must
 * pad a view by the system-bar insets and return the insets it was given.
 */
package com.garrovex

import android.content.Context
import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import androidx.test.core.app.ApplicationProvider
import app.actions.DelayedActionRunner
import app.actions.MultiTypeHelper
import app.audio.player.AudioAdapter
import app.audio.player.AudioListAdapter
import app.compat.MultiCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Rules of the shared runnables and listeners that the screen tests do not reach. */
@RunWith(RobolectricTestRunner::class)
class GlueTest {

    private fun guards() = listOf(
        Webmain.clickLocked, ScreenMirroringActivity.clickLocked, MainActivity.marketOpening,
        AudioAdapter.clickLocked, AudioListAdapter.clickLocked
    )

    @Test
    fun eachDelayedRunnerClearsOnlyTheGuardItsCallerSet() {
        // Keys are runner ids and values are indexes into guards(); for example id 9 maps to 1, so
        // after it runs only ScreenMirroringActivity.clickLocked should be false.
        val cleared = mapOf(
            0 to 0, 4 to 0, 15 to 0, 16 to 0,
            9 to 1, 10 to 1, 11 to 1, 12 to 1, 13 to 1, 14 to 1,
            1 to 2, 2 to 2, 3 to 2, 6 to 2, 7 to 2, 8 to 2,
            18 to 3, 20 to 4
        )
        for ((id, guard) in cleared) {
            // All five guards are set before every run, so a runner that clears the wrong flag, or
            // more than one, changes the compared list.
            Webmain.clickLocked = true
            ScreenMirroringActivity.clickLocked = true
            MainActivity.marketOpening = true
            AudioAdapter.clickLocked = true
            AudioListAdapter.clickLocked = true
            DelayedActionRunner(id).run()
            // The expected list is true everywhere except at the mapped index: for guard 2 it is
            // true, true, false, true, true.
            assertEquals("id $id", List(5) { it != guard }, guards())
        }
    }

    @Test
    fun insetsListenersPadTheViewBySystemBarsAndPassTheInsetsOn() {
        val context: Context = ApplicationProvider.getApplicationContext()
        // Insets.of takes left, top, right, bottom, so the padding check below expects 1, 2, 3, 4
        // in that order.
        val insets = WindowInsetsCompat.Builder()
            .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(1, 2, 3, 4)).build()
        for (listener in listOf(MultiTypeHelper(2), MultiTypeHelper(12), MultiCallback(24))) {
            val view = View(context)
            assertSame(insets, listener.onApplyWindowInsets(view, insets))
            assertEquals(listOf(1, 2, 3, 4), listOf(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom))
        }
    }
}
