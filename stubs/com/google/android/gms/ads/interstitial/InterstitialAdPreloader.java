// Stand-in for Google Mobile Ads (com.google.android.gms.ads.interstitial.InterstitialAdPreloader), which is not served here.
// It preloads no ad: each start reports a no-fill error to its callback on the main thread.
package com.google.android.gms.ads.interstitial;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.preload.PreloadCallbackV2;
import com.google.android.gms.ads.preload.PreloadConfiguration;

public final class InterstitialAdPreloader {
    private InterstitialAdPreloader() {
    }

    public static boolean start(String preloadId, PreloadConfiguration configuration, PreloadCallbackV2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToPreload(preloadId,
                new AdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", MobileAds.ERROR_DOMAIN)));
        return true;
    }

    /** No ad was preloaded, so none is available. */
    public static boolean isAdAvailable(String preloadId) {
        return false;
    }

    public static InterstitialAd pollAd(String preloadId) {
        return null;
    }
}
