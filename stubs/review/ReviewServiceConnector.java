// Stand-in for review.ReviewServiceConnector, an internal of Play Core (its service connection) that is not served here:
// only the members that the SDK glue in app/actions/ServiceConnectionHandler.kt calls.
package review;

public class ReviewServiceConnector {
    public Logger logger;

    public android.os.Handler handler() {
        return null;
    }

    public static class Logger {
        public void info(String format, Object... args) {
        }
    }
}
