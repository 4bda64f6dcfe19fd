// Stand-in for r.UserMetadataHolder, an internal of Firebase Crashlytics that is not served here (R8-renamed in the first commit):
// only the members that the SDK glue kept in ads/inhouse/DispatchRunnable.kt calls.
package r;

public class UserMetadataHolder {
    public Object fileStore;
    public Object userIdRef;
}
