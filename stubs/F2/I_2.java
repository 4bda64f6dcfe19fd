// Stand-in for F2.I_2, an internal of ExoPlayer (Media3) that is not served here:
// only the members that the SDK glue in app/actions/MultiTypeHelper.kt calls.
package F2;

public class I_2 extends RuntimeException {
    public I_2(String message) {
        super(message);
    }
}
