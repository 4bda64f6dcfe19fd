// Stand-in for S1.D, an internal of ExoPlayer (Media3) that is not served here:
// only the members that the SDK glue in app/runnables/ActionRunnable.kt calls.
package S1;

public class D {
    public void c() {
    }
}
