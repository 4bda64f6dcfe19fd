// Stand-in for A3.b_2, an internal of Google DataTransport that is not served here:
// only the members that the SDK glue in app/runnables/ActionRunnable.kt calls.
package A3;

public class b_2 implements Runnable {
    public b_2(Object owner, int kind) {
    }

    @Override
    public void run() {
    }
}
