// Stand-in for N3.D0_2, an internal of ExoPlayer (Media3) that is not served here:
// only the members that the SDK glue in app/runnables/ActionRunnable.kt calls.
package N3;

public class D0_2 {
    public void b() {
    }
}
