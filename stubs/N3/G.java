// Stand-in for N3.G, an internal of ExoPlayer (Media3) that is not served here:
// only the members that the SDK glue in app/runnables/TaskRunnable.kt, app/tracks/TrackSelectorHolder.kt calls.
package N3;

public class G extends N3.r_2 {
    public Object z() {
        return null;
    }
}
