// Stand-in for p4.FailureHandler, an internal of an SDK task-result relay that is not served here:
// only the members that the SDK glue in ads/inhouse/DispatchRunnable.kt calls.
package p4;

public interface FailureHandler {
}
