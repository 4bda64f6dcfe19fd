// Stand-in for p4.h0, an internal of ExoPlayer (Media3) that is not served here:
// only the members that the SDK glue in app/actions/MultiTypeHelper.kt calls.
package p4;

public class h0 {
    public h0(String id, N3.Q_2[] formats) {
    }
}
