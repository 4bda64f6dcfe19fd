// Stand-in for N4.m_2, an internal of ExoPlayer (Media3) that is not served here:
// only the members that the SDK glue in app/runnables/ActionRunnable.kt calls.
package N4;

public class m_2 {
    public void a(Object flags) {
    }
}
