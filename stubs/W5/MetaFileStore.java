// Stand-in for W5.MetaFileStore, an internal of Firebase Crashlytics that is not served here:
// only the members that the SDK glue in ads/inhouse/DispatchRunnable.kt calls.
package W5;

public class MetaFileStore {
    public static final java.nio.charset.Charset charset = java.nio.charset.StandardCharsets.UTF_8;
    public Files fileStore;

    public void writeKeys(String sessionId, java.util.Map<?, ?> keys, boolean isInternal) {
    }

    public void writeKeysList(String sessionId, java.util.List<?> keys) {
    }

    public static class Files {
        public java.io.File getFile(String sessionId, String name) {
            return null;
        }
    }
}
