// Stand-in for C1.WorkRequestId, an internal of WorkManager that is not served here:
// only the members that the SDK glue in ads/inhouse/DispatchRunnable.kt calls.
package C1;

public class WorkRequestId {
    public String id;
}
