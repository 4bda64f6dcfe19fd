// Stand-in for B5.H, an internal of ExoPlayer (Media3) that is not served here:
// only the members that the SDK glue in app/runnables/TaskRunnable.kt, app/runnables/ActionRunnable.kt calls.
package B5;

public class H {
    public static H l(java.util.Collection<?> items) {
        return new H();
    }

    public boolean isEmpty() {
        return true;
    }
}
