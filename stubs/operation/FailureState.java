// Stand-in for operation.FailureState, an internal of WorkManager that is not served here (R8-renamed in the first commit):
// only the members that the SDK glue kept in app/ads/TaskRunnable.kt calls.
package operation;

public class FailureState {
    public FailureState(Throwable t) {
    }
}
