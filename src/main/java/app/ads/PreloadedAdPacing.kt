package app.ads

import android.app.Activity
import android.view.View
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.preload.PreloadCallbackV2

/**
 * Pacing of the interstitials that come from the SDK's preloader (the config's non-"manual"
 * loading): an ad is due once the timer has run startAfterMillis (then gapAfterMillis), or once the
 * counter of gated taps has come down to zero. It also holds the theme colour of the ad screens.
 */
class PreloadedAdPacing {
    var interType = ""
    var startTime = 0L
    var timerExpired = false
    var elapsedMillis = 0L
    var isEnabled = false
    var statusMessage = ""
    var startAfterMillis = 0L
    var gapAfterMillis = 0L
    var counterStart = 0
    var counterGap = 0
    var remainingCounter = 0
    var adUnitId = ""
    var interstitialAd: InterstitialAd? = null
    var adCallback: FullScreenContentCallback? = null
    private var shownOnce = false
    private val theme = Theme()

    class Theme {
        var primaryColor = 0
    }

    fun getTheme(): Theme = theme

    /** Whether an ad may show at this gated tap; a counter tap counts down here. */
    fun isDue(): Boolean {
        if (interType == "timer") {
            elapsedMillis = System.currentTimeMillis() - startTime
            timerExpired = elapsedMillis >= if (shownOnce) gapAfterMillis else startAfterMillis
            return timerExpired
        }
        if (remainingCounter > 0) remainingCounter -= 1
        return remainingCounter <= 0
    }

    /** An ad appeared: the timer restarts for the gap, the counter starts again from the gap. */
    fun onAdShown() {
        shownOnce = true
        startTime = System.currentTimeMillis()
        timerExpired = false
        elapsedMillis = 0
        remainingCounter = counterGap
    }

    /** Reports the preloader's state into [statusMessage]. */
    class Listener(private val state: PreloadedAdPacing) : PreloadCallbackV2() {
        override fun onAdPreloaded(preloadId: String, responseInfo: ResponseInfo?) {
            state.statusMessage = "Ad Preloaded"
        }

        override fun onAdFailedToPreload(preloadId: String, adError: AdError) {
            state.statusMessage = "Ad Preload Failed: " + adError.message
        }

        override fun onAdsExhausted(preloadId: String) {
            state.statusMessage = "Ads Exhausted"
        }
    }

    companion object {
        private val state: PreloadedAdPacing by lazy { PreloadedAdPacing() }

        @JvmStatic
        fun getInstance(): PreloadedAdPacing = state

        @JvmStatic
        val current: PreloadedAdPacing
            get() = state

        @JvmStatic
        fun prepareAdView(view: View?, activity: Activity) {
            AdManager.getInstance().hideLoadingView(view, activity)
        }
    }
}
