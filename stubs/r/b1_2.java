// Stand-in for r.b1_2, an internal of Firebase Crashlytics that is not served here:
// only the members that the SDK glue in app/runnables/ActionRunnable.kt calls.
package r;

public class b1_2 {
    public Object a;
    public Object c;
}
