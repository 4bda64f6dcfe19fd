/*
 * Runs the click on a history list item. When the adapter's listener is a HistoryFragment that
 * accepts clicks, it records the tapped position, shows an ad with an ActionCallback and schedules
 * a DelayedTask on the main thread.
 */
package app.audio.player

import app.callbacks.ActionCallback
import app.ads.AdManager
import app.actions.DelayedTask
import app.fragments.HistoryFragment
import android.os.Handler
import android.os.Looper
import kotlin.jvm.internal.Ref

class FileActionTask(

    private val adapter: FileListAdapter,
    private val position: Int,
    private val name: Ref.ObjectRef<String?>

) : () -> Unit {

    override fun invoke() {

        val historyFragment = adapter.listener as HistoryFragment?

        if (historyFragment != null) {

            val name = name.element!!

            // canClick is cleared first so repeated taps start only one ad and one delayed task.
            if (historyFragment.canClick) {
                historyFragment.canClick = false
                historyFragment.selectedPosition = position

                AdManager.showAd(AdManager.getInstance(), historyFragment.requireActivity(), ActionCallback(historyFragment, 19))

                // The DelayedTask runs 2500 ms, or 2.5 s, later; canClick is not set back here.
                Handler(Looper.getMainLooper()).postDelayed(DelayedTask(historyFragment, 6), 2500)

            }

        }

    }
}
