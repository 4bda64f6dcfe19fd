// Stand-in for z3.AppState, an internal of Google DataTransport that is not served here (R8-renamed in the first commit):
// only the members that the SDK glue kept in ads/inhouse/DispatchRunnable.kt calls.
package z3;

public class AppState {
    public void complete(Exception error) {
    }
}
