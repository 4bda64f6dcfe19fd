// Stand-in for v1.WorkerUtils, an internal of WorkManager that is not served here:
// only the members that the SDK glue in ads/inhouse/DispatchRunnable.kt calls.
package v1;

public class WorkerUtils {
    public static void schedule(u1.SchedulerConfig config, androidx.work.impl.WorkDatabase database, java.util.List<Scheduler> schedulers) {
    }
}
