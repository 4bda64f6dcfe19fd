// Stand-in for com.bumptech.glide.h_2, an internal of androidx.tracing helpers merged by R8 into this holder that is not served here (R8-renamed in the first commit):
// only the members that the SDK glue kept in app/runnables/ActionRunnable.kt, app/ads/TaskRunnable.kt calls.
package com.bumptech.glide;

public class h_2 {
    public static String I(String label) {
        return label;
    }
}
