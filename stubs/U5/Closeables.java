// Stand-in for U5.Closeables, an internal of Firebase Crashlytics that is not served here:
// only the members that the SDK glue in ads/inhouse/DispatchRunnable.kt calls.
package U5;

public class Closeables {
    public static void closeQuietly(java.io.Closeable closeable, String message) {
    }
}
