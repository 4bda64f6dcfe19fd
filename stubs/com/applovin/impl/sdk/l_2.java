// Stand-in for com.applovin.impl.sdk.l_2, an internal of the AppLovin SDK that is not served here:
// only the members that the SDK glue in app/actions/SiteSaveClickListener.kt calls.
package com.applovin.impl.sdk;

public class l_2 {
}
