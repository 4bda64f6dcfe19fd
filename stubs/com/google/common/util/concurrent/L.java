// Stand-in for com.google.common.util.concurrent.L, an internal of Guava (a runnable for several tasks) that is not served here:
// only the members that the SDK glue in app/runnables/ActionRunnable.kt calls.
package com.google.common.util.concurrent;

public class L implements Runnable {
    public L(int kind, Object first, Object second) {
    }

    @Override
    public void run() {
    }
}
