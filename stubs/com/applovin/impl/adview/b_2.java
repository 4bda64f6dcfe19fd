// Stand-in for com.applovin.impl.adview.b_2, an internal of the AppLovin SDK that is not served here:
// only the members that the SDK glue in app/actions/TouchListener.java calls.
package com.applovin.impl.adview;

public class b_2 {
    public static boolean c(android.view.View view, android.view.MotionEvent event) {
        return false;
    }
}
