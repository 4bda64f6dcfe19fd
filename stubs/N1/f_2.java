// Stand-in for N1.f_2, an internal of ExoPlayer (Media3) that is not served here:
// only the members that the SDK glue in app/runnables/ActionRunnable.kt calls.
package N1;

public class f_2 {
    public boolean e;

    public void e() {
    }
}
