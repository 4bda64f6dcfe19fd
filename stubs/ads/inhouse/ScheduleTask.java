// Stand-in for ads.inhouse.ScheduleTask, an internal of Google DataTransport (its schedule task, R8-moved into this package) that is not served here (R8-renamed in the first commit):
// only the members that the SDK glue kept in ads/inhouse/DispatchRunnable.kt calls.
package ads.inhouse;

public class ScheduleTask implements Runnable {
    public ScheduleTask(EventScheduler scheduler, com.google.android.datatransport.runtime.TransportContext context, Object payload, int kind) {
    }

    @Override
    public void run() {
    }
}
