// Stand-in for ads.inhouse.EventScheduler, an internal of Google DataTransport (its event scheduler, held in this package) that is not served here:
// only the members that the SDK glue in ads/inhouse/DispatchRunnable.kt calls.
package ads.inhouse;

public class EventScheduler {
    public static final java.util.logging.Logger logger = java.util.logging.Logger.getLogger("EventScheduler");
    public java.util.Map<String, Object> backends;
    public Object executor;
}
