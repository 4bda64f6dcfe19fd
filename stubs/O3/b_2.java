// Stand-in for O3.b_2, an internal of ExoPlayer (Media3) that is not served here:
// only the members that the SDK glue in app/runnables/ActionRunnable.kt calls.
package O3;

public class b_2 {
    public b_2(int kind) {
    }
}
