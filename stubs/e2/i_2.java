// Stand-in for e2.i_2, an internal of ExoPlayer (Media3) that is not served here:
// only the members that the SDK glue in app/runnables/ActionRunnable.kt calls.
package e2;

public class i_2 {
    public static void b(java.io.ByteArrayInputStream stream) {
    }
}
