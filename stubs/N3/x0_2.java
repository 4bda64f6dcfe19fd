// Stand-in for N3.x0_2, an internal of ExoPlayer (Media3) that is not served here:
// only the members that the SDK glue in app/runnables/ActionRunnable.kt calls.
package N3;

public class x0_2 {
    public Target a;
    public int d;
    public Object e;

    public void b(boolean processed) {
    }

    public interface Target {
        void c(int messageType, Object payload) throws N3.l_2;
    }
}
