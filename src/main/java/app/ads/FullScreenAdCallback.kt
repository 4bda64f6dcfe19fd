/*
 * Reacts to Google Mobile Ads full-screen events for an interstitial owned by AdManager, with kind
 * selecting one of two behaviours. Every dismiss and failure path runs the caller's onDismissed,
 * clears isAdShowing, statusMessage and AdDisplayState, fires AdEvents.onAdClosed and calls
 * finishAdFlow. Kind 0 decides whether to reload from reloadMode, which
 * onAdShowedFullScreenContent copies from pendingReloadMode, so the show event must come before
 * the dismiss for the new mode to apply. Kind 1 instead records the dismiss time and preloads
 * another ad.
 */
package app.ads

import adevents.AdEvents
import adstate.AdDisplayState
import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import tasks.AdScheduleTask

/**
 * kind is fixed by the secondary constructor used: the plain-lambda one gives 0, the
 * AdFinishedAction and StringCallbackAdapter one gives 1.
 */
class FullScreenAdCallback private constructor(
    private val kind: Int,
    private val owner: AdManager,
    private val onDismissed: () -> Unit,
    private val activity: Activity,
    private val onFailedToShow: (String) -> Unit
) : FullScreenContentCallback() {

    constructor(
        onDismissed: () -> Unit, owner: AdManager, activity: Activity, onFailedToShow: (String) -> Unit
    ) : this(0, owner, onDismissed, activity, onFailedToShow)

    constructor(
        owner: AdManager, onDismissed: AdFinishedAction, activity: Activity, onFailedToShow: StringCallbackAdapter
    ) : this(1, owner, onDismissed, activity, onFailedToShow)

    override fun onAdDismissedFullScreenContent() {
        when (kind) {
            0 -> {
                super.onAdDismissedFullScreenContent()
                onDismissed.invoke()
                AdDisplayState.isAdDisplayed = false
                owner.finishAdFlow()
                owner.statusMessage = ""
                owner.isAdShowing = false
                AdEvents.onAdClosed()
                val reloadMode = owner.reloadMode
                // Reloads only for a nonzero mode no greater than 2; for example, 1 or 2 reload,
                // while 0 or 3 do not.
                if (reloadMode != 0) if (reloadMode <= 2) {
                    owner.loadAd(activity, owner.adUnitId)
                }
            }
            else -> {
                // Kind 1 drops the ad reference on dismiss as well as on show, then stamps
                // lastAdDismissTime and adWasDismissed.
                owner.interstitialAd = null
                owner.lastAdDismissTime = System.currentTimeMillis()
                owner.adWasDismissed = true
                AdDisplayState.isAdDisplayed = false
                onDismissed.invoke()
                owner.statusMessage = ""
                owner.isAdShowing = false

                AdEvents.onAdClosed()

                // Preloading starts before finishAdFlow, the reverse of kind 0, where finishAdFlow
                // runs before the reload.
                owner.preloadInterstitial(activity)
                owner.finishAdFlow()
            }
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        when (kind) {
            0 -> {
                super.onAdFailedToShowFullScreenContent(adError)
                onDismissed.invoke()
                owner.isAdShowing = false

                owner.statusMessage = ""
                // onDismissed has already run, so callers continue even though nothing was shown,
                // and the error text is prefixed before reaching onFailedToShow.
                onFailedToShow.invoke("Inside Ad Failed to Show Error : " + adError.message)
                AdDisplayState.isAdDisplayed = false
                AdEvents.onAdClosed()
                owner.finishAdFlow()
            }
            else -> {
                onDismissed.invoke()
                owner.isAdShowing = false
                owner.statusMessage = ""
                onFailedToShow.invoke("Inside Ad Failed to Show Error : " + adError.message)
                AdDisplayState.isAdDisplayed = false
                Log.d("isInterstitialAdShowing", "Failed to show")
                AdEvents.onAdClosed()
                owner.finishAdFlow()
            }
        }
    }

    override fun onAdShowedFullScreenContent() {
        when (kind) {
            0 -> {
                super.onAdShowedFullScreenContent()

                // Nulling interstitialAd once it is shown makes later interstitialAd?.show calls
                // do nothing until a new ad is stored.
                owner.interstitialAd = null

                // The scheduling task is posted to the UI thread rather than run on the callback's
                // thread.
                activity.runOnUiThread(AdScheduleTask(owner, 4))
                owner.reloadMode = owner.pendingReloadMode
            }
            else -> {
                owner.interstitialAd = null
            }
        }
    }
}
