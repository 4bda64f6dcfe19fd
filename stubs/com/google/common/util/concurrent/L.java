// Stand-in for com.google.common.util.concurrent.L, an internal of Guava (a merged runnable) that is not served here (R8-renamed in the first commit):
// only the members that the SDK glue kept in app/runnables/ActionRunnable.kt calls.
package com.google.common.util.concurrent;

public class L implements Runnable {
    public L(int kind, Object first, Object second) {
    }

    @Override
    public void run() {
    }
}
