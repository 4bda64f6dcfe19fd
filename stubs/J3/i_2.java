// Stand-in for J3.i_2, an internal of Google DataTransport that is not served here:
// only the members that the SDK glue in app/runnables/ActionRunnable.kt calls.
package J3;

public class i_2 {
    public void o(Runnable runnable) {
    }
}
