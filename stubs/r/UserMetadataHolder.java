// Stand-in for r.UserMetadataHolder, an internal of Firebase Crashlytics that is not served here:
// only the members that the SDK glue in ads/inhouse/DispatchRunnable.kt calls.
package r;

public class UserMetadataHolder {
    public Object fileStore;
    public Object userIdRef;
}
