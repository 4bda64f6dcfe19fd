// Stand-in for com.applovin.impl.b2_2, an internal of the AppLovin SDK that is not served here:
// only the members that the SDK glue in app/actions/SiteSaveClickListener.kt calls.
package com.applovin.impl;

public class b2_2 {
    public static void U(b2_2 target, com.applovin.impl.sdk.ad.b_2 ad, com.applovin.impl.sdk.l_2 sdk, android.app.Activity activity, android.view.View view) {
    }
}
