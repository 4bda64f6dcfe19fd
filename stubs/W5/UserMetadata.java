// Stand-in for W5.UserMetadata, an internal of Firebase Crashlytics that is not served here:
// only the members that the SDK glue in ads/inhouse/DispatchRunnable.kt calls.
package W5;

public class UserMetadata {
    public void put(String key, String value) {
    }
}
