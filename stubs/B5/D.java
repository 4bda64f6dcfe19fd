// Stand-in for B5.D, an internal of ExoPlayer (Media3) that is not served here:
// only the members that the SDK glue in app/runnables/TaskRunnable.kt calls.
package B5;

public class D {
    public java.util.List<Object> e() {
        return java.util.Collections.emptyList();
    }
}
