// Stand-in for completer.ResultCompleter, an internal of WorkManager that is not served here (R8-renamed in the first commit):
// only the members that the SDK glue kept in app/ads/TaskRunnable.kt calls.
package completer;

public class ResultCompleter {
    public void set(Object value) {
    }

    public void setException(Throwable t) {
    }
}
