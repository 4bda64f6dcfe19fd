// Stand-in for com.google.common.util.concurrent.F, an internal of Guava (a future transform state holder) that is not served here:
// only the members that the SDK glue in app/ads/AdShowRunnable.kt calls.
package com.google.common.util.concurrent;

public class F extends java.util.concurrent.atomic.AtomicReference<E> {
}
