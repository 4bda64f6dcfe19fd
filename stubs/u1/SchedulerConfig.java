// Stand-in for u1.SchedulerConfig, an internal of WorkManager that is not served here (R8-renamed in the first commit):
// only the members that the SDK glue kept in ads/inhouse/DispatchRunnable.kt calls.
package u1;

public class SchedulerConfig {
}
