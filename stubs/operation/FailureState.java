// Stand-in for operation.FailureState, an internal of WorkManager that is not served here:
// only the members that the SDK glue in app/ads/AdShowRunnable.kt calls.
package operation;

public class FailureState {
    public FailureState(Throwable t) {
    }
}
