// Stand-in for N3.D, an internal of ExoPlayer (Media3) that is not served here:
// only the members that the SDK glue in app/runnables/ActionRunnable.kt calls.
package N3;

public class D {
    public Listener a;

    public interface Listener {
        void S(Object surface);
    }
}
