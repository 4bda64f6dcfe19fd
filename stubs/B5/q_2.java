// Stand-in for B5.q_2, an internal of ExoPlayer (Media3) that is not served here:
// only the members that the SDK glue in app/runnables/ActionRunnable.kt calls.
package B5;

public class q_2 {
    public static Object j(B5.H list) {
        return null;
    }
}
