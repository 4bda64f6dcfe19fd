// Stand-in for W5.d_2, an internal of Firebase Crashlytics that is not served here:
// only the members that the SDK glue in app/runnables/ActionRunnable.kt calls.
package W5;

public class d_2 {
    public Object a;
}
