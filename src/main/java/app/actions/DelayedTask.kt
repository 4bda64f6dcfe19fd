package app.actions

import app.fragments.HistoryFragment

/**
 * Posted after a folder tap in HistoryFragment: lets the next tap through again.
 */
class DelayedTask(private val fragment: HistoryFragment, kind: Int) : Runnable {

    override fun run() {
        fragment.canClick = true
    }
}
