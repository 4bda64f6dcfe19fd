// Stand-in for com.bumptech.glide.h_2, an internal of androidx.tracing (its section-label helper, held in this class) that is not served here:
// only the members that the SDK glue in app/runnables/ActionRunnable.kt, app/ads/AdShowRunnable.kt calls.
package com.bumptech.glide;

public class h_2 {
    public static String I(String label) {
        return label;
    }
}
