// Stand-in for P4.k_2, an internal of ExoPlayer (Media3) that is not served here:
// only the members that the SDK glue in app/runnables/ActionRunnable.kt calls.
package P4;

public class k_2 {
    public android.view.Surface h;
    public android.graphics.SurfaceTexture g;
    public java.util.concurrent.CopyOnWriteArrayList<Object> a;
}
