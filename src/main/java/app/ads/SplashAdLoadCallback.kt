/*
 * Receives the load result for the splash interstitial and records it on the AdManager before
 * notifying the caller, clearing isLoading on both outcomes.
 */
package app.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class SplashAdLoadCallback(

    private val manager: AdManager, private val onLoaded: () -> Unit, private val
    onFailed: () -> Unit
) : InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(adError: LoadAdError) {

        manager.statusMessage = "Splash Ad Loading Failed Error: " + adError.message

        manager.isLoading = false
        onFailed.invoke()
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {

        manager.statusMessage = "Splash Ad Loaded"

        manager.isLoading = false
        // Stored before onLoaded runs, so that callback can already show it through
        // splashInterstitialAd.
        manager.splashInterstitialAd = interstitialAd
        onLoaded.invoke()
    }
}
