// Stand-in for androidx.lifecycle.K_2, an internal of androidx.lifecycle ProcessLifecycleOwner that is not served here:
// only the members that the SDK glue in app/runnables/ActionRunnable.kt calls.
package androidx.lifecycle;

public class K_2 {
    public int a;
    public int b;
    public boolean c;
    public boolean d;
    public LifecycleRegistry f;
}
