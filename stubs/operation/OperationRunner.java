// Stand-in for operation.OperationRunner, an internal of WorkManager that is not served here:
// only the members that the SDK glue in app/ads/AdShowRunnable.kt calls.
package operation;

public class OperationRunner {
    public static final Object SUCCESS = new Object();
}
