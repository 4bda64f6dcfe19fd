// Stand-in for p4.z_2, an internal of ExoPlayer (Media3) that is not served here:
// only the members that the SDK glue in app/runnables/TaskRunnable.kt, app/runnables/ActionRunnable.kt, app/actions/MultiTypeHelper.kt calls.
package p4;

public class z_2 {
}
