// Stand-in for C3.TransportContext, an internal of Google DataTransport that is not served here (R8-renamed in the first commit):
// only the members that the SDK glue kept in ads/inhouse/DispatchRunnable.kt calls.
package C3;

public class TransportContext {
    public String backendName;
}
