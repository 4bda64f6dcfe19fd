// Stand-in for ads.inhouse.EventScheduler, an internal of Google DataTransport (its event scheduler, R8-moved into this package) that is not served here (R8-renamed in the first commit):
// only the members that the SDK glue kept in ads/inhouse/DispatchRunnable.kt calls.
package ads.inhouse;

public class EventScheduler {
    public static final java.util.logging.Logger logger = java.util.logging.Logger.getLogger("EventScheduler");
    public java.util.Map<String, Object> backends;
    public Object executor;
}
