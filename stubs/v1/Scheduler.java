// Stand-in for v1.Scheduler, an internal of WorkManager that is not served here:
// only the members that the SDK glue in ads/inhouse/DispatchRunnable.kt calls.
package v1;

public interface Scheduler {
    void cancel(String workSpecId);
}
