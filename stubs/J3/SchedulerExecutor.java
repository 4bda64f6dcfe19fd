// Stand-in for J3.SchedulerExecutor, an internal of Google DataTransport that is not served here (R8-renamed in the first commit):
// only the members that the SDK glue kept in ads/inhouse/DispatchRunnable.kt calls.
package J3;

public class SchedulerExecutor {
    public void execute(Runnable runnable) {
    }
}
