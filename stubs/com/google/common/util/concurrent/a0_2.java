// Stand-in for com.google.common.util.concurrent.a0_2, an internal of Guava (a settable future) that is not served here (R8-renamed in the first commit):
// only the members that the SDK glue kept in app/ads/TaskRunnable.kt calls.
package com.google.common.util.concurrent;

public class a0_2<V> {
    public boolean setFuture(ListenableFuture<? extends V> future) {
        return false;
    }
}
