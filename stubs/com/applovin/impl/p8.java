// Stand-in for com.applovin.impl.p8, an internal of the AppLovin SDK that is not served here:
// only the members that the SDK glue in app/actions/UiUpdateTask.kt calls.
package com.applovin.impl;

public class p8 {
    public static void e(android.webkit.WebView webView, boolean flag) {
    }
}
