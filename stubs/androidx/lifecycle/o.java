// Stand-in for androidx.lifecycle.o, an internal of androidx.lifecycle Lifecycle.Event that is not served here (R8-renamed in the first commit):
// only the members that the SDK glue kept in app/runnables/ActionRunnable.kt calls.
package androidx.lifecycle;

public enum o {
    ON_PAUSE,
    ON_STOP
}
