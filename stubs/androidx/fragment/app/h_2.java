// Stand-in for androidx.fragment.app.h_2, an internal of androidx.fragment (an animation cleanup) that is not served here:
// only the members that the SDK glue in app/runnables/TaskRunnable.kt calls.
package androidx.fragment.app;

public class h_2 {
    public void a() {
    }
}
