// Stand-in for com.google.common.util.concurrent.c0_2, an internal of Guava (a future task) that is not served here:
// only the members that the SDK glue in app/ads/AdShowRunnable.kt calls.
package com.google.common.util.concurrent;

public class c0_2<V> {
    public boolean isDone() {
        return false;
    }

    public boolean cancel(boolean mayInterrupt) {
        return false;
    }
}
