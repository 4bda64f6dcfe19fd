// Stand-in for com.applovin.impl.adview.b_2, an internal of the AppLovin SDK that is not served here (R8-renamed in the first commit):
// only the members that the SDK glue kept in app/actions/TouchListener.java calls.
package com.applovin.impl.adview;

public class b_2 {
    public static boolean c(android.view.View view, android.view.MotionEvent event) {
        return false;
    }
}
