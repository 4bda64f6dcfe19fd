// Stand-in for W5.g_2, an internal of Firebase Crashlytics that is not served here:
// only the members that the SDK glue in app/runnables/ActionRunnable.kt calls.
package W5;

public class g_2 {
    public void h(String sessionId, java.util.Map<String, String> keys, boolean isInternal) {
    }
}
