// Stand-in for D8.g_2, an internal of ExoPlayer (Media3) that is not served here:
// only the members that the SDK glue in app/runnables/TaskRunnable.kt calls.
package D8;

public class g_2 {
    public static Object p(Object player, com.google.common.collect.ImmutableList<?> periods, p4.z_2 current, N3.G0_2 timeline) {
        return null;
    }
}
