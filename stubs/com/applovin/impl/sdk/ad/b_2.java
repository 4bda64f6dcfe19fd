// Stand-in for com.applovin.impl.sdk.ad.b_2, an internal of the AppLovin SDK that is not served here:
// only the members that the SDK glue in app/actions/SiteSaveClickListener.kt calls.
package com.applovin.impl.sdk.ad;

public class b_2 {
}
