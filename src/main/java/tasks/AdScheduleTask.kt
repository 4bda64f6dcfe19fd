package tasks

import app.ads.AdManager

/**
 * The interstitial schedule of an [AdManager]: index 0 loads the next ad, index 1 marks the timer
 * as run out, and any other index (4, posted when an ad appears) starts the next round.
 */
class AdScheduleTask(private val manager: AdManager, private val index: Int) : Runnable {
    override fun run() {
        when (index) {
            0 -> manager.loadDueAd()
            1 -> manager.timerExpired = true
            else -> manager.onAdShown()
        }
    }
}
