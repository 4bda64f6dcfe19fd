// Stand-in for N3.l_2, an internal of ExoPlayer (Media3) that is not served here:
// only the members that the SDK glue in app/runnables/ActionRunnable.kt, app/actions/MultiTypeHelper.kt calls.
package N3;

public class l_2 extends Exception {
    public l_2(int type, Throwable cause, int errorCode) {
        super(cause);
    }
}
