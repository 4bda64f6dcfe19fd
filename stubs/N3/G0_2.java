// Stand-in for N3.G0_2, an internal of ExoPlayer (Media3) that is not served here:
// only the members that the SDK glue in app/runnables/TaskRunnable.kt calls.
package N3;

public class G0_2 {
}
