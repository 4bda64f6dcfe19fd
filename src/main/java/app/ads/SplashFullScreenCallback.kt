package app.ads

import adevents.AdEvents
import adstate.AdDisplayState
import app.actions.PremiumEventHandler
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Events of the splash ad shown from the premium screen. Once it is closed the premium screen goes
 * on (true); when it could not show, the in-house ad takes its place (false).
 */
class SplashFullScreenCallback(
    private val manager: AdManager,
    private val onResult: PremiumEventHandler,
    private val setStatusText: (String) -> Unit,
    private val kind: Int
) : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        manager.splashInterstitialAd = null
        AdDisplayState.isAdDisplayed = true
        setStatusText.invoke("Splash Ad Showing")
    }

    override fun onAdDismissedFullScreenContent() {
        endSplashAd()
        setStatusText.invoke("")
        onResult.invoke(true)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        endSplashAd()
        setStatusText.invoke("Splash Ad Failed to Show Error : " + adError.message)
        onResult.invoke(false)
    }

    private fun endSplashAd() {
        manager.splashInterstitialAd = null
        manager.isAdShowing = false
        AdDisplayState.isAdDisplayed = false
        AdEvents.onAdClosed()
        manager.finishAdFlow()
    }
}
