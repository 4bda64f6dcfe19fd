// Stand-in for ads.inhouse.ScheduleTask, an internal of Google DataTransport (its schedule task, held in this package) that is not served here:
// only the members that the SDK glue in ads/inhouse/DispatchRunnable.kt calls.
package ads.inhouse;

public class ScheduleTask implements Runnable {
    public ScheduleTask(EventScheduler scheduler, com.google.android.datatransport.runtime.TransportContext context, Object event, int kind) {
    }

    @Override
    public void run() {
    }
}
