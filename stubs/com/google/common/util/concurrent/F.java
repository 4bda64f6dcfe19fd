// Stand-in for com.google.common.util.concurrent.F, an internal of Guava (a future transform state holder) that is not served here (R8-renamed in the first commit):
// only the members that the SDK glue kept in app/ads/TaskRunnable.kt calls.
package com.google.common.util.concurrent;

public class F extends java.util.concurrent.atomic.AtomicReference<E> {
}
