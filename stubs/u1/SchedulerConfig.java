// Stand-in for u1.SchedulerConfig, an internal of WorkManager that is not served here:
// only the members that the SDK glue in ads/inhouse/DispatchRunnable.kt calls.
package u1;

public class SchedulerConfig {
}
