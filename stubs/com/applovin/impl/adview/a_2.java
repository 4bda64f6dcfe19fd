// Stand-in for com.applovin.impl.adview.a_2, an internal of the AppLovin SDK that is not served here:
// only the members that the SDK glue in app/actions/UiUpdateTask.kt calls.
package com.applovin.impl.adview;

public class a_2 {
    public static void b(a_2 adView, boolean flag) {
    }
}
