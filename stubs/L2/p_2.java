// Stand-in for L2.p_2, an internal of Firebase Crashlytics that is not served here:
// only the members that the SDK glue in app/runnables/ActionRunnable.kt calls.
package L2;

public class p_2 {
    public boolean b;
    public Object c;
    public Object d;
    public Object e;
}
