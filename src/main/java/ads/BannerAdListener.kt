/*
 * Reports each load result of a cached banner to the debug log under the BannerCache tag, without
 * retrying or changing any state.
 */
package ads

import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/** Logs how a cached banner's load went. */
class BannerAdListener : AdListener() {
    override fun onAdLoaded() {
        Log.d("BannerCache", "Banner loaded")
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        // Only the error's message is logged, not its code or domain.
        Log.d("BannerCache", "Banner failed to load: " + error.message)
    }
}
