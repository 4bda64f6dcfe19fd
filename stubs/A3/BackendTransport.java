// Stand-in for A3.BackendTransport, an internal of Google DataTransport that is not served here (R8-renamed in the first commit):
// only the members that the SDK glue kept in ads/inhouse/DispatchRunnable.kt calls.
package A3;

public class BackendTransport {
    public Object encode(Object payload) {
        return null;
    }
}
