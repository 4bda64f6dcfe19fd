// Stand-in for J3.i_2, an internal of Google DataTransport that is not served here (R8-renamed in the first commit):
// only the members that the SDK glue kept in app/runnables/ActionRunnable.kt calls.
package J3;

public class i_2 {
    public void o(Runnable runnable) {
    }
}
