package actions

import android.os.CountDownTimer
import app.actions.ConnectionProgressAction
import app.ads.AdManager
import com.garrovex.ConnectionProgressActivity

/**
 * The connection screen's countdown. When it runs out, the screen goes on to the result screen
 * ("progress") through the interstitial gate.
 */
class ProgressCountDownTimer(private val activity: ConnectionProgressActivity) :
    CountDownTimer(DURATION_MS, TICK_MS) {

    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        // The screen starts the timer in onCreate and again in onResume; cancelling drops the
        // second run's pending message, so the screen moves on once.
        cancel()
        activity.action = "progress"
        AdManager.showAd(AdManager.productSource.adManager, activity, ConnectionProgressAction(activity, 1))
    }

    companion object {
        const val DURATION_MS = 5000L
        const val TICK_MS = 1000L
    }
}
