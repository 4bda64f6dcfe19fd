// Stand-in for com.google.common.util.concurrent.E, an internal of Guava (a future transform state) that is not served here:
// only the members that the SDK glue in app/ads/AdShowRunnable.kt calls.
package com.google.common.util.concurrent;

public enum E {
    NOT_RUN,
    CANCELLED
}
