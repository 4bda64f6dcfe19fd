// Stand-in for M4.d_2, an internal of ExoPlayer (Media3) that is not served here:
// only the members that the SDK glue in app/runnables/ActionRunnable.kt calls.
package M4;

public class d_2 {
    public O3.e_2 b;
}
