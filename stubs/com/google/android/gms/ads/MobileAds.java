// Stand-in for Google Mobile Ads (com.google.android.gms.ads.MobileAds), which is not served here.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    private MobileAds() {
    }

    /** There is no ad SDK to start here. */
    public static void initialize(Context context) {
    }
}
