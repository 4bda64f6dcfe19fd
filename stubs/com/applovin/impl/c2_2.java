// Stand-in for com.applovin.impl.c2_2, an internal of the AppLovin SDK that is not served here:
// only the members that the SDK glue in app/actions/TouchListener.java calls.
package com.applovin.impl;

public class c2_2 {
    public static boolean G(android.view.View view, android.view.MotionEvent event) {
        return false;
    }
}
